/*
 * Loads order data for a query map on the IO dispatcher and exposes the outcome as LiveData. Every
 * getMyOrder call builds a new LiveData, so each call issues its own request.
 */
package com.velvinia.treasure.mine.repository.myorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.mine.data.myorder.MyOrderModel
import com.velvinia.treasure.mine.service.MineApiUtil
import kotlinx.coroutines.Dispatchers

object MyOrderRepository {
    fun getMyOrder(map: Map<String, Any>): LiveData<Result<BaseResponse<MyOrderModel>>> =
        liveData(Dispatchers.IO) {
            // Any Exception from the API call or startHttp becomes Result.failure, so observers
            // get a failed Result instead of a crash.
            val result = try {
                val response = startHttp(MineApiUtil.mineApi.getMyOrder(map))
                Result.success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(Unit)
                Result.failure(e)
            }
            emit(result)
        }
}
