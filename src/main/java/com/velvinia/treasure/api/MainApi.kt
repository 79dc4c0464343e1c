/*
 * A Retrofit service whose single GET returns the token's user, wrapped in BaseResponse, as a Call
 * that the caller must execute.
 */
package com.velvinia.treasure.api

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.LoggedInUser
import retrofit2.Call
import retrofit2.http.GET

interface MainApi {
    @GET("management/user/getUserByToken")
    fun getUserInfo(): Call<BaseResponse<LoggedInUser>>
}
