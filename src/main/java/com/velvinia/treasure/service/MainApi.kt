/*
 * Retrofit endpoint that sends the login token as a "token" header and returns the matching
 * logged-in user wrapped in a BaseResponse.
 */
package com.velvinia.treasure.service

import com.velvinia.lib_base.bean.BaseResponse
import com.velvinia.lib_base.bean.LoggedInUser
import retrofit2.http.GET
import retrofit2.http.Header

interface MainApi {
    @GET("management/user/getUserByToken")
    suspend fun getUserInfo(@Header("token") token: String): BaseResponse<LoggedInUser>

}
