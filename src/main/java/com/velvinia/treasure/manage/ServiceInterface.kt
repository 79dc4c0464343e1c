/*
 * Retrofit API with one GET request that fetches ManageData for a user, sending userId as a query
 * parameter.
 */
package com.velvinia.treasure.manage

import com.velvinia.lib_base.bean.BaseResponse
import com.velvinia.treasure.manage.model.ManageData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ServiceInterface {

    @GET("")
    fun getManageData(@Query("userId") userId: String): Call<BaseResponse<ManageData>>

}
