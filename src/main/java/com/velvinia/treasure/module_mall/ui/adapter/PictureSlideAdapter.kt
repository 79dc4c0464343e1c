/*
 * Supplies ViewPager pages from a list of image URLs. Each page is a new ImageView, created on
 * demand, filled by GlideUtil and added to the pager, then removed when the pager destroys it. The
 * list is read on every count and page creation, so a change to it needs notifyDataSetChanged.
 */
package com.velvinia.treasure.module_mall.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.velvinia.lib_base.imageload.GlideUtil

/**
 * The goods pictures of the detail page, one full-size ImageView per URL, for an androidx ViewPager.
 */
class PictureSlideAdapter(private val context: Context, private val urlList: ArrayList<String>) :
    PagerAdapter() {

    override fun getCount(): Int = urlList.size

    /**
     * instantiateItem returns the view itself as the page key, so an identity comparison is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        GlideUtil.loadImage(context, urlList[position], imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
