/*
 * Maps a failed request's Throwable to a message for the user by its type, and can log it and show
 * that message as a short toast.
 */
package com.velvinia.lib_base.net.exception

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 把请求异常转成给用户看的提示。
 */
object ExceptionHandle {

    fun getExceptionMsg(e: Throwable): String {
        // An ApiException is judged by its cause, so one wrapping a SocketTimeoutException reads
        // as a timeout. Without a cause, it falls through to the else branch like any other
        // Throwable.
        val cause = if (e is ApiException && e.cause != null) e.cause!! else e
        return when (cause) {
            is UnknownHostException, is ConnectException -> "网络连接失败，请检查网络"
            is SocketTimeoutException -> "网络连接超时，请稍后重试"
            is HttpException -> "服务器错误(${cause.code()})"
            is JsonParseException -> "数据解析错误"
            else -> cause.message ?: "未知错误"
        }
    }

    fun toastExceptionMsg(e: Throwable) {
        LogUtils.e(e)
        ToastUtils.showShort(getExceptionMsg(e))
    }
}
