/*
 * Declares the Retrofit endpoints for dynamic forms, subject records, trade and area lookups,
 * ID-card handling and licence lists. Every method returns an unexecuted Call whose response body
 * is read as a Gson JsonObject. Callers get an implementation through MyNetUtil.netInterface and
 * must execute or enqueue each Call themselves.
 */
package com.mirovel.dynamic_form.access.base.network

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface NetInterface {

    @GET("dynamicfrom/runinfo/config/{id}")
    fun getCustomForm(@Path("id") id: String): Call<JsonObject>

    /**
     * Paging values go into the path as strings, so id "a", enterpriseId "e", page "1" and size
     * "10" request dynamicfrom/runinfo/runinfos/a/e/1/10.
     */
    @GET("dynamicfrom/runinfo/runinfos/{id}/{enterpriseId}/{page}/{size}")
    fun getCustomList(
        @Path("id") id: String,
        @Path("enterpriseId") enterpriseId: String,
        @Path("page") page: String,
        @Path("size") size: String
    ): Call<JsonObject>

    @GET("dynamicfrom/runinfo/data/{id}")
    fun getCustomDetail(@Path("id") id: String): Call<JsonObject>

    /**
     * The map becomes the request body through the Retrofit converter, so its keys and values must
     * be serializable.
     */
    @POST("dynamicfrom/runinfo")
    fun submitCustom(@Body map: MutableMap<String, Any>): Call<JsonObject>

    @GET("dynamicfrom/record/records/{id}")
    fun getRecordsList(@Path("id") id: String): Call<JsonObject>

    @POST("management/subjectRecord/getSrTemplate")
    fun getRecordsForm(@Body map: MutableMap<String, Any>): Call<JsonObject>

    @GET("dynamicfrom/record/{enterpriseId}")
    fun getRecordsDetail(@Path("enterpriseId") enterpriseId: String): Call<JsonObject>

    @GET("dynamicfrom/record/process/{enterpriseId}")
    fun getRecordsFlow(@Path("enterpriseId") enterpriseId: String): Call<JsonObject>

    @POST("dynamicfrom/record")
    fun submitRecords(@Body map: MutableMap<String, Any>): Call<JsonObject>

    /**
     * Same path as submitRecords; only the HTTP method differs.
     */
    @PUT("dynamicfrom/record")
    fun modifyRecords(@Body map: MutableMap<String, Any>): Call<JsonObject>

    /**
     * No path in the annotation, so the caller supplies the whole target through url, resolved
     * against the Retrofit base URL.
     */
    @POST
    fun submitBaseInfo(@Url url: String, @Body map: MutableMap<String, Any>): Call<JsonObject>

    @GET("management/trade/getAllList")
    fun getTrade(): Call<JsonObject>

    /**
     * areaId is sent as a query parameter, giving management/area/getChildrenArea?areaId=<value>.
     */
    @GET("management/area/getChildrenArea")
    fun getArea(@Query("areaId") areaId: String): Call<JsonObject>

    @GET("management/user/registeredUser/{picName}")
    fun getPictureUrl(@Path("picName") picName: String): Call<JsonObject>

    @POST("management/user/idCard")
    fun identifyIdCard(@Body map: MutableMap<String, Any>): Call<JsonObject>

    @POST("management/user/addUserInfo")
    fun submitIdCard(@Body map: MutableMap<String, Any>): Call<JsonObject>

    @POST("management/liBaseInfo/getPageList")
    fun getLicenceList(@Body map: MutableMap<String, Any>): Call<JsonObject>
}
