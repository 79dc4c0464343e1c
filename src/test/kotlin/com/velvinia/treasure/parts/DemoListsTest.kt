/*
 * Builds four business list activities directly with Robolectric rather than through a route. For
 * each, it checks the title, that the list is not empty, and that the back arrow finishes the
 * screen. It also logs in, navigates the insurance route with ARouter and taps through to the
 * user's own policies.
 */
package com.velvinia.treasure.parts

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.ui.activity.business.dzzz.BusinessElectronActivity
import com.velvinia.treasure.main.ui.activity.business.hcjl.BusinessCheckActivity
import com.velvinia.treasure.main.ui.activity.business.sxba.BusinessSmallActivity
import com.velvinia.treasure.main.ui.activity.business.xkz.BusinessPermitActivity
import com.velvinia.treasure.main.ui.activity.insure.InsureActivity
import com.velvinia.treasure.main.ui.activity.insure.mine.InsureMineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The screens that nothing opens yet (business static lists, insurance): their rows and links. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class DemoListsTest {

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun businessListsShowTheirTitlesAndRows() {
        // Each pair is an activity class and the title its bar must show.
        for ((type, title) in listOf(BusinessElectronActivity::class.java to "电子证照", BusinessCheckActivity::class.java to "核查记录",
                BusinessSmallActivity::class.java to "三小备案", BusinessPermitActivity::class.java to "食品经营许可证申办记录")) {
            // buildActivity needs a Class<Activity>, so the pair's class is cast unchecked.
            // setup() takes the screen through create, start and resume before it is checked.
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(type as Class<Activity>).setup().get()
            Screens.idle()
            assertEquals(title, screen.findViewById<android.widget.TextView>(R.id.mTvTitle).text)
            // Only a non-empty list is required, not a particular row count.
            assertTrue(screen.findViewById<RecyclerView>(R.id.mRecycleView).adapter!!.itemCount > 0)
            // Tapping the back arrow marks the screen finishing.
            screen.findViewById<android.view.View>(R.id.mImgBack).performClick()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun insuranceTabsAndMyPolicies() {
        val p = Program.start("13800000001")
        // Navigates straight through ARouter instead of a step, then awaits the screen because the
        // start may come later.
        ARouter.getInstance().build("/main/insure").navigation()
        assertTrue(p.await { screen is InsureActivity })
        // right_text in the insurance bar opens the user's own policies.
        p.step("click:right_text")
        assertTrue(p.screen is InsureMineActivity)
    }
}
