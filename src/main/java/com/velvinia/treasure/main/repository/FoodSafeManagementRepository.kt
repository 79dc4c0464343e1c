/*
 * Wraps one mall-list request in a LiveData whose block runs on the IO dispatcher once the
 * LiveData is observed, then emits a single Result.
 */
package com.velvinia.treasure.main.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.mall.EntrustServiceModel
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.main.api.MainApiUtil
import kotlinx.coroutines.Dispatchers

/**
 * 食安管理页的商品列表，每次调用发出一次请求并发射一个 Result
 */
object FoodSafeManagementRepository {

    fun getMallList(params: Map<String, Any>): LiveData<Result<BaseResponse<EntrustServiceModel>>> =
        liveData(Dispatchers.IO) {
            // Any Exception from the API call or from startHttp is logged and turned into
            // Result.failure, so observers receive a failure value instead of the exception.
            val result = try {
                Result.success(MainApiUtil.getMallApi().getMallList(params).startHttp())
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }
}
