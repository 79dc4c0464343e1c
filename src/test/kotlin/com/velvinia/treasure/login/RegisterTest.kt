/*
 * Drives the registration screen against the stub server: asking for a code of type 2, registering
 * a new phone, the automatic login that follows, the field checks in order, and a phone that is
 * already taken. setUp builds the screen with no stored consent and uses its decor view as the
 * root for finding fields. Each test then reads the toast, the server's store, the saved token and
 * the next started intent.
 */
package com.velvinia.treasure.login

import android.view.View
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens.awaitToast
import com.velvinia.treasure.login.LoginScreens.click
import com.velvinia.treasure.login.LoginScreens.type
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

/** Registration, then its automatic login. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    private lateinit var register: RegisterActivity
    private lateinit var screen: View

    @Before
    fun setUp() {
        Screens.server()
        register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        Screens.idle()
        screen = register.window.decorView
    }

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * The automatic login after registering encrypts the password with the public key written in
     * RegisterViewModel, which the stand-in server (having its own key pair) cannot decrypt: the
     * account is made, the login is refused with the server's message and the screen stays.
     */
    @Test
    fun registersThenTriesTheAutomaticLogin() {
        // The phone belongs to no user yet, so the server does not refuse it as taken and the test
        // can repeat within one server run.
        val phone = LoginScreens.freshPhone()
        type(screen, R.id.et_phone, phone)
        click(screen, R.id.tv_getCode)
        assertEquals("验证码已发送成功！", awaitToast("验证码已发送成功！"))
        val code = LoginScreens.sentCode(phone, 2)
        assertNotNull(code)

        type(screen, R.id.et_code, code!!)
        type(screen, R.id.et_password, "Newpass1")
        click(screen, R.id.btn_confirm)

        // Only the start of the toast is matched. The assertion's message is the toast itself, so
        // a failure shows what did appear.
        Screens.idle(10_000) { LoginScreens.toast()?.startsWith("密码无法解密") == true }
        assertTrue(LoginScreens.toast(), LoginScreens.toast()!!.startsWith("密码无法解密"))
        val user = StubServer.store!!.userByPhone(phone)
        assertNotNull("registered", user)
        // The account holds this password, so registration succeeded even though the login then
        // failed.
        assertTrue(StubServer.store!!.passwordMatches(user!!, "Newpass1"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading).visibility)
        assertEquals("", SpUtils.getInstance().decodeString("token"))
        assertNull(Screens.nextStarted())
        assertFalse(register.isFinishing)
    }

    @Test
    fun phoneCodeAndPasswordAreChecked() {
        // A four-digit phone fails at both buttons, each with its own message. Later steps fill
        // one more field each time, reaching the code check and then the password check.
        type(screen, R.id.et_phone, "1380")
        click(screen, R.id.tv_getCode)
        assertEquals("手机号格式不正确！", LoginScreens.toast())
        click(screen, R.id.btn_confirm)
        Screens.idle()
        assertEquals("手机号格式不对！", LoginScreens.toast())

        type(screen, R.id.et_phone, LoginScreens.freshPhone())
        click(screen, R.id.btn_confirm)
        Screens.idle()
        assertEquals("验证码不能为空！", LoginScreens.toast())

        type(screen, R.id.et_code, "123456")
        click(screen, R.id.btn_confirm)
        Screens.idle()
        assertEquals("密码不能为空！", LoginScreens.toast())
        assertNull(Screens.nextStarted())
    }

    @Test
    fun takenPhoneShowsTheServerMessage() {
        // This seeded phone is already taken. The taken-phone message is expected even though this
        // code was never sent.
        type(screen, R.id.et_phone, "13800000001")
        type(screen, R.id.et_code, "123456")
        type(screen, R.id.et_password, "Test1234")
        click(screen, R.id.btn_confirm)
        assertEquals("该手机号已注册", awaitToast("该手机号已注册"))
        Screens.idle(10_000) { screen.findViewById<View>(R.id.loading).visibility == View.GONE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading).visibility)
        assertNull(Screens.nextStarted())
    }
}
