package com.velvinia.treasure.main

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.router.RouterTable
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.ui.activity.business.yyzz.apply.BusinessLicenseEnterpriseApplyActivity
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The enterprise (开办专员) licence application: its pages, the guard before submitting, a step rule. */
@RunWith(RobolectricTestRunner::class)
class BusinessLicenseEnterpriseApplyTest {

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun pagesFollowAndAnUnfinishedSecurityPageStopsTheSubmit() {
        Screens.server()
        val store = StubServer.store!!
        SpUtils.getInstance().encode("token", store.newToken(store.userByPhone("13800000001")!!))
        ARouter.getInstance().build(RouterTable.MAIN_BUSINESS_LICENSE_ENTERPRISE_APPLY).withInt("status", 1).navigation()
        val wizard = Screens.open<BusinessLicenseEnterpriseApplyActivity>(Screens.nextStarted()!!)
        Screens.idle()
        val title = wizard.findViewById<TextView>(R.id.mTvTitle)
        assertEquals("名称登记", title.text.toString())
        val page = { index: Int -> wizard.supportFragmentManager.findFragmentByTag("f$index")!!.requireView() }
        page(0).findViewById<View>(R.id.mBtnCommit).performClick()
        assertEquals("请选择行政区域", LoginScreens.toast())
        assertEquals("名称登记", title.text.toString())

        repeat(5) { wizard.goNext() }
        assertEquals("公安登记", title.text.toString())
        page(5).findViewById<View>(R.id.mBtnCommit).performClick()
        assertEquals("税务登记", title.text.toString())
        val before = store.list("enterpriseApplications").size
        page(6).findViewById<View>(R.id.mBtnCommit).performClick()
        Screens.idle()
        assertEquals("请填写完信息", LoginScreens.toast())
        assertEquals(before, store.list("enterpriseApplications").size)
    }

    @Test
    fun infoStepRefusesAnUnpickedChoice() {
        val rules = BusinessLicenseEnterpriseApplyViewModel(BusinessLicenseEnterpriseApplyRepository(MainDataSource()))
        val info = BusinessLicenseEnterpriseHandleDataBase(enterpriseName = "福满餐饮有限公司", enterpriseCategory = "内资企业",
            enterpriseType = "有限责任公司", cityMark = "-1")
        assertFalse(rules.checkData3(info))
        assertEquals("请选择城市标记", LoginScreens.toast())
    }
}
