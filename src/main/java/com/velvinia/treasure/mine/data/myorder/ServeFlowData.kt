/*
 * One step of a service order's flow; every field has a default, so it can be built with no
 * arguments.
 */
package com.velvinia.treasure.mine.data.myorder

data class ServeFlowData(
    val node: Int = 0,
    val userDesc: String = "",
    val createTime: String = "",
    val nodeDesc: String = ""
)
