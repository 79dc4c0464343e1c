/*
 * Fetches one order's detail by tradeNo on the IO dispatcher and exposes it as a LiveData of
 * Result. The request block runs once an observer becomes active, not when getOrderDetail is
 * called.
 */
package com.velvinia.treasure.mine.repository.myorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.mine.data.myorder.MyOrderData
import com.velvinia.treasure.mine.service.MineApiUtil
import kotlinx.coroutines.Dispatchers

object OrderDetailRepository {
    fun getOrderDetail(tradeNo: String): LiveData<Result<BaseResponse<MyOrderData>>> =
        liveData(Dispatchers.IO) {
            // Only Exception is caught; an Error thrown here is not wrapped and escapes the
            // builder instead of being emitted.
            val result = try {
                val response = startHttp(MineApiUtil.mineApi.getOrderDetail(tradeNo))
                Result.success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(Unit)
                Result.failure(e)
            }
            emit(result)
        }
}
