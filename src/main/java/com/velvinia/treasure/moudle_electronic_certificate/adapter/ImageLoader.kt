/*
 * Lets an XPopup image viewer show and fetch images through Glide. It accepts any source that
 * Glide's load accepts.
 */
package com.velvinia.treasure.moudle_electronic_certificate.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader

import java.io.File

/**
 * Description: 图片预览加载器
 */
class ImageLoader : XPopupImageLoader {
    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }

    override fun getImageFile(context: Context, uri: Any): File? {
        try {
            // get() blocks the calling thread until the download finishes. Any failure is printed,
            // and null is returned.
            return Glide.with(context).downloadOnly().load(uri).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
