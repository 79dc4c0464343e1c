/*
 * Hands out the ServiceInterface built by RetrofitManager, asking for it again on every read.
 */
package com.velvinia.treasure.manage.api

import com.velvinia.lib_base.net.RetrofitManager

object ServiceInterfaceUtil {
    val serviceInterface: ServiceInterface
        get() = RetrofitManager.instance.service(ServiceInterface::class.java)
}
