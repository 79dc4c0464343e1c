/*
 * Checks the privacy consent popup that the login screen shows while consent is not stored.
 * Agreeing stores isAgree and removes the popup, cancelling finishes the screen, the isLogout
 * extra skips the popup, and both links in its text open a web page screen. Tests store nothing
 * before opening; openLogin builds the screen with an optional intent and runs the looper so the
 * popup is in place.
 */
package com.velvinia.treasure.login

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.ui.webview.WebViewFragment
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens.click
import com.velvinia.treasure.login.ui.Login2Activity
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

/** The privacy consent popup on the login screen. */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentTest {

    @Before
    fun setUp() = Screens.server()

    @After
    fun tearDown() = Screens.resetRouter()

    private fun openLogin(intent: Intent? = null): Login2Activity {
        val login = Robolectric.buildActivity(Login2Activity::class.java, intent).setup().get()
        Screens.idle()
        return login
    }

    @Test
    fun agreeStoresConsentAndKeepsTheScreen() {
        val login = openLogin()
        // The popup's views are found through the activity's findViewById, so a null result later
        // means they are no longer in its view tree.
        assertNotNull("the popup shows", login.findViewById(R.id.tv_confirm))
        click(login.window.decorView, R.id.tv_confirm)
        assertTrue(SpUtils.getInstance().decodeBoolean("isAgree"))
        assertNull("the popup is gone", login.findViewById(R.id.tv_confirm))
        assertFalse(login.isFinishing)

        // Once agreed, the next login screen asks no more.
        assertNull(openLogin().findViewById(R.id.tv_confirm))
    }

    @Test
    fun disagreeClosesTheLoginScreen() {
        val login = openLogin()
        click(login.window.decorView, R.id.tv_cancel)
        assertFalse(SpUtils.getInstance().decodeBoolean("isAgree"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun noPopupAfterLogout() {
        val login = openLogin(Intent().putExtra("isLogout", true))
        assertNull(login.findViewById(R.id.tv_confirm))
    }

    @Test
    fun linksOpenTheAgreementAndPrivacyPages() {
        val login = openLogin()
        val content = login.findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        for ((label, url) in listOf("《用户协议》" to UrlConstant.USER_AGREEMENT_URL, "《隐私条款》" to UrlConstant.USER_PRIVACY_URL)) {
            // One past the label's start puts the point inside the label, so a span that ends
            // where the label begins is not picked. single fails if no span, or more than one,
            // covers that point.
            val at = text.indexOf(label) + 1
            text.getSpans(at, at, ClickableSpan::class.java).single().onClick(content)
            val started = Screens.nextStarted()!!
            assertEquals(ContainerActivity::class.java.name, started.component?.className)
            // Builds the started screen from its intent, then idles so its fragment is added.
            val page = Screens.open<ContainerActivity>(started)
            Screens.idle()
            val fragment = page.supportFragmentManager.fragments.single()
            assertTrue(fragment is WebViewFragment)
            assertEquals(url, fragment.arguments?.getString("url"))
            // The title is the label without its brackets: trim removes 《 and 》 from both ends.
            assertEquals(label.trim('《', '》'), page.findViewById<TextView>(com.velvinia.lib_base.R.id.lib_base_container_title).text)
        }
    }
}
