/*
 * Represents an outcome as either a Success that holds data or an Error that wraps an exception.
 */
package com.velvinia.treasure.moudle_electronic_certificate.model

sealed class Result<out T> {

    /**
     * Because of the `T : Any` bound, Success data can't be null.
     */
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
