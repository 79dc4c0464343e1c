/*
 * Supplies the pages of a youth Banner from a list of ImageBean, each page a single image view
 * showing the bean's drawable resId. onCreateHolder builds that view in code, without a layout
 * file, and onBindView only swaps the image, so each holder's shape and scaling are fixed once.
 */
package com.velvinia.treasure.college.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.velvinia.treasure.college.model.ImageBean
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.youth.banner.adapter.BannerAdapter

class ImageAdapter(images: List<ImageBean>) :
    BannerAdapter<ImageBean, ImageAdapter.BannerViewHolder>(images) {

    inner class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView = view
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val radiusGridImageView = QMUIRadiusImageView(parent.context)
        // 8 dp is turned into pixels for the current screen density, so the corners keep the same
        // apparent size across screens.
        radiusGridImageView.setCornerRadius(SizeUtils.dp2px(8f))
        // MATCH_PARENT on both axes makes the image fill the banner page, and CENTER_CROP then
        // scales it to cover that area, trimming the overflow instead of leaving bars.
        radiusGridImageView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        radiusGridImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(radiusGridImageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: ImageBean, position: Int, size: Int) {
        // position and size are not read; the bean alone chooses the image.
        holder.imageView.setImageResource(data.resId)
    }
}
