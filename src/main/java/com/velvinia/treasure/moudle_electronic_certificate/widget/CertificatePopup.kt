/*
 * Shows a centred popup holding one certificate image, which is loaded from url through GlideUtil.
 */
package com.velvinia.treasure.moudle_electronic_certificate.widget

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.treasure.moudle_electronic_certificate.R
import com.lxj.xpopup.core.CenterPopupView

class CertificatePopup(context: Context, var url: String) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.electronic_dialog_certificate_image
    override fun onCreate() {
        super.onCreate()
        // The image loads only once, when the popup is created, so changing url afterwards shows
        // nothing new.
        GlideUtil.loadSimple(context, url, findViewById<AppCompatImageView>(R.id.iv_certificate_image))
    }
}
