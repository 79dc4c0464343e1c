/*
 * Bundles an order's two step lists (order and service) with its refund details and after-sale
 * result.
 */
package com.velvinia.treasure.mine.data.myorder

data class ServeProcessModel (
    val orderProcess: List<OrderProces>, // 业务订单流程
    val refundInfoVO: RefundInfoVO,
    val resultVo: ResultVo,
    val serviceProcess: List<ServeFlowData> // 服务订单流程
)
