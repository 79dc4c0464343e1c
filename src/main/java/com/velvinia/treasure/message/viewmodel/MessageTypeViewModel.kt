/*
 * Hands callers the repository's message type list by unwrapping its data field, and yields null
 * when the repository result is null.
 */
package com.velvinia.treasure.message.viewmodel

import androidx.lifecycle.ViewModel
import com.velvinia.treasure.message.model.MessageRepository
import com.velvinia.treasure.message.model.MessageTypeBean

class MessageTypeViewModel constructor(
    private val repository: MessageRepository,
) : ViewModel() {

    /**
     * 获取消息类型枚举
     */
    suspend fun getMessageTypeList(): List<MessageTypeBean>? {
        return repository.getMessageTypeList()?.data
    }

}
