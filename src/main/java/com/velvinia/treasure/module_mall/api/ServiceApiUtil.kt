/*
 * Resolves the mall Retrofit service through RetrofitManager each time mainApi is read.
 */
package com.velvinia.treasure.module_mall.api

import com.velvinia.lib_base.net.RetrofitManager

object ServiceApiUtil {

     val mainApi: ServiceMallApi
        get() = RetrofitManager.getInstance().service(ServiceMallApi::class.java)
}
