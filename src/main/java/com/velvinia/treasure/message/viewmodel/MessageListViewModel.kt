/*
 * Exposes a paged message list that merges two streams: a conflated clear channel that emits empty
 * pages, and a saved-state key whose changes reload the list from the repository. showMessage
 * sends a clear before it writes the new key, so collectors see an empty page before the new load.
 * readMessage marks messages read for the stored user id and reports success when the repository
 * returns a non-null result.
 */
package com.velvinia.treasure.message.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.paging.PagingData
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.treasure.message.model.MessageBean
import com.velvinia.treasure.message.model.MessageRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class MessageListViewModel constructor(
    private val repository: MessageRepository,
    private val savedStateHandle: SavedStateHandle,
    private val type: String
) : ViewModel() {

    companion object {
        const val KEY_TYPE = "message_type"
    }

    /**
     * Conflated, so several clears sent before collection collapse into one pending empty page.
     */
    private val clearListCh = Channel<Unit>(Channel.CONFLATED)

    // A clear request emits an empty page; each type change reloads the list.
    val messageList: Flow<PagingData<MessageBean>> = flowOf(
        clearListCh.consumeAsFlow().map { PagingData.empty<MessageBean>() },
        savedStateHandle.getLiveData<Int>(KEY_TYPE).asFlow()
            .flatMapLatest { listType ->
                repository.getMessageList(
                    SpUtils.getInstance().decodeString("userId"),
                    type
                )
            }
    ).flattenMerge(2)

    /**
     * A stored 2 and a request of 2 give false, so nothing reloads; with no stored value, any type
     * gives true.
     */
    private fun shouldShowMessage(type: Int): Boolean {
        val id = savedStateHandle.get<Int>(KEY_TYPE)
        if (type == id) {
            return false
        }
        return true
    }

    fun showMessage(type: Int) {
        if (shouldShowMessage(type)) {
            clearListCh.offer(Unit)

            savedStateHandle.set(KEY_TYPE, type)
        }
    }

    /**
     * Null or empty ids return false without calling the repository.
     */
    suspend fun readMessage(messageIds: List<String>?): Boolean {
        val userId = SpUtils.getInstance().decodeString("userId")
        messageIds?.run {
            if (isEmpty()) {
                return false
            }
        } ?: return false
        return repository.readMessage(userId, messageIds.toMutableList()) != null
    }

}
