package com.velvinia.treasure.main.model.main

/**
 * 视频的model
 */
data class VideoModel(
    val data: List<FoodSafeVideoData>,
    val total: Int
)
