/*
 * Picture-selector image engine that loads everything through Glide. The callback variant of
 * loadImage shows loading first and hides it once the load is ready or fails. Folder and grid
 * thumbnails are decoded at a fixed small size, centre-cropped, and show the default shape while
 * loading. One instance is shared through createGlideEngine.
 */
package com.mirovel.dynamic_form.access.base.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.mirovel.dynamic_form.R

/**
 * PictureSelector 的 Glide 图片加载引擎
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // Shown before the request starts, so both ending paths below, ready and failed, hide it
        // again.
        callback?.onShowLoading()
        Glide.with(context).load(url).into(object : ImageViewTarget<Drawable>(imageView) {
            // ImageViewTarget leaves setResource to subclasses, and this puts the drawable, or
            // null, into the view.
            override fun setResource(resource: Drawable?) {
                imageView.setImageDrawable(resource)
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: com.bumptech.glide.request.transition.Transition<in Drawable>?
            ) {
                // super applies the picture through setResource before the loading indicator is
                // hidden.
                super.onResourceReady(resource, transition)
                callback?.onHideLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Decoded as a 180 by 180 pixel bitmap and centre-cropped, so a folder cover never holds
        // the full-size image.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
            .placeholder(R.drawable.dynamic_form_shape_default_pic).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop()
            .placeholder(R.drawable.dynamic_form_shape_default_pic).into(imageView)
    }

    companion object {
        private var instance: GlideEngine? = null

        @JvmStatic
        fun createGlideEngine(): GlideEngine {
            // Same double-checked creation as the cache engine: the lock is taken only while
            // instance is still null.
            return instance ?: synchronized(GlideEngine::class.java) {
                instance ?: GlideEngine().also { instance = it }
            }
        }
    }
}
