/*
 * Links a membership config to one module and one module option.
 */
package com.velvinia.treasure.mine.data

data class Service(
    val connId: Int,
    val memberConfigId: Int,
    val module: Int,
    val moduleOption: Int
)
