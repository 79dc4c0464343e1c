package com.velvinia.lib_base.model.pay

/**
 * 支付弹窗展示和下单需要的数据。
 * type：商品类型；platformName：服务平台；spec：规格说明；amount：应付金额；
 * tradeNo：已有订单号（为空时先下单）；connId：会员规格id；isVip：是否为开通会员。
 */
data class PaymentData(
    val type: String,
    val name: String,
    val platformName: String,
    val spec: String,
    val amount: String,
    val tradeNo: String = "",
    val isMemberGoods: Boolean = false,
    val connId: Int? = null,
    val isVip: Boolean = false
) {
    /** The unpaid-order list names the member-goods flag `memberGoods`. */
    constructor(
        type: String, name: String, platformName: String, spec: String, amount: String,
        tradeNo: String = "", memberGoods: Boolean
    ) : this(type, name, platformName, spec, amount, tradeNo, isMemberGoods = memberGoods)
}
