package com.velvinia.treasure.main.model.main

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 首页中食安视频栏目的数据
 */
data class FoodSafeVideoData(
    override var itemType: Int,
    val cover: String = "",
    val id: Int = 0,
    val title: String = "",
    val url: String = "",
    val unionId: String? = "",
    val exist: Int? = 0
) : MultiItemEntity
