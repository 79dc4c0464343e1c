/*
 * Declares the Retrofit endpoints for dynamic forms, enterprise records, licences, areas,
 * inspections and identity checks. Most calls return a raw Gson JsonObject for the caller to
 * parse, while a few are typed as BaseResponse wrappers. Each method returns an unstarted Call, so
 * the caller chooses between execute and enqueue. Path segments are filled from the @Path
 * arguments, and query or body arguments come from the map and @Query parameters.
 */
package com.mirovel.dynamic_form.api

import com.mirovel.dynamic_form.model.inspect.InspectDetailModel
import com.mirovel.dynamic_form.model.inspect.InspectListModel
import com.mirovel.dynamic_form.model.inspect.NotificationData
import com.mirovel.dynamic_form.model.inspect.StaffData
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.LoggedInUser
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Without this annotation, Kotlin would expose Map<String, Any> to Java as a wildcard type such as
 * Map<String, ? extends Object>, which Retrofit cannot use to pick a body converter.
 */
@JvmSuppressWildcards
interface NetInterface {

    /**
     * The id is substituted into the path and URL-encoded by Retrofit.
     */
    @GET("dynamicfrom/runinfo/config/{id}")
    fun getCustomForm(@Path("id") id:String): Call<JsonObject>

    @GET("dynamicfrom/runinfo/data/{id}")
    fun getCustomDetail(@Path("id") id:String): Call<JsonObject>

    //提交个性化
    @POST("dynamicfrom/runinfo")
    fun submitCustom(@Body map: Map<String, Any>): Call<JsonObject>

    @GET("management/trade/getAllList")
    fun getTrade(): Call<JsonObject>
    @GET("dynamicfrom/record/bdphone/{phone}")
    fun checkoutPhone(@Path("phone") phone:String): Call<BaseResponse<Int>>

    //新增企业信息
    @POST("dynamicfrom/record")
    fun submitRecords(@Body map: Map<String, Any>): Call<JsonObject>

    //根据行业获取要资料
    @POST("management/subjectRecord/getSrTemplate")
    fun getRecordsForm(@Body map: Map<String, Any>): Call<JsonObject>

    //获取企业列表
    @GET("dynamicfrom/runinfo/runinfos/{id}/{enterpriseId}/{page}/{size}")
    fun getCustomList(
        @Path("id") id:String,
        @Path("enterpriseId") enterpriseId:String,
        @Path("page") page:String,
        @Path("size") size:String): Call<JsonObject>

    //根据用户id获取我的企业列表
    @GET("dynamicfrom/record/records/{id}")
    fun getRecordsList(@Path("id") id:String):Call<JsonObject>
    @GET("dynamicfrom/record/{enterpriseId}")
    fun getRecordsDetail(@Path("enterpriseId") enterpriseId:String):Call<JsonObject>
    @PUT("dynamicfrom/record")
    fun modifyRecords(@Body map: Map<String, Any>):Call<JsonObject>
    //根据企业id 查看企业流程
    @GET("dynamicfrom/record/process/{enterpriseId}")
    fun getRecordsFlow(@Path("enterpriseId") enterpriseId:String):Call<JsonObject>
    //根据企业id 修改企业状态
    @GET("dynamicfrom/record/updateRecordStatus/{enterpriseId}/{status}")
    fun cancelRecords(@Path("enterpriseId") enterpriseId:String,@Path("status") status:Int):Call<BaseResponse<Any>>

    //根据地区id 查找行业
    @GET("management/tenantTradeLabel/getTenantTrade/{id}")
    fun getTradeByAreaId(@Path("id") id:String):Call<JsonObject>
    //获取信用代码
    @GET("management/organization/getOrgByOrgId")
    fun getOrganization(@Query("areaId") areaId:String):Call<JsonObject>
    //根据地区id 获取地区
    @GET("management/area/app/getChildrenArea")
    fun getArea(@Query("areaId") areaId:String):Call<JsonObject>

    //获取个体营业执照列表
    @POST("management/liBaseInfo/getPageList")
    fun getLicenceList(@Body map: Map<String, Any>):Call<JsonObject>

    //提交资料
    @POST
    fun submitFillInInfo(@Url url:String, @Body map: Map<String, Any>):Call<JsonObject>

    //获取个人信息
    @GET("management/user/getUserByToken")
    fun getUserInfo(): Call<BaseResponse<LoggedInUser>>

    //巡检获取巡检列表
    @POST("management/netCheckBase/getCheckRecord")
    fun getInspectList(@Body map: Map<String, Any>):Call<BaseResponse<InspectListModel>>

    //巡检获取巡检事由
    @POST("management/netCheckReason/getNotFinishedNetCheckReason")
    fun getInspectNotification(@Body map: Map<String, Any>):Call<BaseResponse<NotificationData>>

    //巡检获取巡检列表详情
    @POST("management/netCheckBase/infoH5")
    fun getInspectDetail(@Body map: Map<String, Any>):Call<BaseResponse<InspectDetailModel>>

    //巡检获取巡检人员
    @POST("management/netCheckStaff/list")
    fun getStaffList(@Body map: Map<String, Any>):Call<BaseResponse<List<StaffData>>>

    //身份证信息校验
    @POST("management/user/idCard")
    fun identifyIdCard(@Body map: Map<String, Any>):Call<JsonObject>
    //营业执照信息校验
    @POST("/management/user/BusinessLicenseInfo")
    fun identityBusinessLicense(@Body map: Map<String, Any>):Call<JsonObject>

    //获取文件地址
    @GET("management/user/registeredUser/{picName}")
    fun getPictureUrl(@Path("picName") picName:String):Call<JsonObject>

    //营业执照添加用户地址
    @POST("management/user/addUserInfo")
    fun submitIdCard(@Body map: Map<String, Any>):Call<JsonObject>

    @POST("dynamicfrom/enterprise/signpdf")
    fun getSignPdf(@Body map: Map<String, Any>):Call<JsonObject>
}
