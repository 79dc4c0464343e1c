package com.velvinia.lib_base.api

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.pay.WeChatPayOrderData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 各模块共用的接口
 */
interface BaseApi {

    /**
     * 查询用户是否已实名认证，data 为 true 表示已认证
     */
    @GET("management/user/validatedRealName/{userId}")
    fun checkIsAuth(@Path("userId") userId: String): Call<BaseResponse<Boolean>>

    /**
     * 获取 RSA 加密公钥（Base64），用于加密密码
     */
    @GET("management/user/getRsaPublicKey")
    suspend fun getRsaPublicKey(): BaseResponse<String>

    /**
     * 创建订单（支付弹窗在没有订单号时先下单，例如开通会员），data 为订单号
     */
    @POST("order/app/order/create")
    fun createOrder(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<String>>

    /**
     * 获取订单的支付宝签名字符串
     */
    @GET("management/order/alipaySignOrder/{tradeNo}")
    fun getAlipaySignOrder(@Path("tradeNo") tradeNo: String): Call<BaseResponse<String>>

    /**
     * 获取订单的微信支付参数
     */
    @POST("management/order/weChatPayOrder")
    fun getWeChatPayOrderData(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<WeChatPayOrderData>>
}
