/*
 * Hosts a two-tab login screen whose pages come from LoginPagerAdapter in a ViewPager2 linked to a
 * TabLayout. initData shows a CustomPopup that touches outside cannot close, unless the stored
 * isAgree flag is set or the intent marks a return from logout. initView sets up the pager and the
 * back and register clicks.
 */
package com.velvinia.treasure.login.ui

import android.graphics.Color
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.treasure.login.R
import com.velvinia.treasure.login.adapter.LoginPagerAdapter
import com.velvinia.treasure.login.ui.dialog.CustomPopup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup

class Login2Activity : BaseActivity(), View.OnClickListener {

    private val mAdapter:LoginPagerAdapter by lazy {
        LoginPagerAdapter(this)
    }
    override fun layoutId(): Int {
        return R.layout.login_activity_login2
    }

    override fun initData() {
        val isAgree = SpUtils.getInstance().decodeBoolean("isAgree")
        val isLogout = intent.getBooleanExtra("isLogout", false)
        // The popup appears only when both flags are false. With isAgree false, a normal open
        // shows it, while arriving with isLogout true skips it.
        if (!isAgree && !isLogout) {
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(CustomPopup(this))
                .show()
        }
    }

    override fun initView() {
        initViewPager()
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_register).setOnClickListener(this)
    }

    private fun initViewPager() {
        // Swiping is disabled, so pages change only when a tab is selected through the mediator.
        findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
        findViewById<ViewPager2>(R.id.viewPager).adapter = mAdapter
        // attach requires the pager's adapter to be set already, which is why the adapter is
        // assigned first.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tab),
            findViewById<ViewPager2>(R.id.viewPager)
        ) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()
        val normalColor = Color.parseColor("#999999")
        val SelectColor = Color.parseColor("#333333")
        findViewById<TabLayout>(R.id.tab).setTabTextColors(normalColor,SelectColor)
    }

    /**
     * Positions 0 and 1 map to the two login tabs, and any other position yields a null title.
     */
    private fun getTabTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                "密码登录"
            }
            1 -> {
                "验证码登录"
            }
            else -> {
                null
            }
        }
    }


    override fun start() {

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> this.finish()
            R.id.tv_register -> {
                ARouter.getInstance().build("/login/register")
                    .navigation()
            }
            else -> {}
        }
    }
}
