/*
 * Binds each video to a row holding a JzvdStd player. The row gets the title text and a practice
 * icon shown only when exist equals 1. It also gets a looping data source for the video URL and a
 * cover image loaded into the player's poster view. The player is only set up here and is not
 * started.
 */
package com.velvinia.treasure.college.adapter.videoplay

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.jzvd.JZDataSource
import cn.jzvd.JzvdStd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.treasure.college.R

class VideoPlayAdapter : BaseQuickAdapter<VideoData, BaseViewHolder>(R.layout.college_item_rc_video_play) {

    override fun convert(holder: BaseViewHolder, item: VideoData) {
        val jzVideoView = holder.getView<JzvdStd>(R.id.jzVideoView)
        val tvVideoTitle = holder.getView<TextView>(R.id.tvVideoTitle)
        val ivPractice = holder.getView<ImageView>(R.id.ivPractice)

        val exist = item.exist
        if (exist != null && exist == 1) {
            ivPractice.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space, so rows with and without practice keep the same
            // layout.
            ivPractice.visibility = View.INVISIBLE
        }

        tvVideoTitle.text = item.title.toString()
        val jzDataSource = JZDataSource(item.url, "")
        jzDataSource.looping = true // 设置是否自动循环此源视频
        // Screen mode 0 sets the player up in its normal, non-fullscreen state.
        jzVideoView.setUp(jzDataSource, 0)
        GlideUtil.loadImageForVideoCover(context, item.cover, jzVideoView.posterImageView)

    }
}
