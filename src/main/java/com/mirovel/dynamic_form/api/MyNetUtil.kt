/*
 * Holds the Retrofit service for NetInterface and the relative endpoint paths for the licence
 * forms.
 */
package com.mirovel.dynamic_form.api

import com.velvinia.lib_base.net.RetrofitManager

object MyNetUtil {
    val netInterface: NetInterface
        /**
         * A custom getter has no backing field, so RetrofitManager is asked for the service on
         * every access.
         */
        @JvmName("netInterface") get() = RetrofitManager.getInstance().service(
            NetInterface::class.java)

    fun getNetInterface(): NetInterface = netInterface

    //主体许可证
    const val getBaseInfo = "management/liBaseInfo/info"//获取基础信息
    const val submitBaseInfo = "management/liBaseInfo/add"//提交基础信息
    const val getMainTrade = "management/liMainFormat/info"//获取主行业
    const val submitMainTrade = "management/liMainFormat/add"//提交主行业
    const val getPersonLiable = "management/liPersonLiable/info"//获取负责人员信息
    const val submitPersonLiable = "management/liPersonLiable/add"//提交负责人员信息
}
