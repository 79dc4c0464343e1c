/*
 * Declares the Retrofit endpoints for login, registration and sending a code; each is a suspend
 * call returning a BaseResponse, and login can also send the IsEncrypt header.
 */
package com.velvinia.treasure.login.api

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.RequestGetCode
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface LoginApi {
    @POST("management/user/login")
    suspend fun login(@Body map: Map<String, @JvmSuppressWildcards Any>, @Header("IsEncrypt") encrypt: Boolean = false): BaseResponse<String>

    /**
     * Registration posts form fields, sending the account argument under the name phone.
     */
    @FormUrlEncoded
    @POST("management/user/registeredUser")
    suspend fun register(
        @Field("phone") account: String, @Field("password") password: String,
        @Field("code") code: String
    ): BaseResponse<Any>

    @POST("management/user/sendMessage")
    suspend fun sendCode(@Body requestGetCode: RequestGetCode): BaseResponse<String>
}
