package com.velvinia.lib_base.ui.xpopup

import android.app.Activity
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.CenterPopupView
import com.velvinia.lib_base.R

/**
 * Tells the user that this needs a verified real name and offers to open the real-name screen
 * ("/auth/identity"). With [isElectronic] the real-name screen goes on to the e-certificate page
 * ("/electronic/main") once the name is verified.
 */
class AuthPopup @JvmOverloads constructor(
    private val activity: Activity,
    private val isElectronic: Boolean = false
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.lib_base_popup_auth

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvAuthCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvAuthConfirm).setOnClickListener {
            dismiss()
            val postcard = ARouter.getInstance().build("/auth/identity")
            if (isElectronic) {
                postcard.withString("routeAddress", "/electronic/main")
            }
            postcard.navigation(activity)
        }
    }
}
