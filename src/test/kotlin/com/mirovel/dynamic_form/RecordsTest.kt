/*
 * Files a store as a user would tap it, against the stub server, starting from the filings list.
 * list() opens that list from the home, stepOne fills step one with an area, the 小餐饮 industry and
 * a registrar phone, and employee() fills and saves one employee. The tests cover a full add with
 * employees followed by a cancel, the refusals of step one, and the real-name prompt. They also
 * check which buttons each filing state offers, using filings placed in the store by FormScreens.
 */
package com.mirovel.dynamic_form

import android.widget.ImageView
import com.google.gson.JsonParser
import com.mirovel.dynamic_form.access.ui.records.EmployeeDetailActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsFlowActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsListActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsTwoActivity
import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The filing (备案) jobs as a user taps them (食品许可 → 食品小经营店备案), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class RecordsTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /** The filings list of seed user [phone], opened from the home. */
    private fun list(phone: String) = Program.start(phone).apply {
        assertTrue(await { "食品许可" in texts() })
        steps("click:食品许可;click:食品小经营店备案")
        assertTrue(await { screen is RecordsListActivity })
    }

    /** Step 1 through its rows: 桐梓林社区, 小餐饮 (its template needs employees), registrar [phone]. */
    private fun stepOne(p: Program, phone: String) = p.steps("click:textChooseAddr;click:四川省;click:成都市;click:武侯区;" +
        "click:火车南站街道;click:桐梓林社区;click:textYeTai;click:餐饮服务;click:小餐饮;click:确定;type:登记人员手机号=$phone;click:下一步")

    /**
     * Fills the add-employee form: name, phone, a post picked in the chooser, ID number, a photo
     * taken from the album and a date, then saves.
     */
    private fun employee(p: Program, name: String, phone: String, idCard: String, post: String) = p.steps("click:添加员工;type:姓名=$name;" +
        "type:电话=$phone;click:textChooseContent;click:$post;click:确定;type:身份证号码=$idCard;click:clickCamera;click:clickAlbum;photo;" +
        "click:clickTime;click:确定;click:保存")

    @Test
    fun aFilingIsAddedListedCancelledAndItsFlowShown() {
        // freshServer makes the last stored record this test's filing.
        Screens.freshServer()
        val p = list("13800000001")
        p.step("click:新增备案")
        stepOne(p, "13800000009")
        assertTrue(p.await { screen is RecordsTwoActivity && "企业名称" in texts() })
        // button#2 and button#5 tap two option icons, which are later stored as mode and supply.
        p.steps("type:企业名称=老王小吃;type:联系人手机号码=13800000123;click:clickTime;click:确定;click:下一步;click:button#2;click:button#5")
        val options = FormScreens.all(p.screen.window.decorView, ImageView::class.java).filter { it.id == R.id.button && it.isShown }
        // Of the seven shown option icons, only the two tapped ones are selected.
        assertEquals(listOf(false, true, false, false, true, false, false), options.map { it.isSelected })
        // allow grants the permission request that the album asks for.
        p.steps("click:clickCamera;click:clickAlbum;allow;photo;click:下一步;click:提交")
        // The 小餐饮 template needs employees, so submitting without any is refused.
        assertEquals("员工健康证未上传", p.toast())
        employee(p, "李四", "13900000001", "510104199001011230", "其它从业人员")
        employee(p, "王五", "13900000001", "510104199001011249", "店长")
        // The second employee reuses the first one's phone and is refused; the form stays open, so
        // the phone is retyped below.
        assertEquals("添加员工的手机号重复", p.toast())
        p.steps("type:电话=13900000002;click:保存;click:王五")
        assertTrue(p.await { screen is EmployeeDetailActivity && "店长" in texts() })
        // Deleting from the employee detail goes back to the form, which must no longer list that
        // employee.
        p.step("click:删除")
        assertTrue(p.await { screen is RecordsTwoActivity && "李四" in texts() && "王五" !in texts() })
        // The deleted employee is added again with the new phone before the submit.
        employee(p, "王五", "13900000002", "510104199001011249", "店长")
        p.step("click:提交")
        assertTrue(p.await { screen is RecordsListActivity && "老王小吃" in texts() && "备案待审核" in texts() })
        // The stored body is a JSON string, so it is parsed before its keys are read.
        val body = JsonParser.parseString(StubServer.store!!.list("records").last().get("body").asString).asJsonObject
        assertEquals(listOf("外卖", "冷食"), listOf(body.get("mode").asString, body.get("supply").asString))
        assertEquals(listOf("李四", "王五"), body.getAsJsonArray("employees").map { it.asJsonObject.get("empName").asString })
        assertTrue(body.get("shopPhoto").toString().contains("http"))
        p.steps("click:老王小吃;click:李四") // below the fold: the detail scrolls; no 删除 on a filing's employee
        assertTrue(p.await { screen is EmployeeDetailActivity && "李四" in texts() && "删除" !in texts() })
        // back returns from the employee detail to the filing's detail, where the filing is
        // cancelled.
        p.steps("back;click:取消备案")
        assertTrue(p.await { toast() == "取消备案成功" && screen is RecordsListActivity && "备案已取消" in texts() })
        p.steps("click:老王小吃;click:审核流程")
        assertTrue(p.await { screen is RecordsFlowActivity && texts().containsAll(listOf("取消备案", "提交备案")) })
    }

    @Test
    fun stepOneRefusesAnEmptyAreaAndABadPhone() {
        val p = list("13800000001")
        p.steps("click:新增备案;click:下一步")
        assertEquals("请选择经营区域", p.toast())
        // The text after the 经营区域 label must be the required marker.
        assertEquals("*", p.texts().let { it[it.indexOf("经营区域") + 1] })
        stepOne(p, "12345")
        assertEquals("请输入有效的手机号", p.toast())
        p.steps("type:登记人员手机号=13800000008;click:下一步")
        // This phone passes the format check, so the refusal comes from the server's reply.
        assertTrue(p.await { toast() == "电话号码校验失败" })
    }

    @Test
    fun addingWithoutRealNameAsksForIt() {
        val p = list("13800000002")
        p.step("click:新增备案")
        assertTrue(p.await { "您还未完成实名认证，请先进行实名认证" in texts() })
        // The prompt is shown over the list, and no new screen opens.
        assertTrue(p.screen is RecordsListActivity)
    }

    @Test
    fun detailButtonsFollowTheState() {
        // login comes first because filing() takes its merchantId from the stored userId.
        FormScreens.login("13800000001")
        // Four filings with the states 1, 2, 4 and 6; only the state-4 filing gets a cause.
        FormScreens.filing(1, "一号店"); FormScreens.filing(2, "二号店"); FormScreens.filing(4, "三号店", "证照不清晰"); FormScreens.filing(6, "四号店")
        val p = list("13800000001")
        // Opens each detail in turn and keeps its texts, going back after all but the last, whose
        // detail stays open for the modify below.
        val shown = listOf("一号店", "二号店", "三号店", "四号店").map { name ->
            p.step("click:$name")
            assertTrue(p.await { "备案详情" in texts() && name in texts() })
            p.texts().also { if (name != "四号店") p.step("back") }
        }
        assertTrue(shown[0].containsAll(listOf("待审核", "取消备案")))
        assertTrue(shown[1].contains("查看证卡") && "取消备案" !in shown[1] && "修改备案信息" !in shown[1])
        assertTrue(shown[2].containsAll(listOf("原因：证照不清晰", "修改备案信息")))
        assertTrue(shown[3].containsAll(listOf("已取消", "修改备案信息")))
        p.step("click:修改备案信息")
        // 修改备案信息 opens the form screen with the isModify extra set to true.
        assertTrue(p.screen is RecordsTwoActivity && p.screen.intent.getBooleanExtra("isModify", false))
    }
}
