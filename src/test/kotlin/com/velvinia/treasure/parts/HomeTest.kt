/*
 * Each test logs in with a phone number through Program.start and taps through the home shell as a
 * user would. Screens are checked by activity type and content by the shown texts. The 13800000001
 * login has enterprises, such as 成都小明餐饮店, while 13800000002 has none, so its food-safety tile asks
 * for an enterprise to be added. Switching the enterprise, the search, a banner, the city picker
 * and a video further down the page are each tapped through to the screen they open.
 */
package com.velvinia.treasure.parts

import com.velvinia.lib_base.ui.webview.H5Activity
import com.velvinia.treasure.Program
import com.velvinia.treasure.Screens
import com.velvinia.treasure.college.ui.activity.VideoPlayActivity
import com.velvinia.treasure.main.ui.activity.search.SearchActivity
import com.velvinia.treasure.main.ui.fragment.search.DefaultSearchFragment
import com.velvinia.treasure.module_mall.ui.activity.CommodityDetailActivity
import com.velvinia.treasure.mine.ui.activity.enterprise.MineEnterpriseListActivity
import com.velvinia.treasure.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home shell and its home tab, tapped through as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class HomeTest {

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * Each tab is recognised by a text only it shows, and for two of them by the previous tab's
     * text being gone, which shows the tabs replace rather than stack.
     */
    @Test
    fun bottomBarSwitchesBetweenTheFourTabs() {
        val p = Program.start("13800000001")
        assertTrue(p.await { "核查记录" in texts() })
        p.step("click:tabNavi2")
        assertTrue(p.await { "中华人民共和国食品安全法解读" in texts() && "核查记录" !in texts() })
        p.step("click:tabNavi3")
        assertTrue(p.await { "营业执照办理" in texts() })
        p.step("click:tabNavi4")
        assertTrue(p.await { "会员中心" in texts() && "营业执照办理" !in texts() })
        p.step("click:tabNavi1")
        assertTrue(p.await { "核查记录" in texts() })
    }

    @Test
    fun homeTabShowsEnterpriseTilesAndVideosAndSwitchesEnterprise() {
        val p = Program.start("13800000001")
        assertTrue(p.await { "成都小明餐饮店" in texts() && "晨检记录" in texts() })
        p.step("click:ivSwitchEnt")
        assertTrue(p.screen is MineEnterpriseListActivity)
        // Choosing the other enterprise and going back shows its name and a different tile set on
        // the home tab.
        p.steps("click:小明便利店;back")
        assertTrue(p.await { screen is MainActivity && "小明便利店" in texts() && "进货查验" in texts() })
    }

    @Test
    fun withoutEnterpriseTheFoodSafetyTileAsksToAddOne() {
        val p = Program.start("13800000002")
        p.step("click:员工管理")
        assertTrue(p.await { "暂无经营主体，去添加" in texts() })
    }

    @Test
    fun searchRefusesAnEmptyKeywordAndOpensAFoundGoods() {
        val p = Program.start("13800000001")
        p.step("click:clSearch")
        assertTrue(p.screen is SearchActivity)
        // Only the default page shows until a search is made.
        val shown = (p.screen as SearchActivity).supportFragmentManager.fragments.filterNot { it.isHidden }
        assertEquals(listOf(DefaultSearchFragment::class.java), shown.map { it.javaClass })
        p.step("click:ivSearch")
        assertTrue(p.toast() == "搜索内容不能为空")
        // Types the keyword, searches and switches to the goods tab. Only the matching goods is
        // listed; the other goods is not.
        p.steps("type:etSearch=营业执照;click:ivSearch;click:商品")
        assertTrue(p.await { "营业执照办理" in texts() })
        assertFalse("食品经营许可代办" in p.texts())
        p.step("click:营业执照办理")
        assertTrue(p.screen is CommodityDetailActivity)
    }

    @Test
    fun aBannerOpensItsWebPage() {
        val p = Program.start("13800000001")
        p.step("click:banner")
        assertTrue(p.screen is H5Activity && "食品安全宣传" in p.texts())
    }

    @Test
    fun aCityIsChosenOnceLocationIsAllowed() {
        val p = Program.start("13800000001")
        // The first tap asks for location permission and allow grants it. The second tap opens the
        // city picker, where a hot-city button picks a city and closes the picker, as does a list
        // row further down.
        p.steps("click:tvLocation;allow;click:tvLocation;click:绵阳市")
        assertTrue(p.await { "绵阳市" in texts() && "热门城市" !in texts() })
        p.steps("click:tvLocation;click:德阳市  四川省") // a row of the picker's list
        assertTrue(p.await { "德阳市" in texts() && "热门城市" !in texts() })
    }

    @Test
    fun aVideoBelowTheFoldPlays() {
        val p = Program.start("13800000001")
        // The title is not among the shown texts before the tap, yet the click step still reaches
        // it and opens the player with that video.
        assertFalse("餐具消毒方法" in p.texts())
        p.step("click:餐具消毒方法")
        assertTrue(p.await { screen is VideoPlayActivity && "餐具消毒方法" in texts() })
    }
}
