/*
 * Shows the certificate detail screen by setting activity_licence_detail as the content of a white
 * status bar base activity.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.view

import android.os.Bundle
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity

/**
 * 描述 : 证书详情
 */
class LicenceDetailActivity : WhiteStatusBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_licence_detail)
    }
}
