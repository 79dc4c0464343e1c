/*
 * Holds one goods reference with optional quantity, spec type and spec id, where only specId has a
 * default (null).
 */
package com.velvinia.treasure.module_mall.model

data class GoodsData (
    val goodsId: Int,
    val quantity: Int?,
    val specType: Int?,  //规格类型
    val specId: Long? = null
)
