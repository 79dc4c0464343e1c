/*
 * Declares the Retrofit service for the main module. It covers looking up the logged-in user by
 * token, listing a user's enterprises, fetching icon entries for an enterprise, an existence
 * check, and the add requests for individual and enterprise business-licence records. Every method
 * is a suspend function returning a nullable BaseResponse, so callers must run it inside a
 * coroutine and check for null before reading the wrapped payload.
 */
package com.velvinia.treasure.main

import com.velvinia.lib_base.bean.BaseResponse
import com.velvinia.lib_base.bean.LoggedInUser
import com.velvinia.treasure.main.data.IconData
import com.velvinia.treasure.main.data.model.EnterpriseData
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataAgent
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataLiaison
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataOffice
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataTax
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseHandleData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit generates the implementation at runtime. In getIconByEnterpriseId, the parameter named
 * userId fills the {enterpriseId} path segment. isExist posts a free-form map as its request body.
 * Each add call posts one body object and gets back a Boolean or String payload.
 */
interface MainApi {

    /**
     * The token travels in the "token" request header. This path has no leading slash, so Retrofit
     * resolves it against the base URL's own path, while the slash-prefixed endpoints below
     * resolve from the host root.
     */
    @GET("management/user/getUserByToken")
    suspend fun getUserInfo(@Header("token") token: String): BaseResponse<LoggedInUser>?

    @GET("/dynamicfrom/enterprise/getEntByUserId/{userId}")
    suspend fun getEntByUserId(@Path("userId") userId: String): BaseResponse<List<EnterpriseData>>?

    @GET("/dynamicfrom/runinfo/{enterpriseId}")
    suspend fun getIconByEnterpriseId(@Path("enterpriseId") userId: String): BaseResponse<List<IconData>>?

    @POST("/management/individualBusinessHandle/isExist")
    suspend fun isExist(@Body map: Map<String,Any>):BaseResponse<Boolean>?

    @POST("/management/individualBusinessHandle/add")
    suspend fun businessSingleAdd(@Body data: BusinessLicenseHandleData):BaseResponse<Boolean>?

    @POST("/management/enEnterpriseInfo/add")
    suspend fun businessEnterpriseAddBase(@Body data: BusinessLicenseEnterpriseHandleDataBase):BaseResponse<String>?

    @POST("/management/baseRegistration/add")
    suspend fun businessEnterpriseAddRegister(@Body data: BusinessLicenseEnterpriseHandleDataRegister):BaseResponse<String>?

    @POST("/management/policeOffice/add")
    suspend fun businessEnterpriseAddOffice(@Body data: BusinessLicenseEnterpriseHandleDataOffice):BaseResponse<String>?

    @POST("/management/businessLiaison/add")
    suspend fun businessEnterpriseAddLiaison(@Body data: BusinessLicenseEnterpriseHandleDataLiaison):BaseResponse<String>?

    @POST("/management/baseAgent/add")
    suspend fun businessEnterpriseAddAgent(@Body data: BusinessLicenseEnterpriseHandleDataAgent):BaseResponse<String>?

    @POST("/management/tax/add")
    suspend fun businessEnterpriseAddTax(@Body data: BusinessLicenseEnterpriseHandleDataTax):BaseResponse<String>?
}
