package com.velvinia.lib_base.imageload

import android.app.Dialog
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads the app's pictures (a URL, a file path or a File) into image views.
 */
object GlideUtil {

    fun loadImage(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    fun loadSimple(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    fun load(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    fun loadImageForVip(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).fitCenter().into(imageView)
    }

    fun loadImageForVideoCover(context: Context, url: Any?, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    /** Corners rounded by [radius] pixels; [margin] is kept for the callers that pass it. */
    fun loadRoundedCorners(context: Context, path: Any?, imageView: ImageView, radius: Int, margin: Int) {
        Glide.with(context).load(path).transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1)))
            .into(imageView)
    }

    /** Keeps the downloaded file, so that the launcher can show it offline at the next start. */
    fun loadImageByFileCache(context: Context, imageView: ImageView, url: String) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView)
    }

    /** A local picture shown in grey, for a tool that can't be used. */
    fun loadImageGrey(context: Context, resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
        imageView.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    /** Shows the picture full size in a dialog; only web addresses open. */
    fun viewBigPicture(context: Context, imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty() || !url.contains("http")) return
        val big = ImageView(context)
        big.setImageDrawable(imageView.drawable)
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(big, ViewGroup.LayoutParams(-1, -1))
        big.setOnClickListener { dialog.dismiss() }
        Glide.with(context).load(url).fitCenter().into(big)
        dialog.show()
    }
}
