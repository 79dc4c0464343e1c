/*
 * Drives the app from its home tiles into the custom daily forms and checks four outcomes. A saved
 * entry shows its chosen option in its detail, a missing required field is refused and nothing is
 * stored, a user without an enterprise gets a popup and no new screen, and a form with no entries
 * shows its empty view. form() is the shared path: wait for the tile, open its list, tap 新增 and
 * wait for the new-entry form. entries() reads the stub server's store directly, so a test can
 * compare what was saved before and after a submit.
 */
package com.mirovel.dynamic_form

import com.mirovel.dynamic_form.access.ui.dailyroutine.CustomFormActivity
import com.mirovel.dynamic_form.access.ui.dailyroutine.CustomFormDetailActivity
import com.mirovel.dynamic_form.access.ui.dailyroutine.CustomFormListActivity
import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.text

/** Daily custom forms (晨检, 消毒 ...) from the home's tiles: the entries of one form, a new entry, one entry's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CustomFormScreensTest {

    /**
     * Resetting the router after each test keeps one test's recorded navigations from being
     * returned by Screens.nextStarted in the next test.
     */
    @After
    fun tearDown() = Screens.resetRouter()

    /** The new-entry form of the home's tile [tile], for seed user 13800000001 (enterprise 1). */
    private fun form(tile: String) = Program.start("13800000001").apply {
        // Each await polls until its condition holds, and asserting its result makes a timeout
        // fail here instead of at a later click on a missing view.
        assertTrue(await { tile in texts() })
        steps("click:$tile")
        assertTrue(await { screen is CustomFormListActivity && tile in texts() })
        step("click:新增")
        assertTrue(await { screen is CustomFormActivity && "晨检人" in texts() })
    }

    /**
     * Reads the store rather than the screen, so the count shows whether a submit reached the
     * server; only entries whose runInfoItemConfigId is "101" are counted.
     */
    private fun entries() = StubServer.store!!.list("runInfoData").filter { it.text("runInfoItemConfigId") == "101" }

    @Test
    fun anEntrySavedWithItsSecondOptionShowsItInItsDetail() {
        val p = form("晨检记录")
        // button#2 taps the second option, and the detail must later show that option's label 有异常
        // under 健康状况.
        p.steps("type:晨检人数=9;type:晨检人=李大明;click:button#2;click:提交")
        assertTrue(p.await { toast() == "提交成功" && screen is CustomFormListActivity })
        p.step("click:textName") // the newest entry comes first
        assertTrue(p.await { screen is CustomFormDetailActivity && "李大明" in texts() })
        assertTrue(p.texts().containsAll(listOf("晨检人数", "9", "健康状况", "有异常")))
    }

    @Test
    fun aRequiredFieldLeftEmptyIsRefused() {
        val p = form("晨检记录")
        val before = entries().size
        p.steps("type:晨检人数=12;click:提交")
        assertEquals("晨检人未填写", p.toast())
        // The text right after the 晨检人 label must still be the required marker "*" after the
        // refusal.
        assertEquals("*", p.texts().let { it[it.indexOf("晨检人") + 1] })
        // An unchanged stored count proves the refused submit sent nothing.
        assertEquals(before, entries().size)
    }

    @Test
    fun withoutAnEnterpriseTheHomeTileShowsTheNoEnterprisePopup() {
        val p = Program.start("13800000002")
        assertTrue(p.await { "晨检记录" in texts() })
        p.step("click:晨检记录")
        assertTrue(p.await { "您还没有添加经营主体，添加后才能使用食安管理功能" in texts() })
        // A null nextStarted means the tap started no activity, so the popup is shown over the
        // home screen.
        assertEquals(null, Screens.nextStarted())
    }

    @Test
    fun aFormWithoutEntriesShowsTheEmptyView() {
        val p = Program.start("13800000001")
        assertTrue(p.await { "消毒记录" in texts() })
        p.step("click:消毒记录")
        assertTrue(p.await { screen is CustomFormListActivity && "暂无数据" in texts() })
    }
}
