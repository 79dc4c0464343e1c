/*
 * Loads inspection detail and staff list data from MyNetUtil.netInterface, one request per call,
 * each wrapped in a LiveData built on the IO dispatcher. Both functions take the same path: they
 * pass the caller's map straight to the interface, hand the response to startHttp, and wrap
 * startHttp's return value as a Result.
 */
package com.mirovel.dynamic_form.access.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.api.MyNetUtil
import com.mirovel.dynamic_form.model.inspect.InspectDetailModel
import com.mirovel.dynamic_form.model.inspect.StaffData
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import kotlinx.coroutines.Dispatchers

/**
 * @description: 质检详情
 */
object InspectDetailRepository {

    /**
     * Each call builds a new LiveData. The request starts only once that LiveData has an active
     * observer, so calling this twice makes two separate requests.
     */
    fun getInspectDetail(map: Map<String, Any>): LiveData<Result<BaseResponse<InspectDetailModel>>> =
        liveData(Dispatchers.IO) {
            val result =
                try {
                    val response = MyNetUtil.netInterface.getInspectDetail(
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

    /**
     * 人员选择
     */
    fun getStaffList(map: Map<String, Any>): LiveData<Result<BaseResponse<List<StaffData>>>> =
        liveData(Dispatchers.IO) {
            val result =
                try {
                    val response = MyNetUtil.netInterface.getStaffList(
                        map
                    )
                    val data = startHttp(response)
                    Result.success(data)
                } catch (e: Exception) {
                    LogUtils.e(e.printStackTrace())
                    Result.failure(e)
                }
            // Exactly one value is emitted, and observers see nothing until the request succeeds
            // or fails.
            emit(result)
        }

}
