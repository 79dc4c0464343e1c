/*
 * Drives the enterprise licence wizard as user 13800000001 from name registration to submit, then
 * reads the stored application from the stub server. It also checks one of the view model's step
 * rules directly. Pages are found through their FragmentStateAdapter tags and advanced by their
 * commit buttons. The 公安登记 and 税务登记 pages are dynamic forms filled through the DynForm helpers.
 * The submit is refused while the earlier form is incomplete, so the test goes back, fills it, and
 * submits again.
 */
package com.velvinia.treasure.main

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.router.RouterTable
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.ui.activity.business.yyzz.apply.BusinessLicenseEnterpriseApplyActivity
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import com.mirovel.dynamic_form.FormScreens as DynForm

/** The enterprise (开办专员) licence application: its pages to the submit, the guard before submitting, a step rule. */
@RunWith(RobolectricTestRunner::class)
class BusinessLicenseEnterpriseApplyTest {

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun pagesFollowAndTheLastOneSubmitsOnceTheSecurityPageIsFilled() {
        // Starts and resets the stub server, then logs in by storing a token issued by that store
        // along with the userId.
        Screens.server()
        Screens.freshServer()
        val store = StubServer.store!!
        val user = store.userByPhone("13800000001")!!
        SpUtils.getInstance().encode("token", store.newToken(user))
        SpUtils.getInstance().encode("userId", user.userId)
        ARouter.getInstance().build(RouterTable.MAIN_BUSINESS_LICENSE_ENTERPRISE_APPLY).withInt("status", 1).navigation()
        val wizard = Screens.open<BusinessLicenseEnterpriseApplyActivity>(Screens.nextStarted()!!)
        Screens.idle()
        val title = wizard.findViewById<TextView>(R.id.mTvTitle)
        assertEquals("名称登记", title.text.toString())
        // These lambdas look the page up by tag on every call, so they always reach the fragment
        // currently attached at that position.
        val fragment = { index: Int -> wizard.supportFragmentManager.findFragmentByTag("f$index")!! }
        val page = { index: Int -> fragment(index).requireView() }
        val next = { index: Int -> page(index).findViewById<View>(R.id.mBtnCommit).performClick(); Screens.idle() }
        next(0)
        // A first commit with nothing chosen is refused for the administrative area.
        assertEquals("请选择行政区域", LoginScreens.toast())
        assertEquals("名称登记", title.text.toString())
        FormScreens.choose(wizard, page(0).findViewById(R.id.mChooseLayoutAddress), listOf("四川省", "成都市", "武侯区", "火车南站街道", "桐梓林社区"))
        FormScreens.choose(wizard, page(0).findViewById(R.id.mChooseLayoutOriginal),
            listOf("四川省市场监督管理局", "成都市市场监督管理局", "武侯区市场监督管理局", "火车南站市场监管所"))
        FormScreens.type(page(0), R.id.mEdtWordSize to "福满")
        FormScreens.pickFirst(wizard, page(0).findViewById(R.id.mTvIndustryDes))
        page(0).findViewById<View>(R.id.mTvOriginalDes).performClick()
        // The organisational form popup is walked level by level; its last level, 集团有限公司, is later
        // stored as enterpriseType.
        listOf("集团", "企业集团", "集团有限公司", "确定").forEach { FormScreens.popupRow(it) }
        next(0)
        assertEquals("经办人信息", title.text.toString())

        val person = listOf(R.id.mEdtAgent to "张三", R.id.mEdtAgentCard to "510107199001011234", R.id.mEdtPersonPhone to "13800000001")
        // Pages 1 and 2 take the same person fields and two photos; only page 1 also has a time
        // picker.
        for (index in 1..2) {
            FormScreens.type(page(index), *person.toTypedArray())
            // the page's value (a data class) shows each photo's address once the server gave it
            val photos = { (fragment(index) as BusinessDataInterface<*>).value.toString() }
            // takeIf yields null until the value's text shows an http address for that photo,
            // which is what the upload helper waits for.
            FormScreens.upload(wizard, page(index).findViewById(R.id.mContainerCardFront)) { photos().takeIf { "idCardPhoto=http" in it } }
            FormScreens.upload(wizard, page(index).findViewById(R.id.mContainerCardBack)) { photos().takeIf { "idCardPhotoBack=http" in it } }
            if (index == 1) FormScreens.pickFirst(wizard, page(1).findViewById(R.id.mTvTime))
            next(index)
        }
        assertEquals("企业信息", title.text.toString())
        // the name registration's area and authority are shown here and sent with this page
        assertTrue(page(3).findViewById<TextView>(R.id.mTvOffice).text.endsWith("火车南站市场监管所"))
        FormScreens.type(page(3), R.id.mEdtAddressDetail to "1号", R.id.mEdtEnterprisePhone to "13800000001", R.id.mEdtPersonNum to "3",
            R.id.mEdtPriceNum to "50", R.id.mEdtBusinessNum to "1")
        listOf(R.id.mTvLicenseWay, R.id.mTvEnterpriseSign, R.id.mTvEnterprisePropertyRight, R.id.mTvEnterpriseTimeLine)
            .forEach { FormScreens.pickFirst(wizard, page(3).findViewById(it)) }
        // Pages 3 and 4 commit in turn; page 4 passes without input.
        next(3)
        next(4)
        assertEquals("公安登记", title.text.toString())
        next(5)
        assertEquals("税务登记", title.text.toString())
        // the security page lets an empty form pass, the submit stops at it
        next(6)
        assertEquals("请填写完信息", LoginScreens.toast())
        // The refused submit stored nothing.
        assertEquals(0, store.list("enterpriseApplications").size)

        // mBtnLast goes back one page to the 公安登记 form.
        page(6).findViewById<View>(R.id.mBtnLast).performClick()
        assertEquals("公安登记", title.text.toString())
        // Page 5's choosers are found by id among its TextViews. The first picks the area row by
        // row, and the second picks the seal maker.
        val chooses = FormScreens.all(page(5), TextView::class.java).filter { it.id == R.id.tv_choose }
        chooses[0].performClick()
        listOf("四川省", "成都市", "武侯区", "火车南站街道", "桐梓林社区").forEach { DynForm.clickRow(wizard, it) }
        chooses[1].performClick()
        FormScreens.clickText(wizard, "成都宏景印章有限公司")
        DynForm.type(wizard, "制章单位信息网地址", "http://seal.example")
        DynForm.type(wizard, "印章经办人姓名", "李四")
        DynForm.type(wizard, "印章经办人身份证号", "510107199001011234")
        // Committing page 5 returns to the tax page, which takes the tax officer fields and an
        // accounting standard before the submit.
        next(5)
        DynForm.type(wizard, "姓名", "王五")
        DynForm.type(wizard, "办税员证件号码", "510107199001011234")
        DynForm.type(wizard, "办税员固定电话", "13800000001")
        FormScreens.all(page(6), TextView::class.java).single { it.id == R.id.tv_choose }.performClick()
        FormScreens.clickText(wizard, "企业会计准则")
        next(6)
        assertEquals("申请成功", LoginScreens.awaitToast("申请成功"))

        // single() asserts that exactly one application was stored despite the earlier refusal.
        val kept = store.list("enterpriseApplications").single()
        // The proposed name joins the full area path, the trade name and the first level of the
        // organisational form.
        assertEquals("四川省成都市武侯区火车南站街道桐梓林社区福满集团", kept.getAsJsonObject("register").get("enterpriseProposed").asString)
        assertEquals("集团有限公司", kept.getAsJsonObject("base").get("enterpriseType").asString)
        assertEquals("李四", kept.getAsJsonObject("office").get("makingSealName").asString)
        assertEquals("王五", kept.getAsJsonObject("tax").get("baseName").asString)
        // The agent part carries the same enId as the application itself.
        assertEquals(kept.get("enId").asString, kept.getAsJsonObject("agent").get("enId").asString)
    }

    @Test
    fun infoStepRefusesAnUnpickedChoice() {
        // Data with -1 as the city mark fails checkData3 on that choice, although the name,
        // category and type are filled.
        val rules = BusinessLicenseEnterpriseApplyViewModel(BusinessLicenseEnterpriseApplyRepository(MainDataSource()))
        val info = BusinessLicenseEnterpriseHandleDataBase(enterpriseName = "福满餐饮有限公司", enterpriseCategory = "内资企业",
            enterpriseType = "有限责任公司", cityMark = "-1")
        assertFalse(rules.checkData3(info))
        assertEquals("请选择城市标记", LoginScreens.toast())
    }
}
