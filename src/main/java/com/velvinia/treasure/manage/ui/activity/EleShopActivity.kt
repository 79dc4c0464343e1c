/*
 * An activity that only inflates its layout and turns the status bar white; its data and start
 * hooks do nothing.
 */
package com.velvinia.treasure.manage.ui.activity

import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.manage.R

class EleShopActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.module_manage_activity_ele_shop

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, com.velvinia.lib_base.R.color.white)
    }

    override fun initData() {
    }

    override fun start() {
    }
}
