/*
 * Binds each image URL string of the list into its row's ImageView through GlideUtil with the
 * ONE_ONE option, logging the URL before loading.
 */
package com.mirovel.dynamic_form.formwidget.picture

import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.glide.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UploadMultPictureAdapter:BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_rc_layout_upload_mult_picture_df) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val imageView : ImageView = helper.getView(R.id.imageView)
        // Empty strings skip both the log and the load, so the row's ImageView keeps whatever it
        // already shows.
        if (item.isNotEmpty()){
            LogUtils.i("图片链接："+item)
            GlideUtil.loadImage(context, item,imageView, GlideUtil.ONE_ONE)
        }
    }

}
