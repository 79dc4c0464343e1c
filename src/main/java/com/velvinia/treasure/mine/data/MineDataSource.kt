/*
 * Loads account data for the mine screens through MineApi, unwrapping each BaseResponse whose code
 * "1" means success. Failures reach callers in three ways: checkIsAuth turns any error into false,
 * getUserInfo wraps it in BaseResult.Error, and the enterprise list and member config calls throw.
 * checkIsAuth sends the id stored under "userId", which getUserInfo writes.
 */
package com.velvinia.treasure.mine.data

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.net.RetrofitManager
import com.velvinia.treasure.mine.service.MineApi

class MineDataSource {

    companion object {
        /**
         * A getter, so every access asks RetrofitManager for the service again.
         */
        val mApi: MineApi
            get() = RetrofitManager.getInstance().service(MineApi::class.java)
    }

    /**
     * A null data field on code "1" fails the !! with a NullPointerException.
     */
    private fun <T> processData(responseBody: BaseResponse<T>): T {
        if (responseBody.code == "1") {
            return responseBody.data!!
        } else
            throw Throwable(responseBody.message)
    }

    //检测是否认证
    suspend fun checkIsAuth(): Boolean {
        return try {
            val result = mApi.checkIsAuth(SpUtils.getInstance().decodeString("userId"))
            if (result.code == "1") {
                result.data!!
            } else false
        } catch (e: Exception) {
            false
        }
    }

    suspend fun getUserInfo(): BaseResult<LoggedInUser> {
        return try {
            val result = mApi.getUserInfo()
            if (result.code == "1") {
                // Stores the id under "userId", then the user's JSON under the id itself as key.
                SpUtils.getInstance().encode("userId", result.data?.userId!!)
                SpUtils.getInstance()
                    .encode(result.data?.userId!!, GsonUtils.toJson(result.data!!))
                LogUtils.d(result.data)
                BaseResult.Success(result.data!!)
            } else {
                BaseResult.Error(RuntimeException(result.message))
            }
        } catch (e: Exception) {
            BaseResult.Error(e)
        }
    }

    suspend fun getUserEnterpriseList(userId: String): List<EnterpriseData> {
        // Builds its service against UrlConstant.BASE_URL directly instead of going through mApi.
        val result = RetrofitManager.getInstance()
            .getBaseUrlRetrofit(UrlConstant.BASE_URL)
            .create(MineApi::class.java)
            .getEntByUserId(userId)

        return processData(result)
    }

    suspend fun getMemberConfig()= processData(mApi.getMemberConfig())
}
