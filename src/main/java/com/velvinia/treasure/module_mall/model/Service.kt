/*
 * Pairs numeric module and option codes with their string forms, identified by connId and
 * memberConfigId.
 */
package com.velvinia.treasure.module_mall.model

data class Service(
    val connId: Int,
    val memberConfigId: Int,
    val module: Int,
    val moduleOption: Int,
    val moduleOptionString: String,
    val moduleString: String
)
