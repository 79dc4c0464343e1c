/*
 * Declares the paged goods-list request for the mall, which takes its query parameters as a body
 * map.
 */
package com.velvinia.treasure.main.api

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.mall.EntrustServiceModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Map<String, Any> free of the wildcards that Retrofit rejects.
 */
@JvmSuppressWildcards
interface MallApi {

    /**
     * 获取商城商品列表
     * @param map 查询参数
     */
    @POST("merchandise/app/goods/getPageList")
    fun getMallList(@Body map: Map<String, Any>): Call<BaseResponse<EntrustServiceModel>>

}
