/*
 * Checks the rules the form screens rest on without driving them through taps. Template field
 * types are mapped to config types and props to widget classes, and isFillInComplete is checked
 * case by case, with its refusal read back from the last toast. getFormSubmitData's JSON is parsed
 * back to see where each kind of field lands. UtilJson.getCode is given one JSON reply and one
 * that is not JSON.
 */
package com.mirovel.dynamic_form

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.mirovel.dynamic_form.access.formshow.DynamicFormFragment
import com.mirovel.dynamic_form.formwidget.addemployee.AddEmployeeLayout
import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout
import com.mirovel.dynamic_form.formwidget.button.multi.ButtonMultiLayout
import com.mirovel.dynamic_form.formwidget.button.single.ButtonSingleLayout
import com.mirovel.dynamic_form.formwidget.date.DateChooseLayout
import com.mirovel.dynamic_form.formwidget.divider.DividerLayout
import com.mirovel.dynamic_form.formwidget.dropbox.DropBoxChooseLayout
import com.mirovel.dynamic_form.formwidget.fileread.FileReadLayout
import com.mirovel.dynamic_form.formwidget.identitycard.IdentityCardLayout
import com.mirovel.dynamic_form.formwidget.paging.PagingLayout
import com.mirovel.dynamic_form.formwidget.paging.PagingLayoutForRecords
import com.mirovel.dynamic_form.formwidget.picture.UploadBusinessLicenseLayout
import com.mirovel.dynamic_form.formwidget.picture.UploadMultPictureLayout
import com.mirovel.dynamic_form.formwidget.picture.UploadOnePictureLayout
import com.mirovel.dynamic_form.formwidget.text.multiline.TextMultiLineLayout
import com.mirovel.dynamic_form.formwidget.text.number.TextNumSingleLineLayout
import com.mirovel.dynamic_form.formwidget.text.singleline.TextSingleLineLayout
import com.mirovel.dynamic_form.formwidget.yetai.YeTaiChooseLayout
import com.mirovel.dynamic_form.model.AddressData
import com.mirovel.dynamic_form.model.ChildrenAliasData
import com.mirovel.dynamic_form.model.FileReadData
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.IdentityCardInfo
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.model.employee.EmployeeData
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rules the form jobs rest on: template to widgets, the completeness check, the submitted values,
 * the reply's code.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicFormUtilTest {

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun templateFieldTypesBecomeTheirWidgets() {
        // Each label serves as fieldName and fieldType. The expected list below pairs each one
        // with its config type in the same order, and the last label, 签名, gets an empty type.
        val labels = listOf("单行文本", "多行文本", "数字", "日期", "单选按钮", "多选按钮", "单选下拉框", "多选下拉框",
            "区域", "文件", "分割线", "实名认证", "图片", "签名")
        // Builds one group "a" whose children are fields aliased f_<label>, and only the types of
        // the getFormConfigList result are compared.
        val template = """[{"type":"a","children":[${labels.joinToString(",") { """{"fieldAlias":"f_$it","fieldName":"$it","fieldType":"$it"}""" }}]}]"""
        val types = DynamicFormUtil.getFormConfigList(template, "", "四川省", "510000").map { it.type }
        assertEquals(listOf("text", "textarea", "number", "date", "radio", "checkbox", "select", "mutli_select",
            "address", "read", "divider", "IDCard", "shopPhoto", ""), types)

        // Thirteen props typed and titled by their own type, then three shopPhoto props that
        // differ by title and maxNumber, then add_employee and paging, 18 props in all.
        val props = listOf("text", "textarea", "number", "date", "radio", "checkbox", "industry", "address", "read",
            "select", "mutli_select", "IDCard", "divider").map { Props(id = it, type = it, title = it) } +
            listOf(Props(type = "shopPhoto", title = "营业执照"), Props(type = "shopPhoto", title = "门头照", maxNumber = 3),
                Props(type = "shopPhoto", title = "门头照"), Props(type = "add_employee"), Props(type = "paging"))
        // A bare FragmentActivity hosts the fragment, and commitNow makes the fragment's view
        // exist before the layout's children are read.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DynamicFormFragment(props, 0, "10001", 0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Each child of R.id.linearLayout is one widget, in the order of the props.
        val widgets = fragment.requireView().findViewById<LinearLayout>(R.id.linearLayout).let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it).javaClass }
        }
        // industry gives YeTaiChooseLayout, and select and mutli_select both give
        // DropBoxChooseLayout. The shopPhoto props split three ways: the one titled 营业执照 gives the
        // business-licence layout, the one with maxNumber 3 the multi-picture one, and the other
        // the one-picture layout.
        assertEquals(listOf(TextSingleLineLayout::class.java, TextMultiLineLayout::class.java, TextNumSingleLineLayout::class.java,
            DateChooseLayout::class.java, ButtonSingleLayout::class.java, ButtonMultiLayout::class.java, YeTaiChooseLayout::class.java,
            AddressChooseLayout::class.java, FileReadLayout::class.java, DropBoxChooseLayout::class.java, DropBoxChooseLayout::class.java,
            IdentityCardLayout::class.java, DividerLayout::class.java, UploadBusinessLicenseLayout::class.java,
            UploadMultPictureLayout::class.java, UploadOnePictureLayout::class.java, AddEmployeeLayout::class.java,
            PagingLayout::class.java), widgets)
        // Divider and paging are shown only: neither is checked nor submitted.
        assertEquals(props.size - 2, fragment.getFormFillInData().size)

        // The same paging prop with a last argument of 1 instead of 0 gives PagingLayoutForRecords
        // instead of PagingLayout.
        val records = DynamicFormFragment(listOf(Props(type = "paging")), 0, "10001", 1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, records).commitNow()
        assertTrue(records.requireView().findViewById<LinearLayout>(R.id.linearLayout).getChildAt(0) is PagingLayoutForRecords)
    }

    /**
     * Returns null when the check passes and the toast it left when it refuses, so a pass never
     * reads a toast.
     */
    private fun refusal(vararg items: FormFillInData): String? {
        val complete = DynamicFormUtil.isFillInComplete(items.toList(), RuntimeEnvironment.getApplication())
        return if (complete) null else LoginScreens.toast()
    }

    @Test
    fun fillInCheckRefusesWhatIsMissingOrInvalid() {
        // Each case holds one field on its own; a required text field with no value is refused as
        // "<label>未填写".
        assertEquals("名称未填写", refusal(FormFillInData("名称", "a", "text", isRequire = true)))
        // A field labelled 联系人手机号码 is checked as a mobile number, so a seven-digit value is
        // refused even though it is filled in.
        assertEquals("请输入有效的手机号码", refusal(FormFillInData("联系人手机号码", "a", "text", isRequire = true, value = "1380000")))
        // Here the label and type decide the check: 证件号 with a short value is refused as an ID
        // number, and 电话 of type number as a telephone number.
        assertEquals("请输入有效的身份证号码", refusal(FormFillInData("证件号", "a", "text", 2, false, "5101")))
        assertEquals("请输入有效的电话号码", refusal(FormFillInData("电话", "a", "number", 1, true, "123")))
        // The wording depends on the type: choices are 未选择, dates and selects 未填写, and addresses
        // 未填.
        assertEquals("方式未选择", refusal(FormFillInData("方式", "a", "radio", isRequire = true)))
        assertEquals("开业日期未填写", refusal(FormFillInData("开业", "a", "date", isRequire = true)))
        assertEquals("职位未填写", refusal(FormFillInData("职位", "a", "select", isRequire = true)))
        assertEquals("地址未填", refusal(FormFillInData("地址", "a", "address", isRequire = true)))
        assertEquals("业态未填写", refusal(FormFillInData("业态", "a", "industry", isRequire = true)))
        // read fields are refused by their FileReadData, not isRequire: first as unread when
        // mustRead, then as unsigned when read but mustAutograph.
        assertEquals("文件未阅读", refusal(FormFillInData("须知", "a", "read", fileRead = FileReadData(mustRead = true))))
        assertEquals("文件未签字", refusal(FormFillInData("承诺", "a", "read", fileRead = FileReadData(mustRead = true, isRead = true, mustAutograph = true))))
        // An IDCard field with only the front image is refused for the missing back.
        assertEquals("身份证背面未上传", refusal(FormFillInData("身份", "a", "IDCard", isRequire = true, cardInfo = IdentityCardInfo(IDHeader = "f.png"))))
        assertEquals("门头照图片未上传", refusal(FormFillInData("门头照", "a", "shopPhoto", isRequire = true)))
        assertEquals("员工健康证未上传", refusal(FormFillInData("员工", "a", "add_employee", isRequire = true)))
        // The first failing field is the one reported.
        assertEquals("B未填写", refusal(FormFillInData("A", "a", "text", isRequire = true, value = "x"),
            FormFillInData("B", "b", "text", isRequire = true), FormFillInData("C", "c", "text", isRequire = true)))
        // An optional empty field passes, and an eleven-digit 联系人手机号码 passes the phone check, so
        // the whole list passes.
        assertEquals(null, refusal(FormFillInData("备注", "a", "text"), FormFillInData("联系人手机号码", "b", "text", isRequire = true, value = "13800000001")))
    }

    @Test
    fun submittedValuesGoUnderTheFieldAliases() {
        // Only the employee's name is checked below.
        val employee = EmployeeData(1, -1, "2030-01-01", "李四", "510104199001011230", "13900000000", "店长", null, null, "h.png", null, "")
        // The body is parsed back with Gson so its keys can be checked one by one.
        val body = JsonParser.parseString(DynamicFormUtil.getFormSubmitData(listOf(
            FormFillInData("名称", "entName", "text", value = "老王小吃"),
            FormFillInData("方式", "supply", "checkbox", value = "热食,饮品"),
            FormFillInData("地址", "addr", "address", address = AddressData("510107", "四川省成都市武侯区", "", "1号")),
            FormFillInData("身份", "card", "IDCard", cardInfo = IdentityCardInfo("张三", "510104199001011234", "f.png", "b.png"),
                childrenAlias = listOf(ChildrenAliasData("姓名", "legalName"), ChildrenAliasData("证件号", "legalId"))),
            FormFillInData("须知", "notice", "read", fileRead = FileReadData(isRead = true, fileUrl = "n.pdf")),
            FormFillInData("分割", "d", "divider"),
            FormFillInData(type = "add_employee", employeeList = listOf(employee))))).asJsonObject
        assertEquals("老王小吃", body.get("entName").asString)
        assertEquals("热食,饮品", body.get("supply").asString)
        // An address goes under its alias as an object holding areaId, and its area name is copied
        // to the top-level key areaNameAlias.
        assertEquals("510107", body.getAsJsonObject("addr").get("areaId").asString)
        assertEquals("四川省成都市武侯区", body.get("areaNameAlias").asString)
        // An IDCard goes under its alias as an object with the back image as IDEmblem. Its
        // childrenAlias entries copy the name and number out to the top-level keys legalName and
        // legalId.
        assertEquals("b.png", body.getAsJsonObject("card").get("IDEmblem").asString)
        assertEquals("张三", body.get("legalName").asString)
        assertEquals("510104199001011234", body.get("legalId").asString)
        // A read field that has been read becomes an object whose status is 1.
        assertEquals(1, body.getAsJsonObject("notice").get("status").asInt)
        // The divider has no key in the body.
        assertFalse(body.has("d"))
        // add_employee fields, which have no alias here, go into the employees array.
        assertEquals("李四", body.getAsJsonArray("employees")[0].asJsonObject.get("empName").asString)
    }

    @Test
    fun aReplyThatIsNoJsonHasNoCode() {
        // getCode returns the code string of a JSON reply.
        assertEquals("1", UtilJson.getCode("""{"code":"1","message":"ok"}"""))
        // A reply that is not JSON, such as an HTML gateway page, gives an empty code instead of
        // an exception.
        assertEquals("", UtilJson.getCode("<html><body><code>502 Bad Gateway</code></body></html>"))
    }
}
