/*
 * Checks where the launcher screen sends the user, based on what is stored before it is built.
 * With no saved token it opens the login screen, with a token but no launcher ad it opens home,
 * and with both it shows a counting splash first. Each test builds the activity through setup,
 * runs the main looper with Screens.idle, and reads the intent the application was asked to start;
 * Screens.advance moves the looper clock so the countdown can be stepped.
 */
package com.velvinia.treasure

import android.widget.TextView
import com.velvinia.lib_base.db.Launcher
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.model.banner.BannerModel
import com.velvinia.treasure.login.ui.Login2Activity
import com.velvinia.treasure.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun withoutTokenOpensLogin() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        Screens.idle()
        assertEquals(Login2Activity::class.java.name, Screens.nextStarted()?.component?.className)
    }

    @Test
    fun withTokenAndNoAdOpensHome() {
        SpUtils.getInstance().encode("token", "a-token")
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        Screens.idle()
        assertEquals(MainActivity::class.java.name, Screens.nextStarted()?.component?.className)
    }

    @Test
    fun withTokenAndAdShowsSplashThenHome() {
        SpUtils.getInstance().encode("token", "a-token")
        Launcher.saveLauncherInfo(BannerModel("launcher", "ad", "http://127.0.0.1:1/ad.png", "http://127.0.0.1:1/ad"))
        val controller = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val launcher = controller.get()
        Screens.idle()
        assertEquals("Treasure", launcher.findViewById<TextView>(R.id.mTvAppName).text)
        assertEquals("V1.0.0", launcher.findViewById<TextView>(R.id.mTvAppVersion).text)
        // The first tick comes just under four seconds before the end.
        assertEquals("3 s", launcher.findViewById<TextView>(R.id.mTvLauncherNum).text)
        Screens.advance(1000)
        assertEquals("2 s", launcher.findViewById<TextView>(R.id.mTvLauncherNum).text)
        // After 1000 ms and then 4000 more, the clock is well past the end of the count, so the
        // timer has finished and started home.
        Screens.advance(4000)
        assertEquals(MainActivity::class.java.name, Screens.nextStarted()?.component?.className)
        // Home covers the launcher, which stops: home opens once.
        controller.pause().stop()
        assertNull(Screens.nextStarted())
    }
}
