package com.velvinia.lib_base.model.mall

/**
 * 交易服务市场分页列表：当前页的商品和总条数。
 */
data class EntrustServiceModel(
    val data: List<EntrustServiceData>? = null,
    val total: Int = 0
)
