/*
 * Binds each image string in the list to a grid cell and loads it into the cell's image view
 * through GlideUtil at the ONE_ONE ratio.
 */
package com.mirovel.dynamic_form.picture

import android.widget.ImageView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.glide.GlideUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UploadMultPictureAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_rc_layout_upload_mult_picture_df) {

    override fun convert(helper: BaseViewHolder, item: String) {

        val imageView = helper.getView<ImageView>(R.id.imageView)
        // Empty strings are skipped, so nothing is loaded into the cell's image view for them.
        if (item.isNotEmpty()){
            UtilLogger.logDebug("图片链接："+item)
            GlideUtil.loadImage(context, item, imageView, GlideUtil.ONE_ONE)
        }

    }
}
