/*
 * Loads images from a URL or a local file into an ImageView through Glide, picking placeholder and
 * error drawables from GlideConfig by an integer type constant, and opens a full-screen viewer
 * through XPopup. The type constants are plain Ints, so callers must pass one of the values
 * defined here. A value with no matching branch loads nothing and leaves the view as it was. The
 * viewer fetches through ImageLoader and hides its save button.
 */
package com.mirovel.dynamic_form.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mirovel.dynamic_form.access.base.glide.ImageLoader
import com.lxj.xpopup.XPopup
import java.io.File

object GlideUtil {
    //宽高比类型
    //1:1
    val ONE_ONE = 1

    //头像
    val HEAD_IMAGE = 2

    //15:9
    val FIFTEEN_NINE = 3

    //身份证正面
    val IDCARD_FRONT = 4

    //身份证反面
    val IDCARD_BACK = 5

    //附件照片
    val ATTACH_PIC = 6

    //客户标准照片
    val SHOP_PHOTO = 7

    /**
     * 加载图片
     * @param context Context
     * @param url String
     * @param imageView ImageView
     * @param ratio Int
     */
    fun loadImage(context: Context, url: String, imageView: ImageView, ratio: Int) {
        // Each branch starts a new Glide request tied to the given context's lifecycle; for
        // example, ratio 4 applies the front ID card options, so a failed load shows that card
        // image.
        when (ratio) {
            ONE_ONE -> Glide.with(context).asDrawable().load(url)
                .apply(GlideConfig.requestOptions11).into(imageView)
            HEAD_IMAGE -> Glide.with(context).asDrawable().load(url)
                .apply(GlideConfig.requestOptionsHI).into(imageView)
            FIFTEEN_NINE -> Glide.with(context).asDrawable().load(url)
                .apply(GlideConfig.requestOptions11).into(imageView)
            IDCARD_FRONT -> Glide.with(context).asDrawable().load(url)
                .apply(GlideConfig.requestOptionsIDFront).into(imageView)
            IDCARD_BACK -> Glide.with(context).asDrawable().load(url)
                .apply(GlideConfig.requestOptionsIDBack).into(imageView)
            ATTACH_PIC -> Glide.with(context).asDrawable().load(url)
                .apply(GlideConfig.requestOptionsAttachPic).into(imageView)
            SHOP_PHOTO -> Glide.with(context).asDrawable().load(url)
                .apply(GlideConfig.requestOptions11).into(imageView)
        }
    }

    /**
     * 直接 File 格式加载图片
     * @param context Context
     * @param file File
     * @param imageView ImageView
     * @param ratio Int
     */
    fun loadImage(context: Context, file: File, imageView: ImageView, ratio: Int) {
        // Only types 1 and 2 are handled for files; passing 3 to 7 here does nothing.
        when (ratio) {
            ONE_ONE -> Glide.with(context).asDrawable().load(file)
                .apply(GlideConfig.requestOptions11).into(imageView)
            HEAD_IMAGE -> Glide.with(context).asDrawable().load(file)
                .apply(GlideConfig.requestOptionsHI).into(imageView)
        }
    }

    /**
     * 查看大图
     * @param context Context
     * @param imageView ImageView
     * @param url String
     */
    fun viewBigPicture(context: Context, imageView: ImageView, url: String) {
        // The check is a substring match, so both http and https URLs pass, while local paths or
        // empty strings open nothing.
        if (url.isNotEmpty() && url.contains("http")) {
            XPopup.Builder(context)
                .asImageViewer(
                    imageView,
                    url,
                    ImageLoader(context)
                )
                .isShowSaveButton(false)
                .show()
        }
    }


}
