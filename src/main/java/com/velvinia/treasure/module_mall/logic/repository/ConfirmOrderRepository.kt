/*
 * Exposes five network requests for user info, VIP spec data, order creation and Alipay and WeChat
 * Pay payment data, each as a LiveData. Each call builds a fresh liveData block that runs on
 * Dispatchers.IO once it gains an active observer. The block sends the request through startHttp
 * and emits one Result, either success with the response body or failure with the caught
 * exception. The methods share no state and need no calling order.
 */
package com.velvinia.treasure.module_mall.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.api.BaseApiUtil
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.model.pay.WeChatPayOrderData
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.module_mall.api.ServiceApiUtil
import com.velvinia.treasure.module_mall.model.VipSpecModel
import kotlinx.coroutines.Dispatchers

object ConfirmOrderRepository {
    /**
     * Calling this again returns a new LiveData and so sends a new request.
     */
    fun getUserInfo(): LiveData<Result<BaseResponse<LoggedInUser>>> = liveData(Dispatchers.IO) {
        // Any Exception from the request is caught here, so observers must check the Result for
        // failure.
        val result = try {
            val responseBody = ServiceApiUtil.mainApi.getUserInfo().startHttp()
            Result.success(responseBody)
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<LoggedInUser>>(e)
        }
        // Only this single value is emitted, after the request ends, so observers see nothing
        // while it runs.
        emit(result)
    }

    fun getVipSpecInfo(): LiveData<Result<BaseResponse<VipSpecModel>>> = liveData(Dispatchers.IO) {
        val result = try {
            val responseBody = ServiceApiUtil.mainApi.getVipSpecInfo().startHttp()
            Result.success(responseBody)
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<VipSpecModel>>(e)
        }
        emit(result)
    }

    /**
     * The map goes to the API as given, and its type allows null values.
     */
    fun createOrder(map: Map<String, Any?>): LiveData<Result<BaseResponse<String>>> = liveData(Dispatchers.IO) {
        val result = try {
            val responseBody = ServiceApiUtil.mainApi.createOrder(map).startHttp()
            Result.success(responseBody)
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<String>>(e)
        }
        emit(result)
    }

    /**
     * This call and the next go through BaseApiUtil.baseApi rather than ServiceApiUtil.mainApi.
     */
    fun getAlipaySignOrder(tradeNo: String): LiveData<Result<BaseResponse<String>>> = liveData(Dispatchers.IO) {
        val result = try {
            val responseBody = BaseApiUtil.baseApi.getAlipaySignOrder(tradeNo).startHttp()
            Result.success(responseBody)
        } catch (e: Exception) {
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<String>>(e)
        }
        emit(result)
    }

    fun getWeChatPayOrderData(map: Map<String, Any?>): LiveData<Result<BaseResponse<WeChatPayOrderData>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                val responseBody = BaseApiUtil.baseApi.getWeChatPayOrderData(map).startHttp()
                Result.success(responseBody)
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure<BaseResponse<WeChatPayOrderData>>(e)
            }
            emit(result)
        }
}
