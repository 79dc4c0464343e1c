/*
 * Exposes NetInterface as a Retrofit service, fetched from RetrofitManager on every read.
 */
package com.mirovel.dynamic_form.access.base.network

import com.velvinia.lib_base.net.RetrofitManager

object MyNetUtil {

    val netInterface: NetInterface
        get() = RetrofitManager.getInstance()
            .service(NetInterface::class.java)
}
