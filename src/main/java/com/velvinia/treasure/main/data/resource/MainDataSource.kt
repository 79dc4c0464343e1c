/*
 * Wraps the main module's remote calls as suspend functions that each return the unwrapped payload
 * of a BaseResponse. Every call goes through processData, so a failing code or a missing payload
 * reaches the calling coroutine as an exception rather than as a value. Most calls use the shared
 * mApi, while the enterprise-list and icon lookups build a MainApi against a separate gateway base
 * URL on each call. The BusinessLicense* methods post one body per request and return the server's
 * Boolean or String result unchanged.
 */
package com.velvinia.treasure.main.data.resource

import com.velvinia.lib_base.bean.BaseResponse
import com.velvinia.lib_base.bean.LoggedInUser
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.net.RetrofitManager
import com.velvinia.treasure.main.MainApi
import com.velvinia.treasure.main.data.IconData
import com.velvinia.treasure.main.data.model.EnterpriseData
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataAgent
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataLiaison
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataOffice
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseEnterpriseHandleDataTax
import com.velvinia.treasure.main.data.model.business.yyzz.BusinessLicenseHandleData

class MainDataSource {
    companion object {
        /**
         * Created once in the companion and shared by every MainDataSource instance, using the
         * RetrofitManager default service.
         */
        val mApi: MainApi = RetrofitManager.getInstance().service(MainApi::class.java)
    }

    // Unwraps the response payload; any code other than "1" is treated as a failure.
    private fun <T> processData(responseBody: BaseResponse<T>): T {
        if (responseBody.code != "1") {
            // The server's message becomes the Throwable message, so callers can show it directly.
            throw Throwable(responseBody.message)
        }
        // A response with code "1" but null data still fails here, with a NullPointerException
        // instead of the server message.
        return responseBody.data!!
    }

    /**
     * The token is read from SpUtils on each call, so a token stored after login is picked up
     * without recreating this object.
     */
    suspend fun getUserInfo(): LoggedInUser = processData(mApi.getUserInfo(SpUtils.getInstance().decodeString("token")))

    /**
     * A new MainApi is created per call for the gateway base URL; it does not use mApi.
     */
    suspend fun getUserEnterpriseList(userId: String): List<EnterpriseData> =
        processData(
            RetrofitManager.getInstance().getBaseUrlRetrofit("https://gateway.example/").create(MainApi::class.java)
                .getEntByUserId(userId)
        )

    suspend fun getIconByEnterpriseId(enterpriseId: String): List<IconData> =
        processData(
            RetrofitManager.getInstance().getBaseUrlRetrofit("https://gateway.example/").create(MainApi::class.java)
                .getIconByEnterpriseId(enterpriseId)
        )

    suspend fun isExist(fontSize: String, industryStatement: String): Boolean =
        processData(mApi.isExist(mutableMapOf<String, Any>().apply {
            put("fontSize", fontSize)
            put("industryStatement", industryStatement)
        }))

    suspend fun businessSingleAdd(body: BusinessLicenseHandleData): Boolean = processData(
        mApi.businessSingleAdd(body)
    )

    suspend fun businessEnterpriseRegister(body: BusinessLicenseEnterpriseHandleDataRegister): String = processData(
        mApi.businessEnterpriseAddRegister(body)
    )

    suspend fun businessEnterpriseAgent(body: BusinessLicenseEnterpriseHandleDataAgent): String = processData(
        mApi.businessEnterpriseAddAgent(body)
    )

    suspend fun businessEnterpriseLiaison(body: BusinessLicenseEnterpriseHandleDataLiaison): String = processData(
        mApi.businessEnterpriseAddLiaison(body)
    )

    suspend fun businessEnterpriseBase(body: BusinessLicenseEnterpriseHandleDataBase): String = processData(
        mApi.businessEnterpriseAddBase(body)
    )

    suspend fun businessEnterpriseOffice(body: BusinessLicenseEnterpriseHandleDataOffice): String = processData(
        mApi.businessEnterpriseAddOffice(body)
    )

    suspend fun businessEnterpriseTax(body: BusinessLicenseEnterpriseHandleDataTax): String = processData(
        mApi.businessEnterpriseAddTax(body)
    )
}
