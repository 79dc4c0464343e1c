package com.mirovel.dynamic_form

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.mirovel.dynamic_form.access.ui.records.AddEmployeeActivity
import com.mirovel.dynamic_form.access.ui.records.EmployeeDetailActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsDetailActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsFlowActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsListActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsOneActivity
import com.mirovel.dynamic_form.access.ui.records.RecordsTwoActivity
import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout
import com.mirovel.dynamic_form.formwidget.date.DateChooseLayout
import com.mirovel.dynamic_form.formwidget.yetai.YeTaiChooseLayout
import com.mirovel.dynamic_form.formwidget.yetai.individuation.IndividuationYeTaiActivity
import com.mirovel.dynamic_form.model.employee.EmployeeData
import com.velvinia.lib_base.router.RouterTable
import com.velvinia.lib_base.ui.xpopup.AuthPopup
import com.velvinia.lib_base.view.MyTitleLayout
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The filing (备案) jobs through their screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RecordsTest {

    @After
    fun tearDown() = Screens.resetRouter()

    private fun intentOf(cls: Class<*>) = Intent(RuntimeEnvironment.getApplication(), cls)

    @Test
    fun listShowsFilingsAndAddOpensStepOne() {
        FormScreens.login("13800000001")
        FormScreens.filing(status = 1, name = "老王面馆")
        ARouter.getInstance().build(RouterTable.DYNAMIC_FORM_RECORDS_LIST).navigation()
        val list = Screens.open<RecordsListActivity>(Screens.nextStarted()!!)
        FormScreens.await { FormScreens.texts(list.window.decorView).contains("老王面馆") }
        assertTrue(FormScreens.texts(list.window.decorView).containsAll(listOf("老王面馆", "经营业态：饮品店", "备案待审核")))
        FormScreens.first(list, MyTitleLayout::class.java).titleRight.performClick()
        FormScreens.await { Screens.nextStarted()?.also { assertEquals(RecordsOneActivity::class.java.name, it.component?.className) } != null }
    }

    @Test
    fun addWithoutRealNameShowsAuthPopup() {
        FormScreens.login("13800000002")
        val list = Robolectric.buildActivity(RecordsListActivity::class.java).setup().get()
        Screens.idle(2_000)
        FormScreens.first(list, MyTitleLayout::class.java).titleRight.performClick()
        FormScreens.await { FormScreens.all(list.window.decorView, AuthPopup::class.java).isNotEmpty() }
        assertEquals(1, FormScreens.all(list.window.decorView, AuthPopup::class.java).size)
        assertNull(Screens.nextStarted())
    }

    @Test
    fun stepOneChecksAreaTypeAndPhone() {
        FormScreens.login("13800000001")
        val one = Robolectric.buildActivity(RecordsOneActivity::class.java).setup().get()
        FormScreens.click(one, "下一步")
        assertEquals("请选择经营区域", LoginScreens.toast())
        FormScreens.first(one, AddressChooseLayout::class.java).findViewById<View>(R.id.clickNext).performClick()
        for (area in listOf("四川省", "成都市", "武侯区", "火车南站街道", "桐梓林社区")) FormScreens.clickRow(one, area)
        FormScreens.click(one, "下一步")
        assertEquals("请选择经营业态", LoginScreens.toast())
        FormScreens.first(one, YeTaiChooseLayout::class.java).findViewById<View>(R.id.clickNext).performClick()
        val chooser = Robolectric.buildActivity(IndividuationYeTaiActivity::class.java, Screens.nextStarted()).setup()
        FormScreens.clickRow(chooser.get(), "餐饮服务")
        FormScreens.clickRow(chooser.get(), "小餐饮")
        FormScreens.first(chooser.get(), MyTitleLayout::class.java).titleRight.performClick()
        assertTrue(chooser.get().isFinishing)
        chooser.pause().stop().destroy()
        Screens.idle()
        assertTrue(FormScreens.texts(one.window.decorView).contains("小餐饮"))
        FormScreens.type(one, "登记人员手机号", "12345")
        FormScreens.click(one, "下一步")
        assertEquals("请输入有效的手机号", LoginScreens.toast())
        FormScreens.type(one, "登记人员手机号", "13800000008")
        FormScreens.click(one, "下一步")
        assertEquals("电话号码校验失败", LoginScreens.awaitToast("电话号码校验失败"))
        FormScreens.type(one, "登记人员手机号", "13800000009")
        FormScreens.click(one, "下一步")
        var two: Intent? = null
        FormScreens.await { Screens.nextStarted()?.also { two = it } != null }
        two ?: error("step 2 not started")
        assertEquals(RecordsTwoActivity::class.java.name, two!!.component?.className)
        assertEquals("11", two!!.getStringExtra("yeTaiId"))
        assertEquals("510107001001", two!!.getStringExtra("areaId"))
        assertEquals(7, two!!.getIntExtra("bdId", 0))
    }
    /** Step 2 as step 1 opens it, for business type [tradeId] in 和平社区. */
    private fun openStepTwo(tradeId: String): RecordsTwoActivity {
        RecordsTwoActivity.launchActivity(Robolectric.buildActivity(Activity::class.java).setup().get(), tradeId, "510104001001",
            "四川省成都市锦江区春熙路街道和平社区", fourRankArea = "四川省成都市锦江区春熙路街道", bdId = 7)
        val two = Screens.open<RecordsTwoActivity>(Screens.nextStarted()!!)
        FormScreens.await { FormScreens.texts(two.window.decorView).contains("企业名称") }
        return two
    }

    @Test
    fun stepTwoFillsThePagesAndSubmits() {
        FormScreens.login("13800000001")
        val two = openStepTwo("12")
        assertTrue(FormScreens.texts(two.window.decorView).contains("四川省成都市锦江区春熙路街道和平社区"))
        FormScreens.type(two, "联系人手机号码", "1380000")
        FormScreens.type(two, "经营面积", "45")
        FormScreens.first(two, DateChooseLayout::class.java).findViewById<View>(R.id.clickTime).performClick()
        Screens.idle()
        FormScreens.click(two, "确定")
        FormScreens.click(two, "下一步")
        FormScreens.clickRow(two, "外卖")
        FormScreens.clickRow(two, "热食")
        FormScreens.clickRow(two, "饮品")
        FormScreens.type(two, "备注", "只做早餐")
        FormScreens.click(two, "下一步")
        FormScreens.click(two, "提交")
        assertEquals("企业名称未填写", LoginScreens.toast())
        FormScreens.click(two, "上一步")
        FormScreens.click(two, "上一步")
        FormScreens.type(two, "企业名称", "老王小吃")
        FormScreens.click(two, "下一步")
        FormScreens.click(two, "下一步")
        FormScreens.click(two, "提交")
        assertEquals("请输入有效的手机号码", LoginScreens.toast())
        FormScreens.click(two, "上一步")
        FormScreens.click(two, "上一步")
        FormScreens.type(two, "联系人手机号码", "13800000123")
        FormScreens.click(two, "下一步")
        FormScreens.click(two, "下一步")
        FormScreens.click(two, "提交")
        assertEquals("提交成功", LoginScreens.awaitToast("提交成功"))
        assertEquals(RecordsListActivity::class.java.name, Screens.nextStarted()?.component?.className)
        val kept = StubServer.store!!.list("records").last()
        assertEquals("老王小吃", kept.get("name").asString)
        assertEquals("四川省成都市锦江区春熙路街道和平社区", kept.get("areaName").asString)
        assertEquals(1, kept.get("recordStatus").asInt)
        val body = com.google.gson.JsonParser.parseString(kept.get("body").asString).asJsonObject
        assertEquals("外卖", body.get("mode").asString)
        assertEquals("热食,饮品", body.get("supply").asString)
        assertEquals("510104001001", body.getAsJsonObject("address").get("areaId").asString)
        assertEquals("45", body.get("area").asString)
    }

    @Test
    fun stepTwoNeedsEmployeesWhenTheTemplateSaysSo() {
        FormScreens.login("13800000001")
        val two = openStepTwo("11")
        FormScreens.type(two, "企业名称", "老王小吃")
        FormScreens.type(two, "联系人手机号码", "13800000123")
        FormScreens.first(two, DateChooseLayout::class.java).findViewById<View>(R.id.clickTime).performClick()
        Screens.idle()
        FormScreens.click(two, "确定")
        FormScreens.click(two, "下一步")
        FormScreens.clickRow(two, "堂食")
        FormScreens.clickRow(two, "冷食")
        FormScreens.click(two, "下一步")
        FormScreens.click(two, "提交")
        assertEquals("员工健康证未上传", LoginScreens.toast())
        // What AddEmployeeActivity hands back for each employee it adds.
        for ((i, name) in listOf("李四", "王五").withIndex()) {
            EventBus.getDefault().post(EmployeeData(1, -1, "2030-01-01", name, "51010419900101123$i",
                "1390000000$i", "其它从业人员", null, null, "{base}files/health.png", null, ""))
        }
        assertTrue(FormScreens.await { FormScreens.texts(two.window.decorView).containsAll(listOf("李四", "王五")) })
        FormScreens.click(two, "提交")
        assertEquals("提交成功", LoginScreens.awaitToast("提交成功"))
        val body = com.google.gson.JsonParser.parseString(StubServer.store!!.list("records").last().get("body").asString).asJsonObject
        assertEquals(2, body.getAsJsonArray("employees").size())
    }

    private fun openDetail(id: String): RecordsDetailActivity {
        val detail = Robolectric.buildActivity(RecordsDetailActivity::class.java,
            intentOf(RecordsDetailActivity::class.java).putExtra("enterpriseId", id)).setup().get()
        FormScreens.await { FormScreens.texts(detail.window.decorView).contains("老王小吃") }
        return detail
    }

    @Test
    fun detailButtonsFollowTheState() {
        FormScreens.login("13800000001")
        val waiting = FormScreens.texts(openDetail(FormScreens.filing(1)).window.decorView)
        assertTrue(waiting.containsAll(listOf("待审核", "取消备案", "堂食")))
        val passed = FormScreens.texts(openDetail(FormScreens.filing(2)).window.decorView)
        assertTrue(passed.contains("查看证卡"))
        assertFalse(passed.contains("取消备案") || passed.contains("修改备案信息"))
        val refused = FormScreens.texts(openDetail(FormScreens.filing(4, cause = "证照不清晰")).window.decorView)
        assertTrue(refused.containsAll(listOf("原因：证照不清晰", "修改备案信息")))
        val cancelled = openDetail(FormScreens.filing(6))
        assertTrue(FormScreens.texts(cancelled.window.decorView).containsAll(listOf("已取消", "修改备案信息")))
        FormScreens.click(cancelled, "修改备案信息")
        val modify = Screens.nextStarted()!!
        assertEquals(RecordsTwoActivity::class.java.name, modify.component?.className)
        assertTrue(modify.getBooleanExtra("isModify", false))
    }

    @Test
    fun detailCancelsAWaitingFilingAndShowsItsFlow() {
        FormScreens.login("13800000001")
        val id = FormScreens.filing(1)
        ARouter.getInstance().build(RouterTable.DYNAMIC_FORM_RECORD_DETAIL).withString("enterpriseId", id).navigation()
        val detail = Screens.open<RecordsDetailActivity>(Screens.nextStarted()!!)
        FormScreens.await { FormScreens.texts(detail.window.decorView).contains("取消备案") }
        FormScreens.click(detail, "取消备案")
        assertEquals("取消备案成功", LoginScreens.awaitToast("取消备案成功"))
        assertEquals(RecordsListActivity::class.java.name, Screens.nextStarted()?.component?.className)
        assertEquals(6, StubServer.store!!.list("records").first { it.get("id").asString == id }.get("recordStatus").asInt)
        FormScreens.click(detail, "审核流程")
        val flow = Screens.open<RecordsFlowActivity>(Screens.nextStarted()!!)
        FormScreens.await { FormScreens.texts(flow.window.decorView).contains("取消备案") }
        val steps = FormScreens.texts(flow.window.decorView)
        assertTrue(steps.indexOf("取消备案") < steps.indexOf("提交备案"))
    }
    private val li = EmployeeData(1, 0, "2030-01-01", "李四", "510104199001011230", "13900000000", "店长", null, null,
        "http://127.0.0.1:1/health.png", null, "")
    private val wang = EmployeeData(1, 1, "2030-01-01", "王五", "510104199001011231", "13900000001", "其它从业人员", null, null,
        "http://127.0.0.1:1/health.png", null, "")

    /** Collects the employees the employee screens hand back to the filing form. */
    class HandedBack {
        val employees = mutableListOf<EmployeeData>()
        @Subscribe fun on(employee: EmployeeData) { employees.add(employee) }
    }

    @Test
    fun employeeFormRefusesADuplicatePhoneAndHandsBackTheChange() {
        FormScreens.login("13800000001")
        val intent = intentOf(AddEmployeeActivity::class.java).putExtra("isModify", true).putExtra("employeeData", li)
            .putParcelableArrayListExtra("employeeList", arrayListOf(li, wang))
        val screen = Robolectric.buildActivity(AddEmployeeActivity::class.java, intent).setup().get()
        val handedBack = HandedBack().also { EventBus.getDefault().register(it) }
        FormScreens.type(screen, "电话", "13900000001")
        FormScreens.click(screen, "保存")
        assertEquals("添加员工的手机号重复", LoginScreens.toast())
        FormScreens.type(screen, "电话", "13900000009")
        FormScreens.click(screen, "保存")
        EventBus.getDefault().unregister(handedBack)
        assertEquals(listOf(3 to "13900000009"), handedBack.employees.map { it.flag to it.empPhone })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun employeeDetailShowsTheEmployeeAndDeletesIt() {
        FormScreens.login("13800000001")
        val intent = intentOf(EmployeeDetailActivity::class.java).putExtra("employeeData", wang)
            .putParcelableArrayListExtra("employeeList", arrayListOf(li, wang))
        val screen = Robolectric.buildActivity(EmployeeDetailActivity::class.java, intent).setup().get()
        assertTrue(FormScreens.texts(screen.window.decorView).containsAll(listOf("王五", "其它从业人员", "510104199001011231")))
        val handedBack = HandedBack().also { EventBus.getDefault().register(it) }
        FormScreens.click(screen, "删除")
        EventBus.getDefault().unregister(handedBack)
        assertEquals(listOf(2 to 1), handedBack.employees.map { it.flag to it.position })
        assertTrue(screen.isFinishing)
    }
}
