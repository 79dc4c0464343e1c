/*
 * Opens the message centre through its route as a logged-in user, then taps type rows and message
 * rows and checks what is shown and which screen starts next. Login is set up by storing a token
 * issued by the server's store for one phone number, together with a user id, in SpUtils before
 * the centre is navigated, so that its requests run as that user. The messages in the server's
 * store are state shared across tests. Opening a message marks it read there, and tearDown puts
 * messages 2, 3, 15, 16 and 17 back to unread so every test sees the same unread counts. Every
 * screen start goes through started(), which waits for the intent.
 */
package com.velvinia.treasure.message

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.mirovel.dynamic_form.access.ui.records.RecordsDetailActivity
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.treasure.Screens
import com.velvinia.treasure.login.LoginScreens
import com.velvinia.treasure.main.ui.activity.employee.EmployeeListActivity
import com.velvinia.treasure.message.ui.MessageAdapter
import com.velvinia.treasure.message.ui.MessageListActivity
import com.velvinia.treasure.mine.ui.activity.MineVipActivity
import com.velvinia.treasure.mine.ui.activity.myorder.OrderDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The message centre (/message/home) and one type's message list, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {

    /**
     * Both are set afresh in setUp for each test; types holds the four type rows once they are
     * loaded.
     */
    private lateinit var centre: MessageMainActivity
    private lateinit var types: RecyclerView

    /**
     * The order is needed. Start the server, reset ARouter and bind it to this test's application,
     * store the token and user id, and only then navigate, so the centre's first request already
     * carries the login.
     */
    @Before
    fun setUp() {
        Screens.server()
        // A test class run before this one may leave ARouter bound to its own application.
        Screens.resetRouter()
        ARouter.init(RuntimeEnvironment.getApplication())
        val store = StubServer.store!!
        // The token is issued by the store for the user with this phone number; the !! fails the
        // test if the store has no such user.
        SpUtils.getInstance().encode("token", store.newToken(store.userByPhone("13800000001")!!))
        SpUtils.getInstance().encode("userId", "10001")
        ARouter.getInstance().build("/message/home").navigation()
        centre = Screens.open(started())
        types = centre.findViewById(R.id.rvMessageType)
        // Waits both for the adapter to hold 4 types and for 4 child views, because row() searches
        // only laid-out children.
        Screens.idle(10_000) { types.adapter!!.itemCount == 4 && types.childCount == 4 }
    }

    @After
    fun tearDown() {
        StubServer.store!!.list("messages").filter { it.get("id").asInt in listOf(2, 3, 15, 16, 17) }
            .forEach { it.addProperty("read", false) }
        Screens.resetRouter()
    }

    /** The next screen the program starts (ARouter may start it from the main looper's queue). */
    private fun started(): Intent {
        // Polls nextStarted() for up to 10 seconds and keeps the first non-null intent; if none
        // was captured, the !! fails the test.
        var next: Intent? = null
        Screens.idle(10_000) { Screens.nextStarted()?.also { next = it } != null }
        return next!!
    }

    /**
     * Matches only rows that are currently laid out, by exact title; first() throws if no row has
     * that title.
     */
    private fun row(name: String): View = (0 until types.childCount).map { types.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_title).text == name }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Waits until at least one message row is laid out, so callers can take getChildAt(0) right
     * away.
     */
    private fun openList(name: String): RecyclerView {
        row(name).performClick()
        val list: MessageListActivity = Screens.open(started())
        val messages = list.findViewById<RecyclerView>(R.id.rvMessage)
        Screens.idle(10_000) { messages.childCount > 0 }
        return messages
    }

    @Test
    fun showsTypesWithUnreadCountsLatestMessageAndService() {
        // The system type shows an unread badge of 4 and its latest message, and the activity type
        // hides its badge. The fourth row is the customer-service entry and is checked by
        // position.
        assertEquals("4", text(row("系统消息"), R.id.tv_message_num))
        assertEquals("您的实名认证已通过。", text(row("系统消息"), R.id.tv_message))
        assertEquals("订单 T202401050001 待付款。", text(row("订单消息"), R.id.tv_message))
        assertEquals(View.GONE, row("活动消息").findViewById<View>(R.id.tv_message_num).visibility)
        assertEquals("客服消息", text(types.getChildAt(3), R.id.tv_title))
    }

    @Test
    fun emptyTypeSaysNoMessages() {
        // An empty type gives a toast instead of a list screen, so no screen is started.
        row("活动消息").performClick()
        assertEquals("暂无消息哦！", LoginScreens.awaitToast("暂无消息哦！"))
        assertNull(Screens.nextStarted())
    }

    @Test
    fun listLoadsPagesPastTheFirstAndStops() {
        val messages = openList("订单消息")
        // adapters[1] of the ConcatAdapter is cast to MessageAdapter; the cast fails if the
        // concatenated adapters change order.
        val adapter = (messages.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[1] as MessageAdapter
        // Scrolling to position 9, the end of the first ten-message page, loads a second page and
        // brings the count to 12. Scrolling on to 11 and idling 500 ms leaves it at 12, so no
        // third page was loaded.
        messages.scrollToPosition(9)
        Screens.idle(10_000) { adapter.itemCount == 12 }
        messages.scrollToPosition(11)
        Screens.idle(500)
        assertEquals(12, adapter.itemCount)
        assertEquals("订单 T202312014 已支付。", adapter.snapshot()[11]?.content)
    }

    @Test
    fun openingAnUnreadMessageMarksItReadAndOpensItsDestination() {
        val first = openList("订单消息").getChildAt(0)
        assertEquals("订单待付款", text(first, R.id.tv_message_subject))
        // The detail arrow is hidden once the read call returns. Only after that is the started
        // intent checked: it is the order detail with the message's trade number, and message 3 is
        // read in the store.
        first.findViewById<View>(R.id.iv_message_detail).performClick()
        Screens.idle(10_000) { first.findViewById<View>(R.id.iv_message_detail).visibility == View.GONE }
        val next = started()
        assertEquals(OrderDetailActivity::class.java.name, next.component?.className)
        assertEquals("T202401050001", next.getStringExtra("tradeNo"))
        assertTrue(StubServer.store!!.list("messages").first { it.get("id").asInt == 3 }.get("read").asBoolean)
    }

    @Test
    fun openingAMessageWithoutDestinationSaysSo() {
        val first = openList("系统消息").getChildAt(0)
        first.findViewById<View>(R.id.iv_message_detail).performClick()
        assertEquals("无详情内容", LoginScreens.awaitToast("无详情内容"))
        assertNull(Screens.nextStarted())
    }

    @Test
    fun filingEmployeeAndVipMessagesOpenTheirScreens() {
        val list = openList("系统消息")
        for ((subject, screen) in listOf("备案审核通过" to RecordsDetailActivity::class.java,
                "健康证即将到期" to EmployeeListActivity::class.java, "会员开通成功" to MineVipActivity::class.java)) {
            // Looks among laid-out rows only; the loop scrolls 100 pixels at a time while the list
            // can still move down. The list is never scrolled back, so the subjects must be given
            // in list order.
            val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text(it, R.id.tv_message_subject) == subject } }
            while (row() == null && list.canScrollVertically(1)) list.scrollBy(0, 100).also { Screens.idle() } // rows in list order
            row()!!.findViewById<View>(R.id.iv_message_detail).performClick()
            assertEquals(screen.name, started().component?.className)
        }
        // Opening the three messages marked ids 15 to 17 read on the server.
        assertTrue(StubServer.store!!.list("messages").filter { it.get("id").asInt in 15..17 }.all { it.get("read").asBoolean })
    }
}
