/*
 * Runs StepsActivity, a BaseActivity that records each hook it is given, through Robolectric's
 * lifecycle. One test checks the order in which onCreate calls the hooks. The other checks that
 * showLoadingPopup and dismissLoadingPopup may be called in any order, including dismiss with
 * nothing shown and destroy while shown. popupOn finds the popup among the decor view's direct
 * children.
 */
package com.velvinia.lib_base.ui

import android.view.ViewGroup
import com.lxj.xpopup.core.BasePopupView
import com.velvinia.lib_base.R
import com.velvinia.treasure.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** What BaseActivity promises the screens built on it. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /** A screen that writes down each step BaseActivity takes. */
    class StepsActivity : BaseActivity() {
        /**
         * Filled in call order; the first test compares it with an exact list.
         */
        val steps = mutableListOf<String>()

        override fun layoutId() = R.layout.lib_base_layout_no_content

        /**
         * Recorded after super, so the entry appears only once the layout is in place.
         */
        override fun setContentView(layoutResID: Int) {
            super.setContentView(layoutResID)
            steps += "setContentView($layoutResID)"
        }

        override fun initData() {
            steps += "initData"
        }

        override fun initView() {
            // The layout's views are there to be set up.
            steps += "initView:" + (findViewById<android.view.View>(R.id.tvHintContent) != null)
        }

        override fun start() {
            steps += "start"
        }
    }

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun onCreateSetsTheLayoutThenInitDataThenInitViewThenStart() {
        // create() runs only onCreate, so "start" in the list shows that BaseActivity calls
        // start() from onCreate.
        val activity = Robolectric.buildActivity(StepsActivity::class.java).create().get()
        assertEquals(
            listOf("setContentView(${R.layout.lib_base_layout_no_content})", "initData", "initView:true", "start"),
            activity.steps)
    }

    @Test
    fun dismissLoadingPopupIsSafeWhenNothingShows() {
        // setup() takes the activity to resumed and visible, so its window can host a popup.
        val controller = Robolectric.buildActivity(StepsActivity::class.java).setup()
        val activity = controller.get()
        // Dismissing before anything was shown must not throw.
        activity.dismissLoadingPopup()

        activity.showLoadingPopup()
        assertNotNull(popupOn(activity))
        activity.dismissLoadingPopup()
        // The popup view may still be attached after dismiss, so the check is only that it is not
        // showing.
        assertFalse(popupOn(activity)?.isShow == true)
        activity.dismissLoadingPopup()

        activity.showLoadingPopup()
        // Destroying the activity while the popup shows must complete.
        controller.pause().stop().destroy()
        assertTrue(activity.isDestroyed)
    }

    /**
     * Searches only the decor view's direct children and returns null when none is a
     * BasePopupView.
     */
    private fun popupOn(activity: BaseActivity): BasePopupView? {
        val decor = activity.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<BasePopupView>().firstOrNull()
    }
}
