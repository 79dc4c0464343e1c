/*
 * Checks the employee list for three enterprises after logging in through the dynamic form helper.
 * It covers paging by twenty, the empty view, and whether the title's add action shows. Employees
 * come from the stub server, seeded through EmployeeScreens. The list loads asynchronously, so
 * every check follows a bounded wait. Load-more is triggered by calling the layout's private
 * listener directly.
 */
package com.velvinia.treasure.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.FormScreens
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velvinia.lib_base.view.MyTitleLayout
import com.velvinia.treasure.Screens
import com.velvinia.treasure.main.ui.adapter.employee.EmployeeListAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 员工管理: the enterprise's employees page by page, the empty view, and "add" by enterprise state. */
@RunWith(RobolectricTestRunner::class)
class EmployeeListActivityTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /** The user's pull-up at the end of the list (the layout's load-more listener). */
    private fun loadMore(refresh: SmartRefreshLayout) {
        // The listener is taken by reflection from SmartRefreshLayout's private field, since no
        // drag gesture is played.
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (listener.get(refresh) as com.scwang.smart.refresh.layout.listener.OnLoadMoreListener).onLoadMore(refresh)
    }

    /** Waits, letting frames and timers run, until [done]. */
    private fun await(done: () -> Boolean) {
        // Gives up after 10 seconds without failing; the assertions that follow report what is
        // still missing.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the main scheduler by 20 ms per round and sleeps 10 ms, so background work
            // can post its results.
            Screens.advance(20)
            Thread.sleep(10)
        }
    }

    @Test
    fun anEnterpriseUnderTrusteeshipListsItsEmployeesTwentyAPage() {
        Screens.freshServer() // the employees other tests added are gone
        FormScreens.login("13800000003")
        // 24 added employees plus the seeded one make 25, so pages of 20 give 20 rows, then 5
        // more.
        for (i in 1..24) EmployeeScreens.seed(3, "员工%02d".format(i)) // and the seeded 陈小芳
        val list = EmployeeScreens.openList(3)
        val adapter = list.findViewById<RecyclerView>(R.id.recyclerView).adapter as EmployeeListAdapter
        val add = list.findViewById<MyTitleLayout>(R.id.titleLayout).getTitleRight()
        await { adapter.data.size == 20 && add.visibility == View.VISIBLE }
        assertEquals(20, adapter.data.size)
        assertEquals(View.VISIBLE, add.visibility) // inTrayState 2
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        loadMore(refresh)
        // The second page brings the total to 25, ending with 员工24.
        await { adapter.data.size == 25 }
        assertEquals("员工24", adapter.data.last().empName)
        loadMore(refresh)
        // This wait runs its full 10 seconds, because the size is expected to stay at 25.
        await { adapter.data.size > 25 } // a third page would add nothing
        assertEquals(25, adapter.data.size)
        assertFalse(adapter.hasEmptyView())
    }

    @Test
    fun anEnterpriseNotUnderTrusteeshipCannotAddAndAnEmptyListShowsTheEmptyView() {
        FormScreens.login("13800000001")
        val list = EmployeeScreens.openList(2)
        val adapter = list.findViewById<RecyclerView>(R.id.recyclerView).adapter as EmployeeListAdapter
        await { adapter.hasEmptyView() }
        assertTrue(adapter.hasEmptyView())
        assertEquals(0, adapter.data.size)
        // The load-more flag is read by reflection from SmartRefreshLayout; for this empty list it
        // is off.
        val loadMore = SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }
        assertFalse(loadMore.getBoolean(list.findViewById(R.id.refreshLayout)))
        assertEquals(View.GONE, list.findViewById<MyTitleLayout>(R.id.titleLayout).getTitleRight().visibility)

        // Another enterprise in state 1: its employees show, with the expired certificate marked.
        val other = EmployeeScreens.openList(1)
        val rows = other.findViewById<RecyclerView>(R.id.recyclerView).adapter as EmployeeListAdapter
        await { rows.data.size == 2 }
        assertEquals(listOf("王小红", "李大明"), rows.data.map { it.empName })
        // The states are listed in the same order as the names above, so 李大明 holds the 0.
        assertEquals(listOf(1, 0), rows.data.map { it.healthCertificateState })
        assertEquals(View.GONE, other.findViewById<MyTitleLayout>(R.id.titleLayout).getTitleRight().visibility)
    }
}
