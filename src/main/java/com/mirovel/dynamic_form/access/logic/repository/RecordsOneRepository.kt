/*
 * Checks a phone number against the server on the IO dispatcher and hands the outcome to a view
 * model as a single Result inside a LiveData.
 */
package com.mirovel.dynamic_form.access.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.api.MyNetUtil
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import kotlinx.coroutines.Dispatchers

object RecordsOneRepository {
    fun checkoutPhone(phone: String): LiveData<Result<BaseResponse<Int>>> =
        liveData(Dispatchers.IO) {
            // The block runs only once the returned LiveData becomes active. Each call to
            // checkoutPhone builds a new LiveData, so each call is a separate request.
            val result = try {
                //网络请求、IO操作
                val call = MyNetUtil.netInterface.checkoutPhone(phone)
                Result.success(call.startHttp())
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }
}
