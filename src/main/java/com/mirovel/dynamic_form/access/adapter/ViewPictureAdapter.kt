/*
 * Shows picture addresses as swipeable pages, one full-size ImageView per page, loaded by Glide.
 * Each page's ImageView is also the key the pager tracks, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package com.mirovel.dynamic_form.access.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.mirovel.dynamic_form.R

/**
 * 查看图片弹框的翻页适配器，每页一张图片；列表删除图片后整体刷新
 */
class ViewPictureAdapter(private val context: Context, private val dataList: MutableList<String>) :
    PagerAdapter() {

    override fun getCount(): Int = dataList.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * Builds the page for dataList[position], adds it to the container and returns it as the page
     * key. A failed load shows the default shape drawable instead.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        Glide.with(context).load(dataList[position])
            .error(R.drawable.dynamic_form_shape_default_pic)
            .into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Deleting a picture shifts the pages, so every page is rebuilt on notifyDataSetChanged.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
