/*
 * Optional filters for an order list query: status, type and after-sale code lists, plus user id,
 * creation time, refund flag and search text.
 */
package com.velvinia.treasure.mine.data.myorder

data class OrderConditionData(
    val serviceStatus: List<Int>? = null, // 售后状态：1：拒绝，2：同意，3：失效，4：待处理，5：待验收，6：关闭
    val type: List<Int>? = null, // 订单类型：1:配置订单，2：服务订单
    val status: List<Int>? = null, // 订单状态：1：待发布，4：待付款，5：代验收，6：已取消，7：已关闭，8：已拒绝，10：待处理)
    val userId: Int = 0, // 用户id
    val createTime: String? = null, // 创建时间
    val refund: Int? = null,// 是否有售后：1.有，0，没有；
    val searchText: String? = null // 搜索字段：订单id，订单标题，服务订单id，配置建议书id
)
