/*
 * A named group of tools, holding its ToolData entries in order.
 */
package com.velvinia.treasure.manage.model

data class ToolDataGroup(
    val name: String = "",
    val list: MutableList<ToolData> = mutableListOf()
)
