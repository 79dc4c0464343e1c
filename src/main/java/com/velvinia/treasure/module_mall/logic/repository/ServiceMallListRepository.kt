/*
 * Loads the entrust service list and the classify ranking from the mall API, each as a LiveData
 * whose builder runs on the IO dispatcher. Each builder makes one request and wraps the startHttp
 * result in Result.success, or any caught Exception in Result.failure. It then emits that single
 * Result, so observers get errors as values rather than thrown exceptions.
 */
package com.velvinia.treasure.module_mall.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.mall.EntrustServiceModel
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.module_mall.api.ServiceApiUtil
import com.velvinia.treasure.module_mall.model.ClassifyRankData
import kotlinx.coroutines.Dispatchers

/**
 * Description 委托服务（顾问）交易
 **/

object ServiceMallListRepository {
    /**
     * The map is passed unchanged to the API as the request parameters.
     */
    fun getEntrustServiceList(map: Map<String, Any>): LiveData<Result<BaseResponse<EntrustServiceModel>>> = liveData(Dispatchers.IO) {
        val result = try {
            val post = ServiceApiUtil.mainApi.getEntrustServiceList(map)
            //网络数据
            Result.success(post.startHttp())
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure(e)
        }
        emit(result)
    }

    fun getClassifyRank(): LiveData<Result<BaseResponse<List<ClassifyRankData>>>> = liveData(Dispatchers.IO) {
        val result = try {
            val post = ServiceApiUtil.mainApi.getClassifyRank()
            //网络数据
            Result.success(post.startHttp())
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure(e)
        }
        emit(result)
    }


}
