/*
 * Declares suspend Retrofit endpoints for business licence handling, enterprise lookup by user,
 * module icons by enterprise, the current user and message categories. As suspend functions
 * returning the body type, they must be called from a coroutine, and a non-2xx response is thrown
 * as an exception instead of being returned. Enterprise licence data is sent in six separate parts
 * (agent, base info, liaison, police office, registration and tax), each to its own endpoint with
 * its own model. Paths that begin with a slash resolve from the host root and ignore any path
 * segment in the base URL.
 */
package com.velvinia.treasure.main.api

import com.velvinia.lib_base.model.BaseListResponse
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataAgent
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataLiaison
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataOffice
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataTax
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.model.main.message.MessageTypeBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * APP 接口
 */
@JvmSuppressWildcards
interface MainApi {

    /**
     * 查询单个商家营业执照办理信息是否存在
     * @param map 查询参数
     * @return 是否存在
     */
    @POST("/management/individualBusinessHandle/isExist")
    suspend fun isExist(@Body map: Map<String, Any>): BaseResponse<Boolean>

    /**
     * 提交单个商家营业执照办理信息
     * @param data 办理信息
     */
    @POST("/management/individualBusinessHandle/add")
    suspend fun businessSingleAdd(@Body data: BusinessLicenseHandleData): BaseResponse<Boolean>

    /**
     * 提交企业营业执照办理信息
     * @param data 办理信息
     */
    @POST("/management/baseAgent/add")
    suspend fun businessEnterpriseAddAgent(@Body data: BusinessLicenseEnterpriseHandleDataAgent): BaseResponse<String>

    /**
     * 提交企业营业执照办理信息
     * @param data 办理信息
     */
    @POST("/management/enEnterpriseInfo/add")
    suspend fun businessEnterpriseAddBase(@Body data: BusinessLicenseEnterpriseHandleDataBase): BaseResponse<String>

    /**
     * 提交企业营业执照办理信息
     * @param data 办理信息
     */
    @POST("/management/businessLiaison/add")
    suspend fun businessEnterpriseAddLiaison(@Body data: BusinessLicenseEnterpriseHandleDataLiaison): BaseResponse<String>

    /**
     * 提交企业营业执照办理信息
     * @param data 办理信息
     */
    @POST("/management/policeOffice/add")
    suspend fun businessEnterpriseAddOffice(@Body data: BusinessLicenseEnterpriseHandleDataOffice): BaseResponse<String>

    /**
     * 提交企业营业执照办理信息
     * @param data 办理信息
     */
    @POST("/management/baseRegistration/add")
    suspend fun businessEnterpriseAddRegister(@Body data: BusinessLicenseEnterpriseHandleDataRegister): BaseResponse<String>

    /**
     * 提交企业营业执照办理信息
     * @param data 办理信息
     */
    @POST("/management/tax/add")
    suspend fun businessEnterpriseAddTax(@Body data: BusinessLicenseEnterpriseHandleDataTax): BaseResponse<String>

    /**
     * 根据用户id查询企业
     * @param userId 用户id
     */
    @GET("/dynamicfrom/enterprise/getEntByUserId/{userId}")
    suspend fun getEntByUserId(@Path("userId") userId: String): BaseResponse<List<EnterpriseData>>

    /**
     * 根据企业id获取模块信息
     * @param userId 企业id
     */
    @GET("/dynamicfrom/runinfo/{enterpriseId}")
    suspend fun getIconByEnterpriseId(@Path("enterpriseId") userId: String): BaseResponse<List<IconData>>

    /**
     * Unlike the slash-prefixed paths above, this path and the message-list path are relative, so
     * they are appended to the whole base URL, including any path segment it has. No parameter is
     * passed, so which user comes back depends only on what the shared client adds to the request.
     */
    @GET("management/user/getUserByToken")
    suspend fun getUserInfo(): BaseResponse<LoggedInUser>

    /**
     * 获取消息类型
     */
    @GET("foundation/app/message/list")
    suspend fun getMessageType(): BaseListResponse<MessageTypeBean>

}
