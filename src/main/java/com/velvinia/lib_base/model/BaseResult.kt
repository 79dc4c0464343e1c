/*
 * Sealed request result: Success holds data and Error an exception. Error is a
 * BaseResult<Nothing>, so with out T it fits any BaseResult<T>.
 */
package com.velvinia.lib_base.model

/**
 * 请求结果：成功时带数据，失败时带异常。
 */
sealed class BaseResult<out T : Any?> {

    data class Success<out T : Any?>(val data: T) : BaseResult<T>()
    data class Error(val exception: Exception) : BaseResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
