/*
 * One step in an order's process, with time, node code and descriptions.
 */
package com.velvinia.treasure.mine.data.myorder

data class OrderProces (
    val createTime: String,
    val node: Int, // 订单状态：2：待支付，3：已支付，4：待验收，5：验收/待评价，6：已评价,7:已关闭
    val nodeDesc: String,
    val userDesc: String
)
