/*
 * Retrieves the serve process of one order by tradeNo on the IO dispatcher and publishes the
 * wrapped outcome as LiveData.
 */
package com.velvinia.treasure.mine.repository.myorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.mine.data.myorder.ServeProcessModel
import com.velvinia.treasure.mine.service.MineApiUtil
import kotlinx.coroutines.Dispatchers

object OrderPaidFgRepository {
    fun getServeProcess(tradeNo: String): LiveData<Result<BaseResponse<ServeProcessModel>>> =
        liveData(Dispatchers.IO) {
            // Success and failure take the same path: the Result is built first and emitted once
            // at the end, so observers must check isSuccess or isFailure.
            val result = try {
                val response = startHttp(MineApiUtil.mineApi.getServeProcess(tradeNo))
                Result.success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(Unit)
                Result.failure(e)
            }
            emit(result)
        }
}
