/*
 * Declares callback-style Retrofit endpoints for the main screen: chapter videos, the current
 * user, enterprises by user, per-enterprise module icons, message categories, banners and hot
 * cities. Each method returns an unstarted Call, so no request is sent until the caller runs
 * execute or enqueue. Several routes match ones in MainApi, but here they are non-suspend and have
 * no leading slash.
 */
package com.velvinia.treasure.main.api

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.model.banner.BannerModel
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.model.main.VideoModel
import com.velvinia.treasure.main.model.main.city.CityInfo
import com.velvinia.treasure.main.model.main.message.MessageTypeBean
import com.velvinia.treasure.main.model.main.search.ContentModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@JvmSuppressWildcards
interface MainFragmentApi {

    @POST("examination/app/chapter/video/page")
    fun getContentList(@Body map: Map<String, Any>): Call<BaseResponse<ContentModel>>


    /**
     * This hits the same endpoint as getContentList; the only difference is that the response body
     * is parsed into VideoModel instead of ContentModel.
     */
    @POST("examination/app/chapter/video/page")
    fun getVideoList(@Body map: Map<String, Any>): Call<BaseResponse<VideoModel>>

    @GET("management/user/getUserByToken")
    fun getUserInfo(): Call<BaseResponse<LoggedInUser>>


    @GET("dynamicfrom/enterprise/getEntByUserId/{userId}")
    fun getEnterpriseList(
        @Path("userId") userId: String
    ): Call<BaseResponse<List<EnterpriseData>>>

    @GET("dynamicfrom/runinfo/{enterpriseId}")
    fun getDailyReportIcon(
        @Path("enterpriseId") enterpriseId: String
    ): Call<BaseResponse<List<IconData>>>


    @GET("foundation/app/message/list")
    fun getMessageTypeList(): Call<BaseResponse<List<MessageTypeBean>>>

    /**
     * This shares its route with getLauncherBanner. The boolean is written into the path as text,
     * and this variant expects a list of banners where that one expects a single BannerModel.
     */
    @GET("management/app/adPosition/getScreenAdOrBanner/{isScreenAd}")
    fun getBanner(
        @Path("isScreenAd") isScreenAd: Boolean
    ): Call<BaseResponse<List<BannerModel>>>

    @GET("management/app/adPosition/getScreenAdOrBanner/{isScreenAd}")
    fun getLauncherBanner(
        @Path("isScreenAd") isScreenAd: Boolean
    ): Call<BaseResponse<BannerModel>>


    @GET("management/area/app/getHotArea")
    fun getHotCity(): Call<BaseResponse<List<CityInfo>>>

    @GET("management/area/app/setHotArea")
    fun setHotCity(@Body body: CityInfo): Call<BaseResponse<String>>

}
