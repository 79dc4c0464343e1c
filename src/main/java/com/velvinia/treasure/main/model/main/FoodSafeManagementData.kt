package com.velvinia.treasure.main.model.main

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 首页中食安管理的数据
 */
data class FoodSafeManagementData(
    override val itemType: Int,
    val list: List<IconData> = listOf()
) : MultiItemEntity
