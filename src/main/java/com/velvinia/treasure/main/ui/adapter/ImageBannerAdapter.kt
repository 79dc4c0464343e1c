/*
 * Feeds a banner with local images, where each Int in the list is a drawable resource id.
 * onCreateHolder builds a rounded-corner image view in code instead of inflating a layout, and
 * onBindView only sets the resource on the holder's view.
 */
package com.velvinia.treasure.main.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(images: List<Int>) : BannerAdapter<Int, ImageBannerAdapter.BannerViewHolder>(images) {

    inner class BannerViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        //圆角图片view
        var imageView: ImageView = view
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        //圆角图片view
        val imageView = QMUIRadiusImageView(parent.context)
        //设置圆角大小
        imageView.setCornerRadius(SizeUtils.dp2px(8f));
        imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // CENTER_CROP fills the banner without distortion and crops any overflow.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView);
    }

    override fun onBindView(holder: BannerViewHolder, data: Int, position: Int, size: Int) {
        holder.imageView.setImageResource(data);
    }
}
