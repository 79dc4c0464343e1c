/*
 * Sets up the exam screen as a ViewPager2 of three pages linked to a TabLayout. initView gives the
 * pager an ExamPagerAdapter, then attaches a TabLayoutMediator that names each tab through
 * getTabTitle, and finally sets the tab text colours. Page positions and tab titles share the
 * EXAM_LIST, EXAM_RECORD and EXAM_QUALIFIED constants, so they stay in step. lazyLoad does no
 * work.
 */
package com.velvinia.treasure.examination

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.examination.adapter.EXAM_LIST
import com.velvinia.treasure.examination.adapter.EXAM_QUALIFIED
import com.velvinia.treasure.examination.adapter.EXAM_RECORD
import com.velvinia.treasure.examination.adapter.ExamPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 考试
 */
class ExaminationFragment : BaseFragment<Any, Any>() {
    
    /**
     * The adapter is built on first use inside initView, because it needs this fragment as its
     * host.
     */
    private val mAdapter by lazy { ExamPagerAdapter(this) }
    
    override fun getLayoutId(): Int {
        return R.layout.exam_fragment_main
    }
    
    override fun initView() {
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = mAdapter
        // The pager's adapter must be set before attach(), since TabLayoutMediator throws if the
        // ViewPager2 has no adapter.
        TabLayoutMediator(
            requireView().findViewById(R.id.tab),
            requireView().findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()
        val unSelectColor = Color.parseColor("#CCCCCC");
        val selectColor= Color.parseColor("#666666");
        val mTab = requireView().findViewById<TabLayout>(R.id.tab)
        // The first argument is the normal text colour and the second the selected one, so the
        // selected tab is the darker grey.
        mTab.setTabTextColors(unSelectColor,selectColor);
    }
    
    override fun lazyLoad() {
    }
    
    /**
     * Maps a page position to its tab label. Any position other than the three constants yields
     * null, which leaves that tab without text.
     */
    private fun getTabTitle(position: Int): CharSequence? =
        when (position) {
            EXAM_LIST -> "考试列表"
            EXAM_RECORD -> "考试记录"
            EXAM_QUALIFIED -> "合格证"
            else -> null
        }
    
}
