package com.velvinia.lib_base.model.college

/**
 * 视频目录：章下面是节（children），节的 children 为空列表。
 */
data class VideoChapterData(
    val id: Int = 0,
    val title: String = "",
    val children: List<VideoChapterData> = emptyList()
)
