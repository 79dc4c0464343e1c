/*
 * Shows the signed-in user's real name and ID card number on a read-only screen. onCreate sets the
 * layout and then calls getUserInfo, which shows a loading popup and requests the user info. On
 * success, initView fills the two text views, with the ID card passed through
 * UtilCommon.dealIdCard first. Both callbacks check isDestroy first so a finished activity is not
 * touched, and then they dismiss the popup.
 */
package com.mirovel.dynamic_form.access.ui.realnameauth

import android.os.Bundle
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.api.MyNetUtil
import com.velvinia.lib_base.net.startHttp
import com.velvinia.lib_base.utils.UtilCommon

class RealNameAuthedActivity : WhiteStatusBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dynamic_form_activity_real_name_authed)
        getUserInfo()
    }

    private fun initView(realName: String?, idCard: String?) {
        findViewById<TextView>(R.id.textRealName).text = realName
        findViewById<TextView>(R.id.textIdCard).text = UtilCommon.dealIdCard(idCard)
    }

    private fun getUserInfo() {
        showLoadingPopup()
        startHttp(
            MyNetUtil.getNetInterface().getUserInfo(),
            successConsumer = {
                it?.run {
                    if (isDestroy()) return@run
                    dismissLoadingPopup()
                    // Only a code of "1" fills the views. Any other code, or a null data or
                    // userInfoVO, leaves the text views as laid out, with the popup already
                    // dismissed.
                    if (it.code == "1") {
                        it.data?.run {
                            if (userInfoVO != null) {
                                initView(userInfoVO?.fullname, userInfoVO?.idcard)
                            }
                        }
                    }
                }
            },
            errorConsumer = {
                if (isDestroy()) return@startHttp
                dismissLoadingPopup()
            })
    }
}
