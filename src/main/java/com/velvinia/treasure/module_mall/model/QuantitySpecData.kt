/*
 * Describes one quantity option with its own id and three prices; isChoosed is mutable so
 * selection can be toggled in place.
 */
package com.velvinia.treasure.module_mall.model

import java.math.BigDecimal

data class QuantitySpecData(
    val id: Long,
    val marketPrice: BigDecimal,
    val memberPrice: BigDecimal,
    val platformPrice:BigDecimal,
    val quantityStr: String,
    val quantity: Int,
    val unit: String,
    val specTypeName: String,
    var isChoosed: Boolean = false
)
