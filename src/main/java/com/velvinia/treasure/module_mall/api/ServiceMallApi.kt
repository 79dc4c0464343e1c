/*
 * Declares the mall's Retrofit endpoints, each returning an unexecuted Call whose body is wrapped
 * in BaseResponse. ServiceApiUtil supplies the implementation, and callers such as
 * CommodityDetailRepository execute the Call themselves. POST bodies are untyped string-keyed
 * maps. The category-tree path begins with a slash, so Retrofit resolves it from the base URL's
 * host root rather than under any base path.
 */
package com.velvinia.treasure.module_mall.api

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.model.mall.EntrustServiceModel
import com.velvinia.treasure.module_mall.model.ClassifyRankData
import com.velvinia.treasure.module_mall.model.EntrustDetailModel
import com.velvinia.treasure.module_mall.model.VipSpecModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Stops Kotlin emitting wildcard types like Map<String, ? extends Object>, which Retrofit rejects
 * in method signatures.
 */
@JvmSuppressWildcards
interface ServiceMallApi {

    /**
     * 查询交易服务市场分页列表信息
     */
    @POST("merchandise/app/goods/getPageList")
    fun getEntrustServiceList(@Body map: Map<String, Any?>):Call<BaseResponse<EntrustServiceModel>>

    /**
     * 获取 商品分类树形结构
     */
    @GET("/merchandise/goodsCategory/getGoodsCategoryTree")
    fun getClassifyRank():Call<BaseResponse<MutableList<ClassifyRankData>>>

    /**
     * 获取 委托服务详情
     */
    @GET("merchandise/app/goods/getGoodsInfo/{id}")
    fun getEntrustDetail(@Path("id") goodsId:Int):Call<BaseResponse<EntrustDetailModel>>

    /**
     * 创建订单 商品交易
     */
    @POST("order/app/order/create")
    fun createOrder(@Body map:Map<String, Any?>):Call<BaseResponse<String>>

    /**
     * 通过token获取用户信息
     */
    @GET("management/user/getUserByToken")
    fun getUserInfo():Call<BaseResponse<LoggedInUser>>

    /**
     * 查询会员配置信息
     */
    @GET("merchandise/memberConfig/getMemberConfig")
    fun getVipSpecInfo():Call<BaseResponse<VipSpecModel>>
}
