/*
 * Binds VideoData items into the short-video row: each bind hides the play-count label and loads
 * the item's cover into the cover image through GlideUtil.
 */
package com.velvinia.treasure.college.adapter.collegefragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.treasure.college.R

/**
 * 短视频适配器
 */
class ShortVideoAdapter : BaseQuickAdapter<VideoData,BaseViewHolder> (R.layout.college_item_rc_college_fragment_short_video){
    override fun convert(holder: BaseViewHolder, item: VideoData) {
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        val tvPlayNum = holder.getView<TextView>(R.id.tvPlayNum)
        // The play count is cleared and hidden on every bind. INVISIBLE rather than GONE keeps the
        // label's space, so every row keeps the same layout.
        tvPlayNum.text=""
        tvPlayNum.visibility= View.INVISIBLE

        // The cover is reloaded from item.cover on each bind, so a recycled row gets this item's
        // cover.
        GlideUtil.loadImage(context, item.cover, ivCover)
    }

}
