/*
 * Refund details, including a payment method code, a trade number and the refund amount kept as a
 * BigDecimal for exact decimals.
 */
package com.velvinia.treasure.mine.data.myorder

import java.math.BigDecimal

data class RefundInfoVO (
    val account: String,
    val bill: String,
    val id: Int,
    val payModel: Int, // 支付方式：1：支付宝，2：微信，3： 余额，4：代金券
    val refundAmount: BigDecimal, // 退款金额
    val remark: String,
    val tradeNo: String // 交易号
)
