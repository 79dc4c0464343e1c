/*
 * Builds every Retrofit instance on one OkHttpClient with two interceptors: one adds token headers
 * to each request, and one reads each reply's JSON code. The singleton is created lazily and is
 * reachable as getInstance() or as instance. The default Retrofit for UrlConstant.BASE_URL is
 * built on first use of service. Reply checks run on OkHttp threads and post toasts and the
 * token-expired handling to the main thread. setShowToast flips a shared flag that gates only
 * those toasts.
 */
package com.velvinia.lib_base.net

import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParser
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.db.SpUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit 管理类：默认地址为 UrlConstant.BASE_URL，Gson 解析。
 * 每个请求在有 token 时带上 token 和 client 头；返回 code 为 "401" 时清空登录信息、关闭所有页面并打开登录页。
 */
class RetrofitManager private constructor() {

    /**
     * HeaderInterceptor is added first, so the request that ResponseCodeInterceptor proceeds with
     * already carries the headers.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(TIME_OUT, TimeUnit.SECONDS)
        .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(ResponseCodeInterceptor())
        .build()

    private val retrofit: Retrofit by lazy { getBaseUrlRetrofit(UrlConstant.BASE_URL) }

    /**
     * 默认地址的接口实例
     */
    fun <T> service(cls: Class<T>): T = retrofit.create(cls)

    /**
     * 指定地址的 Retrofit，与默认的共用同一个 OkHttpClient（同样的请求头和登录失效处理）。
     */
    fun getBaseUrlRetrofit(url: String): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * 添加请求头：只有存了 token 才同时加 token 和 client。
     */
    private class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            val token = GlobalVariable.token
            if (token.isNotEmpty()) {
                builder.header("token", token)
                builder.header("client", "app")
            }
            return chain.proceed(builder.build())
        }
    }

    /**
     * 读取返回的 code（不消耗响应体）：
     * "401" 登录失效，跳转登录；其它非 "1" 的 code 在允许时提示 message；HTTP 失败时提示网络错误。
     */
    private class ResponseCodeInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            val bodyStr = try {
                // peekBody copies at most 1 MiB and leaves the real body for the Gson converter. A
                // larger body is cut short, fails to parse below, and is then judged only by its
                // HTTP status.
                response.peekBody(MAX_PEEK).string()
            } catch (e: Exception) {
                ""
            }
            var code: String? = null
            var message: String? = null
            try {
                val element = JsonParser.parseString(bodyStr)
                if (element.isJsonObject) {
                    val obj = element.asJsonObject
                    // A numeric code such as 401 reads as the string "401" through asString, so
                    // number and string codes compare alike.
                    if (obj.has("code") && !obj.get("code").isJsonNull) code = obj.get("code").asString
                    if (obj.has("message") && !obj.get("message").isJsonNull) message = obj.get("message").asString
                }
            } catch (e: Exception) {
                LogUtils.i("返回内容不是JSON：${chain.request().url()}")
            }
            when {
                // The first matching case wins. A 401 body ends the session whatever the HTTP
                // status. "网络错误" shows only when the body gave no code or code "1". The response
                // is returned unchanged in every case.
                code == "401" -> onTokenInvalid()
                code != null && code != "1" -> showToast(message)
                !response.isSuccessful -> showToast("网络错误")
            }
            return response
        }
    }

    companion object {
        private const val TIME_OUT = 30L
        private const val MAX_PEEK = 1024L * 1024L

        @Volatile
        private var isShowToast = true

        private val INSTANCE: RetrofitManager by lazy { RetrofitManager() }

        @JvmStatic
        fun getInstance(): RetrofitManager = INSTANCE

        /** Kotlin callers also reach the single instance as a property. */
        @get:JvmName("instanceProperty")
        val instance: RetrofitManager
            get() = INSTANCE

        /**
         * 关闭或打开请求失败时的提示（例如调用方自己提示时先关闭，结束后再打开）。
         */
        @JvmStatic
        fun setShowToast(show: Boolean) {
            isShowToast = show
        }

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        private fun showToast(msg: String?) {
            if (!isShowToast || msg.isNullOrEmpty()) return
            mainHandler.post { ToastUtils.showShort(msg) }
        }

        /**
         * 登录失效：清空保存的登录信息，关闭所有页面，打开登录页。
         */
        private fun onTokenInvalid() {
            // Runs on the main thread: saved login data is cleared first, then all activities
            // finish and the login route opens. Each 401 reply posts this once, so several in a
            // row repeat it.
            mainHandler.post {
                SpUtils.getInstance().clearAll()
                ActivityUtils.finishAllActivities()
                ARouter.getInstance().build("/login/login_main").navigation()
            }
        }
    }
}
