/*
 * Declares the Retrofit service for electronic certificates. Each suspend method maps to one HTTP
 * call and returns the server's BaseResponse envelope, which the data source checks for code and
 * data. Lookups by username send it as a form field in a POST body. Lookups by id put the id into
 * the URL path.
 */
package com.velvinia.treasure.moudle_electronic_certificate.api

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.moudle_electronic_certificate.model.BusinessBean
import com.velvinia.treasure.moudle_electronic_certificate.model.CertificateBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface Api {

    /**
     * 获取企业信息列表
     */
    @GET("")
    suspend fun getBusinessLicense(): BaseResponse<List<BusinessBean>>

    /**
     * 获取企业列表 入参=用户信息
     */
    @FormUrlEncoded
    @POST("management/legalPerson/getRegulatorByUsername")
    suspend fun getBusinessCertificate(
        @Field("username") username: String
    ): BaseResponse<List<BusinessBean>>


    /**
     * Fetches the license photo for one regulator id; data holds a single string that the data
     * source passes on as the image result.
     */
    @GET("management/legalPerson/getFoodLicensePhoto/{regulatorId}")
    suspend fun applyElectronicImage(
        @Path("regulatorId") regulatorId: String
    ): BaseResponse<String>

    /**
     * Asks whether the user with this id has passed real-name validation; data carries the boolean
     * answer.
     */
    @GET("management/user/validatedRealName/{userId}")
    suspend fun checkIsAuth(
        @Path("userId") userId: String
    ): BaseResponse<Boolean>


    /**
     * 根据用户名获取电子证明图片
     */
    @FormUrlEncoded
    @POST("management/legalPerson/getRegulatorPhotoByUsername")
    suspend fun getElectronicImageList(
        @Field("username") username: String
    ): BaseResponse<List<CertificateBean>>
}
