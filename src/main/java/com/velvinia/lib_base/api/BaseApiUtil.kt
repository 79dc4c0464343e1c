/*
 * Exposes the shared BaseApi Retrofit service, fetched from RetrofitManager on each access.
 */
package com.velvinia.lib_base.api

import com.velvinia.lib_base.net.RetrofitManager

object BaseApiUtil {
    val baseApi: BaseApi
        get() = RetrofitManager.getInstance().service(BaseApi::class.java)
}
