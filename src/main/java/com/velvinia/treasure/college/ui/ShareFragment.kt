/*
 * Shows a tabbed pager in which TabLayoutMediator links a ViewPager2, fed by SharePagerAdapter, to
 * the TabLayout. The mediator asks getTabTitle for each tab's label. initView builds the whole
 * setup from the inflated view, so it must run after the view exists, because requireView throws
 * otherwise. The fragment also registers itself as the tab selection listener.
 */
package com.velvinia.treasure.college.ui

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.SharePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ShareFragment : BaseFragment<Any, Any>(),TabLayout.OnTabSelectedListener {

    /**
     * Created on first access in initTab, and that one adapter instance is kept for this fragment.
     */
    private val pagerAdapter: SharePagerAdapter by lazy {
        SharePagerAdapter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.college_fragment_course
    }

    override fun initView() {
        initTab()
    }

    /**
     * 初始化导航条
     */
    private fun initTab(){
        requireView().findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(this)

        // The adapter has to be set before attach(), because TabLayoutMediator.attach throws when
        // the ViewPager2 has no adapter.
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter

        // attach() creates one tab per adapter page, calls onConfigureTab for each, and keeps tab
        // selection and page scrolling in sync in both directions.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tab),
            requireView().findViewById<ViewPager2>(R.id.viewPager),  object :
                TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = getTabTitle(position)
                }
            }).attach()

        // The first color is for unselected tab text and the second is for the selected tab.
        requireView().findViewById<TabLayout>(R.id.tab).setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#202842"))
    }


    /**
     * 获取tab名称
     */
    private fun getTabTitle(position: Int): CharSequence? {
        // Any position past 1 yields null, so a third page from the adapter (position 2) would get
        // a tab with no label.
        return when (position) {
            0 -> "专题内容"
            1 -> "最新政策"

            else -> null
        }
    }

    /**
     * 懒加载
     */
    override fun lazyLoad() {
    }

    /**
     * 选中
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    /**
     * 未选中
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * 重新选择
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
