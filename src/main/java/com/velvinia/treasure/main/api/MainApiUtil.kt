/*
 * Hands out Retrofit-backed implementations of the employee, main-screen and mall interfaces.
 */
package com.velvinia.treasure.main.api

import com.velvinia.lib_base.net.RetrofitManager

object MainApiUtil {

    fun getEmployeeApi(): EmployeeServiceApi {
        // All three getters create their interface through the same RetrofitManager.getInstance()
        // call.
        return RetrofitManager.getInstance().service(EmployeeServiceApi::class.java)
    }

    fun getMainFragmentApi(): MainFragmentApi {
        return RetrofitManager.getInstance().service(MainFragmentApi::class.java)
    }

    fun getMallApi(): MallApi {
        return RetrofitManager.getInstance().service(MallApi::class.java)
    }

}
