/*
 * Drives password login on the login screen's first tab, which shows without being selected,
 * against the stub server: a right password, checks on the fields, a wrong password and the link
 * to registration. setUp stores consent so no popup covers the page and keeps the view of the
 * fragment tagged f0. Each test types into it, ticks the agreement and clicks, then reads toasts,
 * the stored token and the next started intent.
 */
package com.velvinia.treasure.login

import com.velvinia.treasure.ui.MainActivity
import android.view.View
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens.awaitToast
import com.velvinia.treasure.login.LoginScreens.click
import com.velvinia.treasure.login.LoginScreens.tick
import com.velvinia.treasure.login.LoginScreens.type
import com.velvinia.treasure.login.ui.Login2Activity
import com.velvinia.treasure.login.ui.RegisterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Password login: tab 0 of the login screen. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    private lateinit var login: Login2Activity
    private lateinit var page: View

    @Before
    fun setUp() {
        Screens.server()
        SpUtils.getInstance().encode("isAgree", true)
        login = Robolectric.buildActivity(Login2Activity::class.java).setup().get()
        Screens.idle()
        page = login.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
    }

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun rightPasswordLogsInAndOpensHome() {
        val home = MainActivity::class.java
        // The server's seed accepts this phone and password, so the login succeeds.
        type(page, R.id.et_phone, "13800000001")
        type(page, R.id.et_password, "Test1234")
        tick(page, R.id.cb_agreement)
        click(page, R.id.btn_login)

        assertEquals("登录成功", awaitToast("登录成功"))
        val token = SpUtils.getInstance().decodeString("token")
        assertEquals("13800000001", StubServer.store!!.userForToken(token)?.phone)
        assertEquals(home.name, Screens.nextStarted()?.component?.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun fieldsAndAgreementAreCheckedBeforeAsking() {
        // A seven-digit phone is refused before any request; the toast is read with no looper run,
        // so it shows on the click itself.
        type(page, R.id.et_phone, "1380000")
        type(page, R.id.et_password, "Test1234")
        tick(page, R.id.cb_agreement)
        click(page, R.id.btn_login)
        assertEquals("请检查账号或者密码！", LoginScreens.toast())

        type(page, R.id.et_phone, "13800000001")
        type(page, R.id.et_password, "")
        click(page, R.id.btn_login)
        assertEquals("请检查账号或者密码！", LoginScreens.toast())

        // Unticking the agreement while both fields are valid reaches the agreement check.
        page.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = false
        type(page, R.id.et_password, "Test1234")
        click(page, R.id.btn_login)
        assertEquals("请勾选用户协议！", LoginScreens.toast())
        // Waiting 300 ms lets any late request or started screen show up before asserting that
        // none did.
        Screens.idle(300)
        assertNull(Screens.nextStarted())
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        type(page, R.id.et_phone, "13800000001")
        type(page, R.id.et_password, "Wrong999")
        tick(page, R.id.cb_agreement)
        click(page, R.id.btn_login)

        assertEquals("账号或密码错误", awaitToast("账号或密码错误"))
        // The error toast can come before the loading view is hidden, so this also waits for GONE.
        Screens.idle(10_000) { page.findViewById<View>(R.id.loading).visibility == View.GONE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.loading).visibility)
        assertEquals("", SpUtils.getInstance().decodeString("token"))
        assertNull(Screens.nextStarted())
        assertFalse(login.isFinishing)
    }

    @Test
    fun registerLinkOpensTheRegisterScreen() {
        // The link is searched from the window's decor view, not the page. Only the intent is
        // checked; the register screen is not built.
        click(login.window.decorView, R.id.tv_register)
        val started = Screens.nextStarted()
        assertNotNull(started)
        assertEquals(RegisterActivity::class.java.name, started!!.component?.className)
    }
}
