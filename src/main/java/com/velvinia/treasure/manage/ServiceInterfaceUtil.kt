/*
 * Gives callers a ServiceInterface implementation built by the shared RetrofitManager instance.
 */
package com.velvinia.treasure.manage

import com.velvinia.lib_base.net.RetrofitManager

object ServiceInterfaceUtil {

    fun getServiceInterface(): ServiceInterface {
        return RetrofitManager.getInstance().service(ServiceInterface::class.java)
    }

}
