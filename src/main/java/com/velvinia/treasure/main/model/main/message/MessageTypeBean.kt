/*
 * Describes one message category with its unread count, defaulting to zero; content, createTime
 * and subject may be null.
 */
package com.velvinia.treasure.main.model.main.message

data class MessageTypeBean(
    val content: String? = null,
    val createTime: String? = null,
    val notReadCount: Int = 0,
    val subject: String? = null,
    val type: String = "",
    val typeName: String = ""
)
