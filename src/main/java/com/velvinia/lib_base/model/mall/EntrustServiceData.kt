package com.velvinia.lib_base.model.mall

import java.math.BigDecimal

/**
 * 商城列表中的一个商品（服务）。
 */
data class EntrustServiceData(
    val id: Int = 0,
    val name: String = "",
    val coverImg: String = "",
    val description: String = "",
    val marketPrice: BigDecimal? = null,
    val memberPrice: BigDecimal? = null,
    val platformPrice: BigDecimal? = null,
    val goodsSales: Int = 0,
    val unit: String = ""
)
