/*
 * After-sale outcome: a remark, a result code, and a refund status that defaults to 0 when not
 * given.
 */
package com.velvinia.treasure.mine.data.myorder

data class ResultVo (
    val remark: String,
    val result: Int,
    val status: Int = 0, // 退款状态：1：申请售后，2拒绝，3同意，4：平台核实，5：退款成功
)
