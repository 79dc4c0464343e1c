/*
 * Fetches the logged-in user's info on the IO dispatcher and emits it once inside a LiveData as a
 * Result. That Result is a success with the base response or a failure with the caught exception.
 */
package com.velvinia.treasure.model

import androidx.lifecycle.liveData

import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.net.RetrofitManager
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.api.MainApi

import kotlinx.coroutines.Dispatchers

class DataSource {
    private fun getMainApi(): MainApi =
        RetrofitManager.getInstance().service(MainApi::class.java)

    /**
     * The block runs once the returned LiveData is observed, and each call builds a separate
     * LiveData.
     */
    fun getUserInfo() = liveData(Dispatchers.IO) {
        val result = try {
            val userInfo = getMainApi().getUserInfo()
            val hostUserInfo: BaseResponse<LoggedInUser> = startHttp(request = userInfo)
            Result.success(hostUserInfo)
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure(e)
        }
        emit(result)
    }
}
