/*
 * Wraps an order list, possibly null, with a separate total count.
 */
package com.velvinia.treasure.mine.data.myorder

data class MyOrderModel(
    val data: List<MyOrderData>? = null,
    val total: Int
)
