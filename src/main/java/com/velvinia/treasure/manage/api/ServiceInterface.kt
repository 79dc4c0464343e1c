/*
 * Retrofit endpoint that fetches ManageData for one user, sent as the userId query parameter.
 */
package com.velvinia.treasure.manage.api

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.manage.model.ManageData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ServiceInterface {
    @GET("")
    fun getManageData(@Query("userId") userId: String): Call<BaseResponse<ManageData>>
}
