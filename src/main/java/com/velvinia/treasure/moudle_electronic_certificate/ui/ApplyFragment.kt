/*
 * Shows a tabbed pager for applying for certificates. The lazily built adapter backs the
 * ViewPager, and a TabLayoutMediator links the tabs to its pages. Each tab's title comes from its
 * position.
 */
package com.velvinia.treasure.moudle_electronic_certificate.ui

import android.graphics.Color
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.moudle_electronic_certificate.R
import com.velvinia.treasure.moudle_electronic_certificate.adapter.ApplyPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.electronic_fragment_apply.*

class ApplyFragment : BaseFragment<Any, Any>(), TabLayout.OnTabSelectedListener {
    // Built on first access in initView and bound to this fragment, so its pages are child
    // fragments.
    private val mAdapter: ApplyPagerAdapter by lazy { ApplyPagerAdapter(this)}
    override fun getLayoutId(): Int {
        return R.layout.electronic_fragment_apply
    }

    override fun initView() {
        tab.addOnTabSelectedListener(this)
        viewPager.adapter = mAdapter
        // The pager's adapter must be set before attach; otherwise the mediator has no pages to
        // mirror.
        TabLayoutMediator(tab, viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()
        // 标签未选中与选中时的文字颜色
        val normalColor = Color.parseColor("#666666")
        val  selectedColor = Color.parseColor("#333333")
        // The unselected colour is lighter grey and the selected colour is darker.
        tab.setTabTextColors(normalColor, selectedColor)
    }

    // Any position other than 0 or 1 returns null, which leaves that tab without text.
    private fun getTabTitle(position: Int): CharSequence? {
        var str: String? = null
        when(position) {
            0 -> str = "营业执照"
            1 -> str = "食品经营许可证"
        }
        return str
    }

    override fun lazyLoad() {
    }

    // The listener is registered in initView, but tab changes need no extra handling here.
    override fun onTabSelected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

}
