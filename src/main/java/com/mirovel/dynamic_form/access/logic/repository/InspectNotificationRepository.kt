/*
 * Loads notification data for an inspection and exposes it as a one-shot LiveData of Result. The
 * work runs on Dispatchers.IO, and the response passes through startHttp.
 */
package com.mirovel.dynamic_form.access.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.model.inspect.NotificationData
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import kotlinx.coroutines.Dispatchers

/**
 * @description: 通知详情
 */
object InspectNotificationRepository {

    /**
     * This function shares its name with the one in InspectDetailRepository, but it calls
     * getInspectNotification and yields NotificationData. Each call starts a fresh request when
     * the LiveData is first observed.
     */
    fun getInspectDetail(map: Map<String, Any>): LiveData<Result<BaseResponse<NotificationData>>> =
        liveData(Dispatchers.IO) {
            val result =
                try {
                    val response = MyNetUtil.netInterface.getInspectNotification(
                        map
                    )
                    val data = startHttp(response)
                    Result.success(data)
                } catch (e: Exception) {
                    LogUtils.e(e.printStackTrace())
                    Result.failure(e)
                }
            emit(result)
        }
}
