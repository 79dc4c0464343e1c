/*
 * Data-binding adapter for the imageFromUrl attribute: the ImageView shows the item's local resId
 * when cover is null or empty, and otherwise loads the cover URL through GlideUtil.
 */
@file:JvmName("ShortVideoAdapterKt")

package com.velvinia.treasure.college.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.treasure.college.model.CollegeCategory

@BindingAdapter("imageFromUrl")
fun ImageView.bindImageUrl(item: CollegeCategory.VideoBean) {
    if (TextUtils.isEmpty(item.cover)) {
        this.setImageResource(item.resId)
    } else {
        GlideUtil.loadSimple(context, item.cover, this)
    }
}
