/*
 * Shows a two-tab order list, with an all-orders tab and an awaiting-payment tab, each backed by
 * its own MyOrderFragment kept in fragmentList. initView builds the tabs, then creates the
 * fragments, then puts the first fragment into frameLayout. After that, each tab selection logs an
 * analytics event chosen by the tab's label and switches the displayed fragment by tab position.
 * Because of this, tab order and list order must stay in step.
 */
package com.velvinia.treasure.mine.ui.activity.myorder

import androidx.fragment.app.Fragment
import com.androidkun.xtablayout.XTabLayout
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.ui.fragment.myorder.MyOrderFragment

class MyOrderActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.module_mine_activity_my_order
    }

    override fun initData() {
    }

    /**
     * The index matches the tab position: 0 is the all-orders fragment and 1 the awaiting-payment
     * one. initFragment fills it once and nothing removes entries afterwards.
     */
    private val fragmentList: MutableList<Fragment> = mutableListOf()

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        initTabLayout()
        // This must run before loadFragment(0), which indexes fragmentList and would throw on an
        // empty list.
        initFragment()
        loadFragment(0)
    }

    override fun start() {
    }

    private fun initTabLayout() {
        val tabLayout = findViewById<XTabLayout>(R.id.tabLayout)
        // The first tab is added already selected. The listener is attached only after both tabs
        // exist, so adding them logs no event.
        tabLayout.addTab(tabLayout.newTab().setText("全部订单"), true)
        tabLayout.addTab(tabLayout.newTab().setText("待付款"), false)
        tabLayout.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                tab?.let {
                    val position = it.position
                    // The event is picked by the tab's label text, so renaming a label without
                    // updating these branches drops its event while the fragment switch still
                    // happens.
                    when (it.text.toString()) {
                          "全部订单" -> {
                              UmEventUtils.onEvent("orderListClick")
                          }
                         "待付款" -> {
                             UmEventUtils.onEvent("orderWaitClick")
                         }
                    }
                    // The tab position doubles as the fragmentList index, e.g. selecting the
                    // second tab passes 1 and targets fragmentList[1].
                    switchFragment(position)
                }

            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }
        })
    }

    private fun initFragment() {
        // The constructor argument is 1 for the first tab and 2 for the second. Both instances
        // stay in the list, so switching tabs reuses them rather than creating new ones.
        val tab1Fragment = MyOrderFragment(1)
        val tab2Fragment = MyOrderFragment(2)
        fragmentList.add(tab1Fragment)
        fragmentList.add(tab2Fragment)
    }

    private fun loadFragment(pos: Int) {
        val fragmentManager = supportFragmentManager.beginTransaction()
        // replace removes whatever sits in frameLayout and adds this fragment.
        // commitAllowingStateLoss lets the commit proceed even after the activity's state has been
        // saved.
        fragmentManager.replace(R.id.frameLayout, fragmentList[pos])
        fragmentManager.commitAllowingStateLoss()
    }

    private fun switchFragment(pos: Int) {
        val ft = supportFragmentManager.beginTransaction()
        // On the first visit to a fragment it is added to frameLayout. Later visits show the
        // instance already added, keeping its state.
        if (!fragmentList[pos].isAdded) {
            ft.add(R.id.frameLayout, fragmentList[pos]).commit()
        } else {
            ft.show(fragmentList[pos]).commit()
        }
        fragmentList.forEachIndexed { index, _ ->
            if (pos != index && fragmentList[index].isVisible) {
                ft.hide(fragmentList[index])
            }
        }
    }
}
