package com.velvinia.treasure.module_mall.model

import java.math.BigDecimal

/**
 * @Description: 商品详情的Model
 */
data class EntrustDetailModel(
    val categoryOne: String = "",
    val categoryTwo: String = "",
    val appGoodsSpecVOList: List<AppGoodsSpecVO>,
    val description: String,
    val goodsImgList: List<String>,  //商品上图片
    val id: Int,
    val name: String,
    val marketPrice: BigDecimal,
    val memberPrice: BigDecimal,
    val platformPrice: BigDecimal,
    val quantityStr: String,
    val quantity: Int?,
    val unit: String,
    val specType: Int,
    val specTypeName: String,
    val status: Int,
    var purchaseQuantity: Int,
    val goodsSales:Int
)
