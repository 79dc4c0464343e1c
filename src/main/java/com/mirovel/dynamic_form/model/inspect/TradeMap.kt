package com.mirovel.dynamic_form.model.inspect

/**
 * @ClassName TradeMap
 */
class TradeMap(
    val tradeName: String,//商户名称
    val tradeId: String,//商户id
)
