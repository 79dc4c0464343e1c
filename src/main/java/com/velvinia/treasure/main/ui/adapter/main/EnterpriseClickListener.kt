/*
 * Opens the route "/mine/user/enterprise" through ARouter on every click, whatever view was
 * tapped.
 */
package com.velvinia.treasure.main.ui.adapter.main

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

internal object EnterpriseClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/mine/user/enterprise")
            .navigation()
    }

}
