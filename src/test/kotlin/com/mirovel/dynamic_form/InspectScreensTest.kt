/*
 * Opens the inspection screens through their router path and checks what they show for the
 * enterprise that DynformScreens.login stores as chosen. openList waits until the list's adapter
 * has data or an empty view, and openDetail taps a laid-out row and waits for the detail content.
 * Tests then read the texts of rows and layouts. Some tests change the stub store before logging
 * in, either emptying one inspection's reasons or adding 25 inspections, to check the cause text
 * and the paging.
 */
package com.mirovel.dynamic_form

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.androidkun.xtablayout.XTabLayout
import com.mirovel.dynamic_form.DynformScreens.await
import com.mirovel.dynamic_form.DynformScreens.enterprise
import com.mirovel.dynamic_form.DynformScreens.login
import com.mirovel.dynamic_form.DynformScreens.texts
import com.mirovel.dynamic_form.access.adapter.inspect.AdapterInspectList
import com.mirovel.dynamic_form.access.ui.inspect.InspectDetailActivity
import com.mirovel.dynamic_form.access.ui.inspect.InspectListActivity
import com.mirovel.dynamic_form.access.ui.inspect.NotificationDetailActivity
import com.mirovel.dynamic_form.access.ui.inspect.view.InspectResultLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** 核查记录: the inspections of the chosen enterprise, one inspection's tabs and result, its notice. */
@RunWith(RobolectricTestRunner::class)
class InspectScreensTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Navigation is only recorded, so Screens.nextStarted hands the started intent to
     * Screens.open. The await accepts data or an empty view, so the empty-enterprise test does not
     * time out.
     */
    private fun openList(): InspectListActivity {
        ARouter.getInstance().build("/dynamic/form/inspect_list").navigation()
        val list = Screens.open<InspectListActivity>(Screens.nextStarted()!!)
        await(list) { adapter(list).data.isNotEmpty() || adapter(list).hasEmptyView() }
        return list
    }

    /**
     * Cast to AdapterInspectList to reach its data and empty view.
     */
    private fun adapter(list: InspectListActivity) =
        list.findViewById<RecyclerView>(R.id.recyclerView).adapter as AdapterInspectList

    /**
     * Only laid-out rows are children of the RecyclerView; DynformScreens.await lays the screen
     * out at 1080×1920 first, so the rows exist.
     */
    private fun rows(list: InspectListActivity) = list.findViewById<RecyclerView>(R.id.recyclerView).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Rows follow the list order, newest first: row 0 is the failed inspection and row 1 the
     * passed one.
     */
    private fun openDetail(list: InspectListActivity, row: Int): InspectDetailActivity {
        rows(list)[row].performClick()
        val detail = Screens.open<InspectDetailActivity>(Screens.nextStarted()!!)
        await(detail) { detail.findViewById<LinearLayout>(R.id.llInspectDetail).childCount > 0 }
        return detail
    }

    @Test
    fun listShowsTheEnterprisesInspectionsNewestFirst() {
        login("13800000001", enterprise(1))
        val list = openList()
        assertEquals(2, adapter(list).data.size)
        // Both rows show the time, result and authority, but only the failed one adds a
        // notice-number line.
        assertEquals(listOf("核查时间：2026-03-15", "不合格", "监管机构：锦江区市场监管所", "整改通知书编号：ZG2026031501"),
            texts(rows(list)[0]))
        assertEquals(listOf("核查时间：2026-03-02", "合格", "监管机构：锦江区市场监管所"), texts(rows(list)[1]))
    }

    @Test
    fun passedInspectionShowsItsTabsUnderThePassResult() {
        login("13800000001", enterprise(1))
        val detail = openDetail(openList(), 1)
        val tabs = detail.findViewById<XTabLayout>(R.id.tabLayout)
        // The passed inspection's detail has six tabs.
        assertEquals(6, tabs.tabCount)
        val content = detail.findViewById<LinearLayout>(R.id.llInspectDetail)
        // The result block sits first in the content, above the tabs' sections.
        assertTrue(content.getChildAt(0) is InspectResultLayout)
        assertEquals("核查结果：合格", texts(content.getChildAt(0)).single())
        assertTrue(texts(content).containsAll(listOf("商户名称", "成都小明餐饮店", "所属监管所", "锦江区市场监管所")))

        // The staff list arrives in a separate reply, so the test idles for it before selecting
        // tab index 4.
        Screens.idle(3000) // the staff list comes in its own reply
        tabs.getTabAt(4)!!.select()
        Screens.idle()
        val staff = texts(content)
        assertTrue(staff.joinToString("|"), listOf("王小红", "大专").all { it in staff })
        // The text after 角色 must be the role's name.
        assertEquals("店长", staff[staff.indexOf("角色") + 1]) // the role's name, not its code
    }

    @Test
    fun failedInspectionShowsItsCausesAndOpensTheNotice() {
        login("13800000001", enterprise(1))
        val detail = openDetail(openList(), 0)
        val result = detail.findViewById<LinearLayout>(R.id.llInspectDetail).getChildAt(0)
        // The reasons are joined by commas, and the out-of-scope cause carries its detail after
        // "-其他：".
        assertEquals(listOf("核查结果：不合格", "原因：无食品安全管理员,健康证不齐全或已过期,超范围经营-其他：烧烤",
            "2026-03-15", "查看整改通知书"), texts(result))

        // Tapping tvNotification starts NotificationDetailActivity, which Screens.nextStarted then
        // returns.
        result.findViewById<android.view.View>(R.id.tvNotification).performClick()
        val notice = Screens.open<NotificationDetailActivity>(Screens.nextStarted()!!)
        await(notice) { notice.findViewById<android.widget.TextView>(R.id.tvNotificationNum).text.isNotEmpty() }
        assertEquals("No.ZG2026031501", notice.findViewById<android.widget.TextView>(R.id.tvNotificationNum).text)
        assertTrue(texts(notice.window.decorView).containsAll(listOf("店铺名称", "成都小明餐饮店", "联系电话：028-86660000")))
        val results = notice.findViewById<RecyclerView>(R.id.rvCheckResult).adapter!!
        // The notice lists twelve check results.
        assertEquals(12, results.itemCount)
        // A bitmap in ivSign shows that the signature image was loaded.
        assertNotNull((notice.findViewById<ImageView>(R.id.ivSign).drawable as? BitmapDrawable)?.bitmap)
    }

    @Test
    fun causesOfTheScopeAloneHaveNoLeadingComma() {
        // Screens.server() runs first so that StubServer.store exists before inspection 2 is
        // changed.
        Screens.server()
        // Emptying the reasons of inspection 2 leaves only the out-of-scope cause for its result
        // line.
        StubServer.store!!.list("inspections").single { it.get("id").asInt == 2 }
            .getAsJsonObject("infoCollectPageSix").add("reasons", JsonArray())
        login("13800000001", enterprise(1))
        val result = openDetail(openList(), 0).findViewById<LinearLayout>(R.id.llInspectDetail).getChildAt(0)
        // Index 1 is the cause line, which must start straight after 原因：.
        assertEquals("原因：超范围经营-其他：烧烤", texts(result)[1])
    }

    @Test
    fun enterpriseWithoutInspectionsShowsTheEmptyView() {
        // The second seeded enterprise has no inspections.
        login("13800000001", enterprise(2))
        val list = openList()
        assertTrue(adapter(list).data.isEmpty())
        assertTrue(adapter(list).emptyLayout?.getChildAt(0) is NoContentLayout)
    }

    @Test
    fun loadingMoreAsksForTheNextPage() {
        // The same code goes into each added inspection's businessLicenseNum and into the stored
        // enterprise's creditCode, and the 25 inspections then show for that enterprise.
        val code = "92510104MA6C009999"
        Screens.server()
        for (day in 1..25) {
            StubServer.store!!.add("inspections", JsonObject().apply {
                addProperty("id", 1000 + day)
                addProperty("businessLicenseNum", code)
                addProperty("checkType", 1)
                addProperty("organizationAddress", "锦江区市场监管所")
                // %02d gives the days 01 to 25; with newest first, day 01 comes last.
                addProperty("updateTime", "2025-01-%02d 09:00:00".format(day))
            })
        }
        login("13800000001", """{"id":9,"entName":"分页测试店","creditCode":"$code"}""")
        val list = openList()
        // The first page holds 20 of the 25.
        assertEquals(20, adapter(list).data.size)
        // The user's pull past the list's end, which a JVM can't swipe, reaches the screen's listener.
        val refresh = list.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Reflection reads SmartRefreshLayout's private mLoadMoreListener field, the listener the
        // screen set, so it can be called directly.
        val pull = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (pull.get(refresh) as OnLoadMoreListener).onLoadMore(refresh)
        await(list) { adapter(list).data.size > 20 }
        // 20 plus the remaining 5 gives 25, and the last one is the oldest, day 01.
        assertEquals(25, adapter(list).data.size)
        assertEquals("2025-01-01", adapter(list).data.last().updateTime.substring(0, 10))
    }
}
