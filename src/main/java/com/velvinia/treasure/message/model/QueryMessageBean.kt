/*
 * Paged message query for a type and user; defaults to page 1, ten items.
 */
package com.velvinia.treasure.message.model

data class QueryMessageBean(
    val data: MessageType,
    val pageIndex: Int = 1,
    val pageSize: Int = 10
) {
    data class MessageType(
        val type: String = "",
        val userId: String? = null
    )
}
