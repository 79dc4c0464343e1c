/*
 * A centered popup with two buttons: cancel only dismisses it, and add navigates to the
 * records-list route through ARouter and then dismisses.
 */
package com.velvinia.treasure.main.ui.xpopup

import android.content.Context
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.R.id.tvAddEnterprise
import com.velvinia.treasure.main.R.id.tvCancel
import com.lxj.xpopup.core.CenterPopupView

/**
 *没有企业弹窗
 */
class NoEnterprisePopup(mContext: Context) : CenterPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.module_main_xpopup_no_enterprise
    }

    override fun onCreate() {
        super.onCreate()
        // Listeners are bound after super.onCreate so that findViewById can find the inflated
        // layout's views.
        setClickEvent()
    }

    private fun setClickEvent() {
        findViewById<TextView>(tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(tvAddEnterprise).setOnClickListener {
            ARouter.getInstance().build("/dynamic/form/records_list").navigation()
            dismiss()
        }
    }
}
