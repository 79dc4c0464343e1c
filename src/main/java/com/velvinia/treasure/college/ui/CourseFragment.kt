/*
 * Sets up a tab bar kept in step with a ViewPager2 whose pages come from CoursePagerAdapter.
 * TabLayoutMediator labels each tab from getTabTitle by position and links tab selection to
 * paging. The fragment also registers itself as a tab-selection listener, but its three listener
 * callbacks do nothing.
 */
package com.velvinia.treasure.college.ui

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.CoursePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CourseFragment : BaseFragment<Any, Any>(),
    TabLayout.OnTabSelectedListener {
    private val pagerAdapter by lazy { CoursePagerAdapter(this) }
    override fun getLayoutId(): Int {
        return R.layout.college_fragment_course
    }

    override fun initView() {
        initTab()
    }

    override fun lazyLoad() {

    }

    private fun initTab() {

        requireView().findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(this)
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter
        // attach has to run after the adapter is set on the ViewPager2, because the mediator
        // throws if the pager has no adapter.
        TabLayoutMediator(
            requireView().findViewById(R.id.tab),
            requireView().findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()

        //设置选择状态颜色
        val checkColor = Color.parseColor("#999999")
        val selectColor = Color.parseColor("#202842")
        // The first colour applies to unselected tabs and the second to the selected tab.
        requireView().findViewById<TabLayout>(R.id.tab).setTabTextColors(checkColor, selectColor)
    }

    /**
     * Positions 0 to 4 map to fixed labels; any other position yields null, leaving that tab
     * without text.
     */
    private fun getTabTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                "财经"
            }
            1 -> {
                "管理"
            }
            2 -> {
                "营销"
            }
            3 -> {
                "外卖"
            }
            4 -> {
                "技能"
            }
            else -> null
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

}
