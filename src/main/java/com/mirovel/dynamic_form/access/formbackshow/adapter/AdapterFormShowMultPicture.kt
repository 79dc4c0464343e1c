/*
 * Adapter for the picture addresses of a filled form. Each item loads its address into the item's
 * ImageView through GlideUtil, and a tap opens the big-picture view of the same address.
 */
package com.mirovel.dynamic_form.access.formbackshow.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.glide.GlideUtil

/**
 * @describe 回显多张图片适配器：每项一张图片，点击看大图
 */
class AdapterFormShowMultPicture(dataList: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rc_layout_form_show_mult_picture_df, dataList) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.imageView)
        GlideUtil.loadImage(context, item, imageView, GlideUtil.ONE_ONE)
        imageView.setOnClickListener { GlideUtil.viewBigPicture(context, imageView, item) }
    }
}
