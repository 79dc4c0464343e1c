/*
 * Declares the Retrofit endpoints for the user's account, orders, company data and membership
 * level, and each method maps to one HTTP request whose reply is wrapped in BaseResponse. Two call
 * styles coexist. The suspend functions return the decoded body directly and must be called from a
 * coroutine. The order methods return a Call that the caller must execute or enqueue. The order
 * list and cancel calls send a free-form map as the body, so the caller supplies the server's
 * field names. The path lookups put tradeNo or userId into the URL, and Retrofit rejects a null
 * path value.
 */
package com.velvinia.treasure.mine.service

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.model.RequestGetCode
import com.velvinia.treasure.mine.data.UserLevelData
import com.velvinia.treasure.mine.data.myorder.MyOrderData
import com.velvinia.treasure.mine.data.myorder.MyOrderModel
import com.velvinia.treasure.mine.data.myorder.ServeProcessModel
import com.velvinia.treasure.mine.data.request.RequestChangePhone
import com.velvinia.treasure.mine.data.request.RequestChangePwd
import com.velvinia.treasure.mine.data.request.RequestVerifyUser
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Makes Kotlin write plain generic types such as Map<String, Object> in the Java signatures
 * instead of wildcard forms, so the types Retrofit reads by reflection match the declared ones.
 */
@JvmSuppressWildcards
interface MineApi {

    /**
     * As a suspend function this returns the body itself; a failed request is thrown as an
     * exception to the coroutine instead of coming back as a Call result.
     */
    @GET("management/user/getUserByToken")
    suspend fun getUserInfo(): BaseResponse<LoggedInUser>


    //我的订单列表
    @POST("order/app/order/page")
    fun getMyOrder(
        @Body temp: Map<String, Any?>
    ):Call<BaseResponse<MyOrderModel>>

    //取消订单
    @POST("order/app/order/cancel")
    fun cancelOrder(
        @Body temp: Map<String, Any?>
    ):Call<BaseResponse<Any>>

    //订单流程查询
    @GET("order/app/order/process/{tradeNo}")
    fun getServeProcess(
        @Path("tradeNo") tradeNo: String?,
    ):Call<BaseResponse<ServeProcessModel>>

    //订单详情查询
    @GET("order/app/order/detail/{tradeNo}")
    fun getOrderDetail(
        @Path("tradeNo") tradeNo: String?,
    ):Call<BaseResponse<MyOrderData>>

    //   修改密码
    @POST("management/user/updateUserPwd")
    suspend fun changePwd(@Body requestBody: RequestChangePwd): BaseResponse<String>

    //   修改手机号
    @POST("management/user/updateUserPhone")
    suspend fun changePhone(@Body requestBody: RequestChangePhone): BaseResponse<String>

    //   验证用户信息
    @POST("management/user/checkPwdOrCaptcha")
    suspend fun verifyUserMsg(@Body requestBody: RequestVerifyUser): BaseResponse<String>

    //  根据用户ID获取企业信息
    @GET("dynamicfrom/enterprise/getEntByUserId/{userId}")
    suspend fun getEntByUserId(@Path("userId") userId: String): BaseResponse<List<EnterpriseData>>

    //   验证码发送
    @POST("management/user/sendMessage")
    suspend fun sendCode(@Body requestBody: RequestGetCode): BaseResponse<String>

    //  校验实名认证
    @GET("management/user/validatedRealName/{userId}")
    suspend fun checkIsAuth(@Path("userId") userId: String): BaseResponse<Boolean>

    //  会员等级获取
    @GET(" /merchandise/memberConfig/getMemberConfig")
    suspend fun getMemberConfig(): BaseResponse<UserLevelData>

}
