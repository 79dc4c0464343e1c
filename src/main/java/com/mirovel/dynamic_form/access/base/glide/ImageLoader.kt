/*
 * Glide loader for the XPopup big-picture viewer. loadImage shows the default shape while loading
 * and on failure, and getImageFile downloads the picture to a file.
 */
package com.mirovel.dynamic_form.access.base.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.mirovel.dynamic_form.R
import java.io.File

/**
 * 大图查看弹框的图片加载器（Glide）
 */
class ImageLoader(private val context: Context) : XPopupImageLoader {

    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri)
            .placeholder(R.drawable.dynamic_form_shape_default_pic)
            .error(R.drawable.dynamic_form_shape_default_pic)
            .into(imageView)
    }

    override fun getImageFile(context: Context, uri: Any): File? {
        // Waits on the calling thread for the download, and any exception gives null.
        return try {
            Glide.with(context).downloadOnly().load(uri).submit().get()
        } catch (e: Exception) {
            null
        }
    }
}
