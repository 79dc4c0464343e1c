/*
 * Payload naming a user and the message IDs to mark read; both nullable.
 */
package com.velvinia.treasure.message.model

data class QueryReadMessage(
    val userId: String? = null,
    val messageIds: MutableList<String>? = null
)
