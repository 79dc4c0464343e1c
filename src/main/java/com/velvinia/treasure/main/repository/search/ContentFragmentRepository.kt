/*
 * Loads the content list from the main-fragment API and exposes it as a LiveData carrying a single
 * Result of success or failure.
 */
package com.velvinia.treasure.main.repository.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.main.api.MainApiUtil
import com.velvinia.treasure.main.model.main.search.ContentModel
import kotlinx.coroutines.Dispatchers

object ContentFragmentRepository {


    fun getContentList(map: Map<String, Any>): LiveData<Result<BaseResponse<ContentModel>>> {
        // Runs on the IO dispatcher when first observed and emits exactly once, whether the call
        // succeeds or fails.
        return liveData(Dispatchers.IO) {
            //在这里开启异步线程执行耗时操作
            val result = try {
                val response =
                    MainApiUtil.getMainFragmentApi().getContentList(map)
                        .startHttp() as BaseResponse<ContentModel>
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
