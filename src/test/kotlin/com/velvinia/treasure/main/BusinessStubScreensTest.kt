/*
 * Opens three header-only screens by route and checks each title, then checks that the service
 * screen's back icon finishes it.
 */
package com.velvinia.treasure.main

import android.app.Activity
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.router.RouterTable
import com.velvinia.treasure.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The licence part's screens that only show their header, opened by their routes. */
@RunWith(RobolectricTestRunner::class)
class BusinessStubScreensTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Navigates to the path and opens whatever activity that navigation started; if nothing was
     * started, the !! throws.
     */
    private fun openRoute(path: String): Activity {
        ARouter.getInstance().build(path).navigation()
        return Screens.open(Screens.nextStarted()!!)
    }

    private fun title(screen: Activity) = screen.findViewById<TextView>(R.id.mTvTitle).text.toString()

    @Test
    fun headerScreensShowTheirTitlesAndCloseByBack() {
        assertEquals("我的营业执照", title(openRoute(RouterTable.MAIN_BUSINESS_LICENSE_SINGLE_MINE)))
        assertEquals("签名结果", title(openRoute(RouterTable.MAIN_BUSINESS_LICENSE_SINGLE_SIGN_RESULT)))
        val service = openRoute(RouterTable.MAIN_SERVICE)
        assertEquals("客服", title(service))
        service.findViewById<android.view.View>(R.id.mImgBack).performClick()
        assertEquals(true, service.isFinishing)
    }
}
