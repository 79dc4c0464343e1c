/*
 * Loads the inspection list as a single Result inside a LiveData. The caller's map goes unchanged
 * to MyNetUtil.netInterface.getInspectList, and the response passes through startHttp.
 */
package com.mirovel.dynamic_form.access.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.model.inspect.InspectListModel
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import kotlinx.coroutines.Dispatchers

object InspectListRepository {

    /**
     * 工单列表
     */
    fun getInspectList(map: Map<String, Any>): LiveData<Result<BaseResponse<InspectListModel>>> =
        liveData(Dispatchers.IO) {
            // A failure Result holds the caught Exception, whether it came from the interface call
            // or from startHttp. The stack trace is printed before the failure is emitted.
            val result =
                try {
                    val response = MyNetUtil.netInterface.getInspectList(
                        map
                    )
                    val data = startHttp(response)
                    Result.success(data)
                } catch (e: Exception) {
                    LogUtils.e(e.printStackTrace())
                    Result.failure(e)
                }
            // This is the only emission, so each LiveData delivers one outcome.
            emit(result)
        }
}
