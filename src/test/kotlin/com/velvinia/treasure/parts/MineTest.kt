/*
 * Robolectric tests of the mine tab and the pages it leads to: profile, password and phone
 * changes, VIP purchase, orders, enterprise switching, sharing, the about page, and a certificate
 * application reached from search. Each test drives the app with scripted steps and checks texts,
 * the activity shown, toasts, intents sent outside the app, MediaStore or StubServer's records.
 * Because tearDown restarts the server after every test, a change one test makes to users or
 * orders never reaches the next.
 */
package com.velvinia.treasure.parts

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.mirovel.dynamic_form.access.ui.realnameauth.RealNameAuthedActivity
import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.ui.Login2Activity
import com.velvinia.treasure.mine.ui.activity.AboutActivity
import com.velvinia.treasure.mine.ui.activity.MineVipActivity
import com.velvinia.treasure.mine.ui.activity.myorder.OrderDetailActivity
import com.velvinia.treasure.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The mine tab's jobs; a test that changes the server's users starts it afresh after. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MineTest {

    @After
    fun tearDown() {
        Screens.resetRouter()
        Screens.freshServer()
    }

    /**
     * Tests that change account data pass 13800000002, leaving the default account's data to the
     * others.
     */
    private fun mine(phone: String = "13800000001"): Program = Program.start(phone).apply {
        step("click:tabNavi4")
        assertTrue(await { "账户与安全" in texts() })
    }

    @Test
    fun profileShowsVipEndAndOpensTheRealName() {
        val p = mine()
        assertTrue(p.await { "张小明" in texts() && texts().any { it.contains("2030-12-31") } })
        p.step("click:mTvTrueName")
        assertTrue(p.await { screen is RealNameAuthedActivity })
    }

    @Test
    fun changedPasswordLogsIn() {
        val p = mine("13800000002")
        p.steps("click:mTvAccountSecurity;click:mTvChangePwd;type:et_phone=13800000002;type:et_password=Test1234;click:btn_next")
        p.steps("type:et_password=Neu12345;type:et_password_confirm=Neu12345;click:btn_next")
        assertTrue(p.await { screen is Login2Activity })
        // The agreement text appears only sometimes on the login page, so it is clicked only when
        // shown.
        if ("同意并继续" in p.texts()) p.step("click:同意并继续")
        p.steps("type:et_phone=13800000002;type:et_password=Neu12345;click:cb_agreement;click:btn_login")
        assertTrue(p.await { screen is MainActivity })
    }

    @Test
    fun changedPhoneAsksToLogInAgain() {
        val p = mine("13800000002")
        p.steps("click:mTvAccountSecurity;click:mLlChangePhone;type:tv_phone=13800000099;click:tv_getCode")
        // The code is written as a placeholder naming the new number, not as a fixed code.
        p.steps("type:et_code_change_phone={sms:13800000099:4};click:btn_next")
        assertTrue(p.await { screen is Login2Activity })
        // After the change, the store must hold a user under the new number.
        assertEquals("13800000099", StubServer.store!!.userByPhone("13800000099")?.phone)
    }

    @Test
    fun vipPurchaseStaysUnpaid() {
        val p = mine("13800000002")
        p.step("click:cl_VIP_auth")
        assertTrue(p.screen is MineVipActivity)
        assertTrue(p.await { "12个月" in texts() })
        p.steps("click:12个月;click:mTvPrivacy1;click:mTvCommit;click:tvPayConfirm")
        // Waits until the payment confirmation is gone while still on MineVipActivity; the user
        // must then still not be a VIP.
        assertTrue(p.await { screen is MineVipActivity && "确认支付" !in texts() })
        assertTrue(!StubServer.store!!.userByPhone("13800000002")!!.isVip)
    }

    @Test
    fun ordersListCancelAndDetailStayUnpaid() {
        val p = mine()
        p.step("click:mTvMyOrder")
        assertTrue(p.await { "待付款" in texts() })
        // Cancels the first order through the confirm dialog, then opens an order's detail by its
        // title.
        p.step("click:textCancelOrder")
        p.step("click:确定取消")
        assertTrue(p.await { toast() == "订单取消成功" })
        p.step("click:textTitle")
        assertTrue(p.await { screen is OrderDetailActivity })
    }

    @Test
    fun payingFromAnOrderDetailLeavesItUnpaid() {
        // A fresh server here as well, so orders added by tests that do not restart it, such as
        // MallTest's purchase test, cannot change this order list.
        Screens.freshServer()
        val p = mine()
        p.steps("click:mTvMyOrder;click:textTitle;click:textPayment")
        assertTrue(p.await { "¥ 300.00" in texts() })
        p.step("click:tvPayConfirm")
        assertTrue(p.await { "支付未完成" in texts() })
        // The order paid on screen must keep status 1 in the store; single() also fails if its
        // trade number is not unique.
        assertEquals(1, StubServer.store!!.list("orders").single { it.get("tradeNo").asString == "T202401050001" }.get("status").asInt)
    }

    @Test
    fun enterpriseSwitchAndShareAndAbout() {
        val p = mine()
        p.steps("click:mTvSwitchShop;click:小明便利店;back")
        assertTrue(p.await { screen is MainActivity })
        p.step("click:mTvShareApp")
        assertTrue(p.await { "保存二维码" in texts() })
        p.step("click:tvCancel")
        p.step("click:mTvAboutMine")
        assertTrue(p.screen is AboutActivity)
        p.step("click:tvTel")
        // Calling from the about page must send a dial intent outside the app.
        assertEquals(Intent.ACTION_DIAL, p.outside.last().action)
    }

    @Test
    fun theSharePictureGoesToWeChatAndIsSaved() {
        val p = mine()
        p.steps("click:mTvShareApp;click:tvWeChat")
        // The outgoing intent carries the one addressed to WeChat's package in EXTRA_INTENT, as a
        // chooser intent does.
        val shared = p.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.tencent.mm", shared.`package`)
        val media = p.screen.contentResolver
        assertTrue(media.openInputStream(shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes().isNotEmpty() })
        p.step("click:tvDownload")
        assertEquals("图片已保存到相册", p.toast())
        // Exactly two images must be in MediaStore after the share and the one download.
        assertEquals(2, media.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count })
    }

    @Test
    fun electronicCertificateApplicationShowsTheLegalRepresentative() {
        val p = Program.start("13800000001")
        p.steps("click:clSearch;type:etSearch=电子证照;click:ivSearch;click:电子证照;click:header_card;click:食品经营许可证")
        assertTrue(p.await { "法定代表人：张小明" in texts() })
        p.step("click:btn_apply")
        // Applying before ticking cb_item must show no dialog; comparing with true counts a
        // missing dialog as not showing.
        assertFalse("申请 waits for the enterprise's box", ShadowDialog.getLatestDialog()?.isShowing == true)
        p.steps("click:cb_item;click:btn_apply")
        assertTrue(p.await { toast() == "申请成功" })
    }
}
