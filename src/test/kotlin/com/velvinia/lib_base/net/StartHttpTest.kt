/*
 * Runs startHttp in both forms against the StubServer started by Screens.server in setUp. The
 * callback form takes success and error lambdas, and the suspending form is run under runBlocking.
 * logIn stores a token made by the server's store, plus that user's userId, so requests carry that
 * login. The cases are: code "1" passes the body on; code "0" reaches the caller and shows a toast
 * while the token stays; a 404 or a refused connection surfaces as ApiException; code "401" clears
 * the stored login keys and starts Login2Activity.
 */
package com.velvinia.lib_base.net

import android.os.Looper
import com.velvinia.lib_base.api.BaseApi
import com.velvinia.lib_base.api.BaseApiUtil
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.net.exception.ApiException
import com.velvinia.lib_base.net.exception.ExceptionHandle
import com.velvinia.treasure.Screens
import com.velvinia.treasure.api.MainApi
import com.velvinia.treasure.login.LoginScreens
import com.velvinia.treasure.login.ui.Login2Activity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import stubserver.StubServer
import java.net.ServerSocket

/** startHttp against the stand-in server: success, error code, HTTP failure, expired login. */
@RunWith(RobolectricTestRunner::class)
class StartHttpTest {

    /**
     * Collects what the callback form delivers: the body or the error, and whether that callback
     * ran on the main looper.
     */
    private class Outcome<T> {
        var body: T? = null
        var error: Throwable? = null
        var onMain = false
        /**
         * Used as the stop condition in callBack. A success callback that passes a null body never
         * counts as done.
         */
        val done get() = body != null || error != null
    }

    @Before
    fun setUp() = Screens.server()

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * The phone must belong to a seed user of a running server; otherwise a !! throws
     * NullPointerException.
     */
    private fun logIn(phone: String) {
        val store = StubServer.store!!
        val user = store.userByPhone(phone)!!
        SpUtils.getInstance().encode("token", store.newToken(user))
        SpUtils.getInstance().encode("userId", user.userId)
    }

    /** The callback form, waited for on the main looper. */
    private fun <T> callBack(call: Call<T>): Outcome<T> {
        val outcome = Outcome<T>()
        startHttp(call, {
            outcome.onMain = Looper.myLooper() == Looper.getMainLooper()
            outcome.body = it
        }, {
            outcome.onMain = Looper.myLooper() == Looper.getMainLooper()
            outcome.error = it
        })
        // Pumps with a limit of 10_000 until either callback has fired, then fails with "no
        // answer" if neither did.
        Screens.idle(10_000) { outcome.done }
        assertTrue("no answer", outcome.done)
        return outcome
    }

    /**
     * Builds BaseApi on any base URL, so a test can aim at a path the server does not serve or at
     * a port with no listener.
     */
    private fun baseApiAt(url: String): BaseApi =
        RetrofitManager.getInstance().getBaseUrlRetrofit(url).create(BaseApi::class.java)

    @Test
    fun successHandsTheBodyOverWithTheStoredToken() {
        logIn("13800000001")
        // Seed user 10001 gets code "1" with data true, and after logging in 13800000002 the same
        // call for 10002 gets data false.
        val authed = callBack(BaseApiUtil.baseApi.checkIsAuth("10001"))
        assertEquals("1", authed.body!!.code)
        assertEquals(true, authed.body!!.data)
        assertTrue(authed.onMain)

        // The suspending form returns the body itself instead of handing it to a callback.
        val user = runBlocking { startHttp(RetrofitManager.getInstance().service(MainApi::class.java).getUserInfo()) }
        assertEquals("1", user.code)
        assertEquals("10001", user.data!!.userId)
        assertEquals("张小明", user.data!!.userInfoVO!!.fullname)

        logIn("13800000002")
        assertEquals(false, callBack(BaseApiUtil.baseApi.checkIsAuth("10002")).body!!.data)
    }

    @Test
    fun serverErrorCodeReachesTheCallerAndIsShownKeepingTheLogin() {
        logIn("13800000001")
        // The token is taken before the call to prove that an error code other than 401 leaves it
        // stored.
        val token = SpUtils.getInstance().decodeString("token")
        val answer = callBack(BaseApiUtil.baseApi.checkIsAuth("99999"))
        assertEquals("0", answer.body!!.code)
        assertEquals("用户不存在", answer.body!!.message)
        assertEquals("用户不存在", LoginScreens.awaitToast("用户不存在"))
        assertEquals(token, SpUtils.getInstance().decodeString("token"))
        // No screen is started, unlike the 401 case.
        assertNull(Screens.nextStarted())
    }

    @Test
    fun httpFailureGoesToTheErrorSide() {
        logIn("13800000001")
        // The extra path under BASE_URL answers HTTP 404. Both forms wrap this in an ApiException
        // whose cause's message starts with "HTTP 404", and the callback form still calls back on
        // the main looper.
        val missing = callBack(baseApiAt(UrlConstant.BASE_URL + "no-such-service/").checkIsAuth("10001"))
        assertNull(missing.body)
        assertTrue(missing.error is ApiException)
        assertTrue(missing.error!!.cause!!.message!!, missing.error!!.cause!!.message!!.startsWith("HTTP 404"))
        assertTrue(missing.onMain)
        try {
            runBlocking { startHttp(baseApiAt(UrlConstant.BASE_URL + "no-such-service/").checkIsAuth("10001")) }
            fail("an HTTP 404 must throw")
        } catch (e: ApiException) {
            assertTrue(e.cause!!.message!!.startsWith("HTTP 404"))
        }

        // ServerSocket(0) takes a free port and use closes it at once, so a connection to that
        // port is refused.
        val closed = ServerSocket(0).use { it.localPort }
        try {
            runBlocking { startHttp(baseApiAt("http://127.0.0.1:$closed/").checkIsAuth("10001")) }
            fail("a refused connection must throw")
        } catch (e: ApiException) {
            // ExceptionHandle maps a refused connection to the network-failure message.
            assertEquals("网络连接失败，请检查网络", ExceptionHandle.getExceptionMsg(e))
        }
        assertTrue(callBack(baseApiAt("http://127.0.0.1:$closed/").checkIsAuth("10001")).error != null)
    }

    @Test
    fun code401ClearsTheLoginAndOpensTheLoginScreen() {
        // The server answers "expired-token" with code "401".
        SpUtils.getInstance().encode("token", "expired-token")
        SpUtils.getInstance().encode("userId", "10001")
        // An enterprise is stored too, to show that the 401 path clears it along with token and
        // userId.
        SpUtils.getInstance().encode("enterprise", "{\"id\":1}")

        val answer = callBack(BaseApiUtil.baseApi.checkIsAuth("10001"))
        assertEquals("401", answer.body!!.code)
        // A further idle lets work queued after the callback run before the store and the started
        // screen are checked.
        Screens.idle()

        assertEquals("", SpUtils.getInstance().decodeString("token"))
        assertEquals("", SpUtils.getInstance().decodeString("userId"))
        assertEquals("", SpUtils.getInstance().decodeString("enterprise"))
        assertEquals(Login2Activity::class.java.name, Screens.nextStarted()?.component?.className)
    }
}
