package com.velvinia.treasure.college.api

import com.velvinia.lib_base.net.RetrofitManager

object CollegeApiUtil {

    /**
     * Asks RetrofitManager for the service on every call rather than keeping a field here.
     */
    /** The same service, read as a property by the repositories and popups. */
    @get:JvmName("collegeApiService")
    val collegeApi: CollegeApi get() = getCollegeApi()

    fun getCollegeApi(): CollegeApi{
        return RetrofitManager.getInstance().service(CollegeApi::class.java)
    }

}
