/*
 * Data-binding adapters for certificate views. One loads an image URL through GlideUtil. The other
 * shows a view only when isValid finds a time has passed or cannot be parsed.
 */
@file:JvmName("CertificateAdapterKt")

package com.velvinia.treasure.moudle_electronic_certificate.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.velvinia.lib_base.imageload.GlideUtil

import java.text.SimpleDateFormat

/**
 * 绑定图片 url
 */
@BindingAdapter("imageUrl")
fun bindImageUrl(imageView: ImageView, url: String) {
    // An empty URL skips loading, so the view keeps whatever image it already has.
    if (!TextUtils.isEmpty(url)) {
        GlideUtil.loadSimple(imageView.context, url, imageView)
    }
}

/**
 * 绑定是否已经过期
 */
@BindingAdapter("isValid")
fun bindIsValid(textView: View, time: String) {
    if (isValid(time)) {
        textView.visibility = View.GONE
    } else {
        textView.visibility = View.VISIBLE
    }
}

/**
 * 是否仍在有效期内
 */
fun isValid(time: String?): Boolean {
    try {
        // An empty or null time counts as valid, which keeps the bound view hidden.
        if (TextUtils.isEmpty(time)) {
            return true
        }
        // The time must be in yyyy-MM-dd HH:mm:ss form and is read in the default time zone. For
        // example, "2030-01-01 00:00:00" stays valid until that moment.
        val parse = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time)
        return parse!!.time > System.currentTimeMillis()
    } catch (e: Exception) {
    }
    // This line is reached only when parsing throws, so an unparsable string counts as expired.
    return false
}
