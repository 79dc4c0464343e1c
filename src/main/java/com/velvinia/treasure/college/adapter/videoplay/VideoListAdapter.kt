/*
 * Binds each video's title, and marks both the icon and the title as selected when the video's id
 * equals the popup's currentVideoId, so that selector drawables can highlight that row. The popup
 * is read on each bind, so the highlight only moves after the rows are bound again.
 */
package com.velvinia.treasure.college.adapter.videoplay

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.ui.xpopup.VideoCataloguePopup

/**
 * 视频信息列表适配器
 */
class VideoListAdapter(val popup: VideoCataloguePopup) :
    BaseQuickAdapter<VideoData, BaseViewHolder>(R.layout.college_item_rc_layout_video_list) {

    override fun convert(holder: BaseViewHolder, item: VideoData) {
        val ivVideo = holder.getView<ImageView>(R.id.ivVideo)
        val tvVideoName = holder.getView<TextView>(R.id.tvVideoName)

        tvVideoName.text = item.title
        // 判断视频是当前播放的视频
        ivVideo.isSelected = item.id == popup.currentVideoId
        tvVideoName.isSelected = item.id == popup.currentVideoId
    }
}
