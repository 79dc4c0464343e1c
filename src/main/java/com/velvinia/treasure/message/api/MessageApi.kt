package com.velvinia.treasure.message.api

import com.velvinia.lib_base.model.BaseListResponse
import com.velvinia.lib_base.model.BasePageResponse
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.message.model.MessageBean
import com.velvinia.treasure.message.model.MessageTypeBean
import com.velvinia.treasure.message.model.QueryMessageBean
import com.velvinia.treasure.message.model.QueryReadMessage

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Declares the message-centre endpoints as Retrofit suspend calls, with paths relative to the
 * Retrofit base URL. Together they list the categories, fetch one page of messages, and mark
 * messages read.
 */
interface MessageApi {

    @GET("foundation/app/message/list")
    suspend fun getMessageType(): BaseListResponse<MessageTypeBean>

    /**
     * The page wrapper carries the message list and a total, which MessagePagingSource uses to
     * find the last page.
     */
    @POST("foundation/app/message/page")
    suspend fun getMessage(@Body queryMessageBean: QueryMessageBean):BaseResponse<BasePageResponse<MessageBean>>


    /**
     * The wildcard response type means callers can read only the wrapper fields.
     */
    @POST("foundation/app/message/read")
    suspend fun readMessage(@Body queryReadMessage: QueryReadMessage): BaseResponse<*>

}
