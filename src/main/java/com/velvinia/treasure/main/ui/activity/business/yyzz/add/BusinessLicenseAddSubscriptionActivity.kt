/*
 * Screen for adding a subscription that only gives the base activity its layout, leaving the data,
 * view and start hooks empty.
 */
package com.velvinia.treasure.main.ui.activity.business.yyzz.add

import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.treasure.main.R

/**
 * 功能描述：营业执照-添加认缴
 */
class BusinessLicenseAddSubscriptionActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.module_main_activity_business_license_add_subscription

    override fun initData() {
    }

    override fun initView() {
    }

    override fun start() {
    }
}
