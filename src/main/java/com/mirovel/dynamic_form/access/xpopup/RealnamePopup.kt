/*
 * A centered confirmation dialog shown from RealNameAuthActivity. Cancel only closes it, while OK
 * opens the ARouter route given in routeAddress and then finishes the hosting activity.
 */
package com.mirovel.dynamic_form.access.xpopup

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.realnameauth.RealNameAuthActivity
import com.lxj.xpopup.core.CenterPopupView

class RealnamePopup constructor(
    val activity: RealNameAuthActivity,
    val routeAddress: String
) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dynamic_form_real_name_ac_popup
    }

    override fun onCreate() {
        super.onCreate()
        setClickEvent()
    }

    private fun setClickEvent() {
        findViewById<TextView>(R.id.clickCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.clickOk).setOnClickListener {
            // The navigation is started before finish(), so the new screen is launched while the
            // activity is still alive.
            ARouter.getInstance().build(routeAddress).navigation()
            activity.finish()
        }
    }
}
