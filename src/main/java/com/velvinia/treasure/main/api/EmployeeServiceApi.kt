/*
 * Declares Retrofit calls to list, add or update, fetch and delete employees, plus one to fetch
 * enterprise detail. Each method returns an unstarted Call that the caller must execute or
 * enqueue. The list and save calls take a free-form map that the configured converter writes as
 * the request body.
 */
package com.velvinia.treasure.main.api

import com.mirovel.dynamic_form.model.employee.EmployeeDataValue
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.treasure.main.model.employee.EmployeeListDataModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Stops Kotlin from emitting wildcard generics such as Map<String, ? extends Object>, which
 * Retrofit rejects in parameter types.
 */
@JvmSuppressWildcards
interface EmployeeServiceApi {

    @POST("dynamicfrom/app/employee/empList")
    fun getEmployeeList(@Body map: Map<String, Any>): Call<BaseResponse<EmployeeListDataModel>>

    @POST("dynamicfrom/app/employee/addOrUpdate")
    fun addEmployee(@Body map: Map<String, Any>): Call<BaseResponse<String>>

    /**
     * The id is written into the URL path, so the request sends no body.
     */
    @GET("dynamicfrom/app/employee/delete/{empId}")
    fun delEmployeeById(@Path("empId") id: Int): Call<BaseResponse<String>>

    @GET("dynamicfrom/enterprise/{id}")
    fun getEnterpriseDetail(@Path("id") id: Int): Call<BaseResponse<EnterpriseData>>

    @GET("dynamicfrom/app/employee/byId/{empId}")
    fun getEmployeeDetail(@Path("empId") id: Int): Call<BaseResponse<EmployeeDataValue>>

}
