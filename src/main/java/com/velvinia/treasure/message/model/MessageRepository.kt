/*
 * Exposes message data through MessageApi, obtained from the shared RetrofitManager: a paged
 * stream of messages for a user and type, the list of message types, and marking messages read.
 * Both suspend calls catch any Exception, show it through ExceptionHandle.toastExceptionMsg and
 * return null, so callers must treat null as failure rather than expect a thrown error.
 */
package com.velvinia.treasure.message.model

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseListResponse
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.RetrofitManager
import com.velvinia.lib_base.net.exception.ExceptionHandle
import com.velvinia.treasure.message.api.MessageApi
import kotlinx.coroutines.flow.Flow

class MessageRepository {
    private val messageApi =
        RetrofitManager.getInstance().service<MessageApi>(
            MessageApi::class.java)

    fun getMessageList(userId: String, type: String):
            Flow<PagingData<MessageBean>> {
        // Pager calls the factory again after each invalidation, so every refresh gets a new
        // MessagePagingSource bound to the same userId, type and API instance.
        return Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = {MessagePagingSource(userId, type, messageApi)}
        ).flow
    }

    suspend fun getMessageTypeList(): BaseListResponse<MessageTypeBean>? {
        return try {
            messageApi.getMessageType()
        } catch (e: Exception) {
            LogUtils.i("获取消息列表异常信息：$e")
            ExceptionHandle.toastExceptionMsg(e)
            e.printStackTrace()
            null
        }
    }

    suspend fun readMessage(userId: String?, ids: MutableList<String>?): BaseResponse<*>? {
        return try {
            // Either argument may be null; it is passed unchanged into the query object the API
            // receives.
            val message = QueryReadMessage(userId, ids)
            messageApi.readMessage(message)
        } catch (e: Exception) {
            ExceptionHandle.toastExceptionMsg(e)
            e.printStackTrace()
            null
        }
    }
}
