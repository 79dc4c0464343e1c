/*
 * Binds each chapter row of a video catalogue by writing the chapter's title from VideoChapterData
 * into tvNodeName.
 */
package com.velvinia.treasure.college.adapter.videoplay

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.model.college.VideoChapterData
import com.velvinia.treasure.college.R

class VideoNodeAdapter : BaseQuickAdapter<VideoChapterData, BaseViewHolder>(R.layout.college_item_rc_layout_video_node) {
    override fun convert(holder: BaseViewHolder, item: VideoChapterData) {
        val tvNodeName = holder.getView<TextView>(R.id.tvNodeName)
        val rvVideoList = holder.getView<RecyclerView>(R.id.rvVideoList)

        tvNodeName.text = item.title
    }
}
