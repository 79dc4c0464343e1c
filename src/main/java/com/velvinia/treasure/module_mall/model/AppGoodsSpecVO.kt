/*
 * Holds one spec type, its quantity options, and mutable selection state.
 */
package com.velvinia.treasure.module_mall.model

data class AppGoodsSpecVO(
    val specType: Int,
    val quantitySpec: List<QuantitySpecData>? = null,
    var isChoosed: Boolean = false,
    var choosedQuantity: QuantitySpecData? = null)
