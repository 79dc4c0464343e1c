/*
 * Response shape for tool groups: a code, a message and the list of groups.
 */
package com.velvinia.treasure.manage.model

data class ToolDataJson(
    val code: Int = 0,
    val message: String = "",
    val payload: MutableList<ToolDataGroup> = mutableListOf()
)
