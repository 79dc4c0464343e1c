/*
 * Binds VideoData into the food video item layout, loading the cover image into ivCover with
 * GlideUtil and writing the title into tvTitle.
 */
package com.velvinia.treasure.main.ui.adapter.search

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.treasure.main.R

class FoodVideoAdapter :
    BaseQuickAdapter<VideoData, BaseViewHolder>(R.layout.module_main_fragment_main_food_video_item_rc) {

    /**
     * Both views are looked up by id on each bind, so the layout must provide ivCover and tvTitle.
     */
    override fun convert(holder: BaseViewHolder, item: VideoData) {
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        GlideUtil.loadImage(context, item.cover, ivCover)
        tvTitle.text = item.title
    }
}
