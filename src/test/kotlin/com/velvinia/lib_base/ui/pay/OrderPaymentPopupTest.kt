/*
 * Shows OrderPaymentPopup through XPopup on a plain Activity, picks a payment way, taps confirm
 * and waits for the popup to close. It then checks the StubServer store. A membership purchase
 * adds one order with status 1 and leaves the user without VIP, while paying an existing order by
 * WeChat keeps status 1 and an empty payTime. In both cases payResult ends as 2.
 */
package com.velvinia.lib_base.ui.pay

import android.app.Activity
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.velvinia.lib_base.R
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.model.pay.PaymentData
import com.velvinia.lib_base.ui.pay.xpopup.OrderPaymentPopup
import com.velvinia.treasure.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Paying through the popup: the payment stand-in answers unpaid, so nothing gets paid. */
@RunWith(RobolectricTestRunner::class)
class OrderPaymentPopupTest {

    /**
     * A plain Activity, fully set up in setUp, so the popup has a window to attach to.
     */
    private lateinit var host: Activity

    @Before
    fun setUp() {
        Screens.server()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Returns the userId so the test can match the new order's owner.
     */
    private fun logIn(phone: String): String {
        val store = StubServer.store!!
        val user = store.userByPhone(phone)!!
        SpUtils.getInstance().encode("token", store.newToken(user))
        SpUtils.getInstance().encode("userId", user.userId)
        return user.userId
    }

    /** Shows the popup, picks the way, taps pay, waits until it closes; the dismiss callbacks seen. */
    private fun pay(popup: OrderPaymentPopup, way: Int): Int {
        // Counts onDismiss calls, so the tests can require exactly one.
        var dismissed = 0
        XPopup.Builder(host).setPopupCallback(object : SimpleCallback() {
            override fun onDismiss(popupView: BasePopupView?) {
                dismissed++
            }
        }).asCustom(popup).show()
        // way is a view id such as R.id.tvPayAlipay; it is clicked before confirm so the chosen
        // way is set when confirm runs.
        popup.findViewById<View>(way).performClick()
        popup.findViewById<View>(R.id.tvPayConfirm).performClick()
        // Waits with a limit of 10_000 for the first dismiss. If none comes the result is 0 and
        // the caller's assertEquals(1, …) fails.
        Screens.idle(10_000) { dismissed > 0 }
        return dismissed
    }

    @Test
    fun membershipPurchaseCreatesTheOrderAndLeavesItUnpaid() {
        val userId = logIn("13800000002")
        // The count before paying proves that exactly one order is added.
        val before = StubServer.store!!.list("orders").size
        val popup = OrderPaymentPopup(host,
            PaymentData("", "年度会员", "", "12个月", "899.0", connId = 12, isVip = true))

        assertEquals(1, pay(popup, R.id.tvPayAlipay))

        assertEquals(2, popup.payResult)
        val orders = StubServer.store!!.list("orders")
        assertEquals(before + 1, orders.size)
        val order = orders.last()
        assertEquals(userId, order.get("userId").asString)
        assertEquals(1, order.get("status").asInt)
        assertTrue(order.get("isMemberGoods").asBoolean)
        // compareTo ignores scale, whereas BigDecimal.equals would tell 899 from 899.0 or 899.00.
        assertEquals(0, java.math.BigDecimal("899").compareTo(order.get("shouldAmount").asBigDecimal))
        assertEquals(false, StubServer.store!!.userById(userId)!!.isVip)
    }

    @Test
    fun payingAnExistingOrderByWeChatLeavesItUnpaid() {
        logIn("13800000001")
        // The order object is held across the payment and read again afterwards.
        val order = StubServer.store!!.list("orders").first { it.get("tradeNo").asString == "T202401050001" }
        assertEquals(1, order.get("status").asInt)
        val popup = OrderPaymentPopup(host,
            PaymentData("2", "食品经营许可代办", "美团", "1次", "300.0", "T202401050001"), true)

        assertEquals(1, pay(popup, R.id.tvPayWeChat))

        assertEquals(2, popup.payResult)
        assertEquals(1, order.get("status").asInt)
        assertNotNull(order.get("payTime"))
        assertEquals("", order.get("payTime").asString)
    }
}
