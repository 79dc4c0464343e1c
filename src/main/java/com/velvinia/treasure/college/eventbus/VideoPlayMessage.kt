package com.velvinia.treasure.college.eventbus

import com.velvinia.lib_base.model.college.VideoData

/**
 * 监听视频播放完的消息
 *
 * @property videoData 视频信息
 */
data class VideoPlayMessage(
    val videoData: VideoData? = null,
    val isNext: Boolean = false //是否执行下一个
)
