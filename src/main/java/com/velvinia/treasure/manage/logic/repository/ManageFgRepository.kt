/*
 * Wraps one manage-data request in a LiveData. Once it is observed, the call runs on
 * Dispatchers.IO and a single Result is emitted, holding the response or any exception thrown.
 */
package com.velvinia.treasure.manage.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.manage.api.ServiceInterfaceUtil
import com.velvinia.treasure.manage.model.ManageData
import kotlinx.coroutines.Dispatchers

object ManageFgRepository {
    fun getManageData(list: List<Pair<String, String>>): LiveData<Result<BaseResponse<ManageData>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                // Only the second value of the first pair is sent, as the user id. An empty list
                // throws here and so becomes a failure Result.
                val call = ServiceInterfaceUtil.serviceInterface.getManageData(list[0].second)
                val response = call.startHttp()
                Result.success(response)
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure<BaseResponse<ManageData>>(e)
            }
            emit(result)
        }
}
