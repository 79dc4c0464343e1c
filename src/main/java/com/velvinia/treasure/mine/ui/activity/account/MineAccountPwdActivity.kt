/*
 * Shows a screen with a back button, a fixed title and a two-page ViewPager2 filled by
 * AccountPagerAdapter. The pager is linked to a TabLayout whose labels come from getTabTitle.
 * Swiping is turned off, so pages change through the tabs rather than by dragging.
 */
package com.velvinia.treasure.mine.ui.activity.account

import android.graphics.Color
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.ui.adapter.AccountPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.module_mine_activity_mine_account_pwd.*

/**
 * 修改密码Activity
 */
class MineAccountPwdActivity : BaseActivity() {

    // Created on first access, which happens in initViewPager, with this activity passed to the
    // adapter.
    private val mAdapter by lazy {
        AccountPagerAdapter(this)
    }

    override fun layoutId(): Int {
        return R.layout.module_mine_activity_mine_account_pwd
    }

    override fun start() {

    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)
        mImgBack.setOnClickListener {
            finish()
        }
        mTvTitle.text = "修改密码(1/2)"

        initViewPager()
    }

    private fun initViewPager() {
        // This blocks only user swipes; the mediator still switches pages when a tab is tapped.
        mViewPager.isUserInputEnabled = false
        mViewPager.adapter = mAdapter
        // attach must come after the adapter is set, because the mediator reads the adapter's item
        // count to build the tabs.
        TabLayoutMediator(mTabLayout, mViewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()
        val colorNormal = Color.parseColor("#999999")
        val colorSelect = Color.parseColor("#333333")
        mTabLayout.setTabTextColors(colorNormal, colorSelect);
    }

    // Positions other than 0 and 1 return null, which leaves those tabs without text.
    private fun getTabTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "密码验证"
            1 -> "验证码验证"
            else -> null
        }
    }

    override fun initData() {

    }
}
