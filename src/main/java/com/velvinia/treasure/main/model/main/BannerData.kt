package com.velvinia.treasure.main.model.main

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velvinia.lib_base.model.banner.BannerModel

/**
 * 首页中轮播方块的数据
 */
data class BannerData(
    override val itemType: Int,
    val banner: List<BannerModel> = listOf()
) : MultiItemEntity
