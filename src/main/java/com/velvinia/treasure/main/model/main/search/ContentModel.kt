/*
 * Pairs a list of VideoData results with a separate total count.
 */
package com.velvinia.treasure.main.model.main.search

import com.velvinia.lib_base.model.college.VideoData

data class ContentModel(
    val data: List<VideoData>,
    val total: Int
)
