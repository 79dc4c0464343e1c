/*
 * Drives SMS-code login on the login screen's second tab against the stub server: asking for a
 * code, reading the code the server kept, and logging in with it, plus the checks that stop a
 * login before any reply. setUp starts the server once per run and stores consent so no popup
 * covers the screen. It then selects tab 1 and keeps the view of the fragment tagged f1, which
 * every step searches for its fields.
 */
package com.velvinia.treasure.login

import com.velvinia.treasure.ui.MainActivity
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens.awaitToast
import com.velvinia.treasure.login.LoginScreens.click
import com.velvinia.treasure.login.LoginScreens.tick
import com.velvinia.treasure.login.LoginScreens.type
import com.velvinia.treasure.login.ui.Login2Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** SMS-code login: tab 1 of the login screen. */
@RunWith(RobolectricTestRunner::class)
class CodeLoginTest {

    private lateinit var login: Login2Activity
    private lateinit var page: View

    @Before
    fun setUp() {
        Screens.server()
        SpUtils.getInstance().encode("isAgree", true)
        login = Robolectric.buildActivity(Login2Activity::class.java).setup().get()
        Screens.idle()
        // The tab's fragment exists only after the looper runs, so idle must come before the
        // lookup, or the !! fails.
        login.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        Screens.idle()
        page = login.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
    }

    @After
    fun tearDown() = Screens.resetRouter()

    @Test
    fun codeFromTheServerLogsInAndOpensHome() {
        val home = MainActivity::class.java
        type(page, R.id.et_phone, "13800000002")
        click(page, R.id.tv_getCode)
        assertEquals("验证码已发送成功！", awaitToast("验证码已发送成功！"))
        // Reads the code kept in the server's store for this phone and type 1; it is null if the
        // server kept none for that pair, which the next assertion catches.
        val code = LoginScreens.sentCode("13800000002", 1)
        assertNotNull(code)

        type(page, R.id.et_code, code!!)
        tick(page, R.id.cb_agreement)
        click(page, R.id.btn_login)

        assertEquals("登录成功", awaitToast("登录成功"))
        // The saved token must resolve in the server's store to the user of this phone, which
        // shows it came from this login's reply.
        val token = SpUtils.getInstance().decodeString("token")
        assertEquals("13800000002", StubServer.store!!.userForToken(token)?.phone)
        assertEquals(home.name, Screens.nextStarted()?.component?.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun phoneCodeAndAgreementAreChecked() {
        // Each step fixes one more field, so the next check in order (phone, code, agreement) is
        // the one that answers. The get-code toast is read with no idle, so that check shows its
        // toast on the click itself.
        type(page, R.id.et_phone, "12345")
        click(page, R.id.tv_getCode)
        assertEquals("请检查手机号格式是否正确！", LoginScreens.toast())
        click(page, R.id.btn_login)
        Screens.idle()
        assertEquals("手机号格式不对！", LoginScreens.toast())

        type(page, R.id.et_phone, "13800000002")
        click(page, R.id.btn_login)
        Screens.idle()
        assertEquals("验证码不能为空！", LoginScreens.toast())

        type(page, R.id.et_code, "123456")
        click(page, R.id.btn_login)
        Screens.idle()
        assertEquals("请先选择用户协议！", LoginScreens.toast())
        assertEquals("", SpUtils.getInstance().decodeString("token"))
        assertNull(Screens.nextStarted())
    }
}
