/*
 * Drives the app under Robolectric with scripted clicks and typing, then checks the texts on
 * screen, the current activity, toasts and records in StubServer's store. Most tests start from
 * mall(), which opens the third tab and waits for the goods list. The router is reset after each
 * test, and the one test that edits goods data restores a fresh server itself.
 */
package com.velvinia.treasure.parts

import com.google.gson.JsonArray
import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import com.velvinia.treasure.module_mall.ui.activity.CommodityDetailActivity
import com.velvinia.treasure.module_mall.ui.activity.ConfirmOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The mall tab: categories, goods detail with its spec, and an order that stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MallTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Fails at once unless both goods titles have appeared, so each test built on it starts from a
     * loaded list.
     */
    private fun mall(): Program = Program.start("13800000001").apply {
        step("click:tabNavi3")
        assertTrue(await { "营业执照办理" in texts() && "外卖店铺代运营" in texts() })
    }

    @Test
    fun aCategoryListsOnlyItsGoods() {
        val p = mall()
        p.steps("click:店铺运营;click:外卖代运营;click:textComplete")
        assertTrue(p.await { "外卖店铺代运营" in texts() && "营业执照办理" !in texts() })
    }

    @Test
    fun goodsBoughtWithASpecMakeAnOrderThatPaymentLeavesUnpaid() {
        // A lambda rather than a value, so user 10001's status-1 orders can be counted before and
        // after the purchase.
        val orders = { StubServer.store!!.list("orders").count { it.get("userId").asString == "10001" && it.get("status").asInt == 1 } }
        val unpaid = orders()
        val p = mall()
        p.step("click:食品经营许可代办")
        assertTrue(p.screen is CommodityDetailActivity)
        p.steps("click:规格;click:3次;click:textPayment")
        assertTrue(p.screen is ConfirmOrderActivity)
        assertTrue(p.await { texts().any { it.endsWith("3次") } })
        p.steps("click:textPayment;allow")
        assertTrue(p.await { toast() != null })
        // Some toast must appear, but not the success one, and the store must then hold exactly
        // one more status-1 order.
        assertNotEquals("支付成功", p.toast())
        assertEquals(unpaid + 1, orders())
        assertFalse(p.screen is ConfirmOrderActivity)
    }

    @Test
    fun aSpecWithNoQuantitiesShowsNoneOfAnotherSpecs() {
        Screens.server()
        val goods = StubServer.store!!.list("mallGoods").first { it.get("id").asInt == 1 }
        // Empties the quantity list of the goods' second spec before the app loads the goods.
        goods.getAsJsonArray("appGoodsSpecVOList")[1].asJsonObject.add("quantitySpec", JsonArray())
        try {
            val p = mall()
            p.steps("click:食品经营许可代办;click:规格")
            assertTrue("3次" in p.texts())
            // After switching spec, the 3次 option of the first spec must not remain on screen.
            p.step("click:饿了么")
            assertFalse("3次" in p.texts())
        } finally {
            // Runs even when an assertion fails, so later tests never see the edited goods.
            Screens.freshServer()
        }
    }

    @Test
    fun anOrderThatOpensMembershipSendsThePlanAndItsTotal() {
        val p = Program.start("13800000002")
        p.steps("click:tabNavi3;click:营业执照办理;click:立即购买")
        assertTrue(p.screen is ConfirmOrderActivity)
        assertTrue(p.await { "合计￥240" in texts() })
        p.step("click:imageOpenVip")
        // Both totals with membership exceed their plan price by 199 (298 − 99, 1098 − 899), not
        // by the 240 shown without it.
        assertTrue("会员开通" in p.texts() && "¥99.00" in p.texts() && "合计￥298.00" in p.texts())
        p.step("click:12个月")
        assertTrue("¥899.00" in p.texts() && "合计￥1098.00" in p.texts())
        p.step("click:imageOpenVip")
        assertTrue("会员开通" !in p.texts() && "合计￥240" in p.texts())
        // The first click on checkBOX1 leaves it in a state that payment refuses; the click in the
        // next step flips it.
        p.steps("click:imageOpenVip;click:checkBOX1;click:textPayment")
        assertEquals("请同意《会员开通协议》", p.toast())
        p.steps("click:checkBOX1;click:textPayment;allow")
        assertTrue(p.await { toast() != "请同意《会员开通协议》" })
        // The newest order is the one just paid: user 10002, membership on, the 12-month plan and
        // the 1098 total.
        val order = StubServer.store!!.list("orders").last()
        assertEquals(listOf("10002", "1", "12", "1098"),
            listOf("userId", "openMember", "pricePlanId", "shouldAmount").map { order.get(it).asString })
    }
}
