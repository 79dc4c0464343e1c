/*
 * Fetches commodity detail on the IO dispatcher and delivers it through LiveData as a Kotlin
 * Result, turning any exception into a failure value instead of letting it propagate.
 */
package com.velvinia.treasure.module_mall.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.module_mall.api.ServiceApiUtil
import com.velvinia.treasure.module_mall.model.EntrustDetailModel

import kotlin.Result

import kotlinx.coroutines.Dispatchers

object CommodityDetailRepository {

    fun getEntrustDetail(goodsId:Int): LiveData<Result<BaseResponse<EntrustDetailModel>>> = liveData(Dispatchers.IO) {
        val result = try {
            val call =
                ServiceApiUtil.mainApi.getEntrustDetail(goodsId)
            val result = call.startHttp() as BaseResponse<EntrustDetailModel>
            Result.success(result)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(Unit)
            Result.failure<BaseResponse<EntrustDetailModel>>(e)
        }
        // Emits one value, success or failure; the block only runs once the returned LiveData has
        // an active observer.
        emit(result)
    }
}
