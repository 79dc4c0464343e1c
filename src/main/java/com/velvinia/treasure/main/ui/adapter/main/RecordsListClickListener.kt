/*
 * Opens the route "/dynamic/form/records_list" through ARouter on every click, whatever view was
 * tapped.
 */
package com.velvinia.treasure.main.ui.adapter.main

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

internal object RecordsListClickListener : View.OnClickListener {

    override fun onClick(view: View?) {
        ARouter.getInstance().build("/dynamic/form/records_list")
            .navigation()
    }
}
