package com.velvinia.treasure.college.api

import com.velvinia.lib_base.net.RetrofitManager

object CollegeApiUtil {

    /**
     * Asks RetrofitManager for the service on every call rather than keeping a field here.
     */
    fun getCollegeApi(): CollegeApi{
        return RetrofitManager.getInstance().service(CollegeApi::class.java)
    }

}
