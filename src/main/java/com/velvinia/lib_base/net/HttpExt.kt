/*
 * Runs Retrofit calls in two styles. The suspend startHttp runs execute() on Dispatchers.IO and
 * either returns the body or throws ApiException. The callback startHttp enqueues the call and
 * posts either outcome to the main Looper through one shared Handler. The startHttpBackSting forms
 * sit on the callback form, and each extension form only forwards to its top-level function.
 */
package com.velvinia.lib_base.net

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.velvinia.lib_base.net.exception.ApiException
import com.velvinia.lib_base.net.exception.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * 网络请求的公共方法。同步形式在 IO 线程执行并返回响应体，失败时抛出 ApiException；
 * 回调形式异步执行，回调在主线程。
 */

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * 执行请求并返回响应体；HTTP 失败、响应体为空或网络异常时抛出 ApiException。
 */
suspend fun <T> startHttp(request: Call<T>): T = withContext(Dispatchers.IO) {
    val response = try {
        request.execute()
    } catch (e: IOException) {
        throw ApiException(e, ErrorCode.NETWORK_ERROR)
    }
    if (!response.isSuccessful) {
        throw ApiException(IOException("HTTP ${response.code()} ${response.message()}"), ErrorCode.SERVER_ERROR)
    }
    // A 2xx reply with no body, such as a 204, still fails, here with a message-only ApiException.
    response.body() ?: throw ApiException("返回数据为空")
}

@JvmName("startHttpExt")
suspend fun <T> Call<T>.startHttp(): T = startHttp(this)

/**
 * 异步执行请求，成功（HTTP 成功且有响应体）时回调 successConsumer，否则回调 errorConsumer，均在主线程。
 */
fun <T> startHttp(
    call: Call<T>,
    successConsumer: (T) -> Unit,
    errorConsumer: (Throwable) -> Unit
) {
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // The decision and the consumer run in a later main-thread message, never inside this
            // callback itself.
            mainHandler.post {
                if (response.isSuccessful && body != null) {
                    successConsumer(body)
                } else {
                    errorConsumer(ApiException(IOException("HTTP ${response.code()} ${response.message()}"), ErrorCode.SERVER_ERROR))
                }
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Transport failures pass the raw Throwable on, not wrapped in ApiException as the
            // HTTP-error branch above is.
            mainHandler.post { errorConsumer(t) }
        }
    })
}

@JvmName("startHttpExt")
fun <T> Call<T>.startHttp(successConsumer: (T) -> Unit, errorConsumer: (Throwable) -> Unit) =
    startHttp(this, successConsumer, errorConsumer)

/**
 * 异步执行请求，成功时把响应体的 JSON 字符串交给 next，失败时调用 error，均在主线程。
 */
fun startHttpBackSting(call: Call<JsonObject>, next: (String) -> Unit, error: () -> Unit) {
    // The Throwable is dropped here, so callers of this form can't tell network failures from
    // server failures.
    startHttp(call, { next(it.toString()) }, { error() })
}

/**
 * The same call for callers that name the callbacks successBlock/failBlock.
 */
@JvmName("startHttpBackStingBlocks")
fun startHttpBackSting(call: Call<JsonObject>, successBlock: (String) -> Unit, failBlock: (() -> Unit)?) {
    startHttpBackSting(call, successBlock) { failBlock?.invoke() }
}

@JvmName("startHttpBackStingExt")
fun Call<JsonObject>.startHttpBackSting(next: (String) -> Unit, error: () -> Unit) =
    startHttpBackSting(this, next, error)
