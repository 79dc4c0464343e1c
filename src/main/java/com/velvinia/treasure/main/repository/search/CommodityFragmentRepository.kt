/*
 * Fetches the mall list from the mall API as a LiveData that delivers one Result, holding either
 * the decoded response or the exception that stopped it.
 */
package com.velvinia.treasure.main.repository.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.mall.EntrustServiceModel
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.main.api.MainApiUtil
import kotlinx.coroutines.Dispatchers

object CommodityFragmentRepository {
    fun getMallList(map: Map<String, Any>): LiveData<Result<BaseResponse<EntrustServiceModel>>> {
        // The block runs on the IO dispatcher once an observer becomes active, so the network call
        // stays off the main thread.
        return liveData(Dispatchers.IO) {
            //在这里开启异步线程执行耗时操作
            val result = try {
                val response =
                    MainApiUtil.getMallApi().getMallList(map)
                        .startHttp() as BaseResponse<EntrustServiceModel>
                Result.success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(Unit)
                Result.failure(e)
            }
            //使用emit将包装的数据发射出去，类似于liveData的setValue
            emit(result)
        }
    }
}
