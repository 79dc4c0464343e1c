/*
 * Wraps MainApi calls as suspend functions that strip the server's response envelope. Every call
 * passes its response through one of two processData overloads, which return the payload when the
 * code is "1" and otherwise throw a Throwable carrying the server message. Most calls reach the
 * API through the companion's mApi getter. The message-type, enterprise-list and icon calls
 * instead build a MainApi from a Retrofit tied to UrlConstant.BASE_URL. No state is kept between
 * calls, so they can be made in any order.
 */
package com.velvinia.treasure.main.model.resource

import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.model.BaseListResponse
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.net.RetrofitManager
import com.velvinia.treasure.main.api.MainApi
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataAgent
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataLiaison
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataOffice
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataTax
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.model.main.message.MessageTypeBean

class MainDataSource {

    /**
     * Handles a single-object envelope. The code is compared as a string, so a code of "0" or null
     * takes the error branch. A success response with null data fails at the !! with a
     * NullPointerException rather than the server-message Throwable.
     */
    private fun <T : Any> processData(responseBody: BaseResponse<T>): T {
        return if (responseBody.code == "1") {
            responseBody.data!!
        } else {
            throw Throwable(responseBody.message)
        }
    }

    /**
     * Handles a list envelope by the same rule. An empty list passes through unchanged, and null
     * data on success fails at the !!.
     */
    private fun <T : Any> processData(responseBody: BaseListResponse<T>): List<T> {
        return if (responseBody.code == "1") {
            responseBody.data!!
        } else {
            throw Throwable(responseBody.message)
        }
    }

    /**
     * Failures surface to the caller as thrown Throwables, so callers must catch around each
     * suspend call.
     */
    suspend fun getUserInfo(): LoggedInUser = processData(mApi.getUserInfo())

    /**
     * 获取消息类型及未读数量
     */
    suspend fun getUnReadMessageNum(): List<MessageTypeBean> {
        // Creates the API from the BASE_URL Retrofit on each call rather than using mApi, so it
        // always targets that base address.
        val api = RetrofitManager.getInstance().getBaseUrlRetrofit(UrlConstant.BASE_URL)
            .create(MainApi::class.java)
        return processData(api.getMessageType())
    }

    /**
     * 获取用户可用企业列表
     */
    suspend fun getUserEnterpriseList(userId: String): List<EnterpriseData> {
        val api = RetrofitManager.getInstance().getBaseUrlRetrofit(UrlConstant.BASE_URL)
            .create(MainApi::class.java)
        return processData(api.getEntByUserId(userId))
    }

    /**
     * 获取企业可用图标
     */
    suspend fun getIconByEnterpriseId(enterpriseId: String): List<IconData> {
        val api = RetrofitManager.getInstance().getBaseUrlRetrofit(UrlConstant.BASE_URL)
            .create(MainApi::class.java)
        return processData(api.getIconByEnterpriseId(enterpriseId))
    }

    /**
     * 校验Icon合法性
     */
    suspend fun isExist(fontSize: String, industryStatement: String): Boolean {
        // The two arguments are sent as one map under the keys fontSize and industryStatement. The
        // Boolean comes straight from the server payload.
        val map = mutableMapOf<String, Any>()
        map["fontSize"] = fontSize
        map["industryStatement"] = industryStatement
        return processData(mApi.isExist(map))
    }

    /**
     * 首页业务受理同步
     */
    suspend fun businessSingleAdd(body: BusinessLicenseHandleData): Boolean {
        return processData(mApi.businessSingleAdd(body))
    }

    /**
     * 开办专员：注册信息-保存
     */
    suspend fun businessEnterpriseRegister(body: BusinessLicenseEnterpriseHandleDataRegister): String {
        // Each of the six enterprise save steps returns the String payload the server sends back
        // on success.
        return processData(mApi.businessEnterpriseAddRegister(body))
    }

    /**
     * 开办专员：经办人-保存
     */
    suspend fun businessEnterpriseAgent(body: BusinessLicenseEnterpriseHandleDataAgent): String {
        return processData(mApi.businessEnterpriseAddAgent(body))
    }

    /**
     * 开办专员：联络员-保存
     */
    suspend fun businessEnterpriseLiaison(body: BusinessLicenseEnterpriseHandleDataLiaison): String {
        return processData(mApi.businessEnterpriseAddLiaison(body))
    }

    /**
     * 开办专员：基础信息-保存
     */
    suspend fun businessEnterpriseBase(body: BusinessLicenseEnterpriseHandleDataBase): String {
        return processData(mApi.businessEnterpriseAddBase(body))
    }

    /**
     * 开办专员：办公信息-保存
     */
    suspend fun businessEnterpriseOffice(body: BusinessLicenseEnterpriseHandleDataOffice): String {
        return processData(mApi.businessEnterpriseAddOffice(body))
    }

    /**
     * 开办专员：税务信息-保存
     */
    suspend fun businessEnterpriseTax(body: BusinessLicenseEnterpriseHandleDataTax): String {
        return processData(mApi.businessEnterpriseAddTax(body))
    }


    companion object {
        /**
         * This is a getter, not a stored field, so RetrofitManager is asked for the service on
         * every access.
         */
        val mApi: MainApi
            get() = RetrofitManager.getInstance().service(MainApi::class.java)
    }

}
