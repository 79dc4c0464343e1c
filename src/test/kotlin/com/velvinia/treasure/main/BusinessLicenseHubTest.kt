/*
 * Opens the licence hub through ARouter and checks its title, its two custom tab views and the
 * entries they hold. Selecting a tab makes its text bold and the other tab's normal. Clicking an
 * application entry starts an activity whose intent the tests read through Screens.nextStarted.
 * They check the target class and the status extra it carries.
 */
package com.velvinia.treasure.main

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.velvinia.lib_base.router.RouterTable
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import com.velvinia.treasure.main.ui.activity.business.yyzz.BusinessLicenseActivity
import com.velvinia.treasure.main.ui.activity.business.yyzz.apply.BusinessLicenseApplyActivity
import com.velvinia.treasure.main.ui.activity.business.yyzz.apply.BusinessLicenseEnterpriseApplyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The licence hub: its two tabs and the applications they start. */
@RunWith(RobolectricTestRunner::class)
class BusinessLicenseHubTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Navigates, opens the started hub activity, and idles so the tab pages exist before the tests
     * query them.
     */
    private fun openHub(): BusinessLicenseActivity {
        ARouter.getInstance().build(RouterTable.MAIN_BUSINESS_LICENSE).navigation()
        val hub = Screens.open<BusinessLicenseActivity>(Screens.nextStarted()!!)
        Screens.idle()
        return hub
    }

    /**
     * Each tab uses a TextView as its custom view; this reads it for the text and the typeface.
     */
    private fun tabText(tabs: TabLayout, index: Int) = tabs.getTabAt(index)!!.customView as TextView

    @Test
    fun hubShowsBothTabsAndStartsTheIndividualApplication() {
        val hub = openHub()
        assertEquals("营业执照", hub.findViewById<TextView>(R.id.mTvTitle).text)
        val tabs = hub.findViewById<TabLayout>(R.id.mTabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals("个体工商户", tabText(tabs, 0).text)
        assertEquals("企业", tabText(tabs, 1).text)
        assertEquals(Typeface.BOLD, tabText(tabs, 0).typeface.style)
        // sign and "my licence" are not open yet, as written
        for (entry in listOf(R.id.mContainerSign, R.id.mContainerMine)) {
            // The toast shadow is reset so each entry's toast is checked on its own rather than
            // left over from the previous click.
            ShadowToast.reset()
            hub.findViewById<View>(entry).performClick()
            assertEquals("功能开发中，敬请期待", LoginScreens.toast())
        }
        // 个体工商户 → the choice dialog → "申请" only (status 2)
        hub.findViewById<View>(R.id.mContainerSingle).performClick()
        // The dialog's second container is the apply-only entry, which starts the application with
        // status 2.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mContainer2).performClick()
        val apply = Screens.nextStarted()!!
        assertEquals(BusinessLicenseApplyActivity::class.java.name, apply.component!!.className)
        assertEquals(2, apply.getIntExtra("status", 0))
    }

    @Test
    fun enterpriseTabStartsTheEnterpriseApplication() {
        val hub = openHub()
        val tabs = hub.findViewById<TabLayout>(R.id.mTabLayout)
        // Selecting the tab and idling lets the pager show page 1 and update both tabs' typefaces.
        tabs.getTabAt(1)!!.select()
        Screens.idle()
        assertEquals(Typeface.BOLD, tabText(tabs, 1).typeface.style)
        assertEquals(Typeface.NORMAL, tabText(tabs, 0).typeface.style)
        // FragmentStateAdapter tags each page "f" + its position
        val page = hub.supportFragmentManager.findFragmentByTag("f1")!!
        page.requireView().findViewById<View>(R.id.mContainerSingle).performClick()
        val apply = Screens.nextStarted()!!
        assertEquals(BusinessLicenseEnterpriseApplyActivity::class.java.name, apply.component!!.className)
        assertEquals(1, apply.getIntExtra("status", 0))
    }
}
