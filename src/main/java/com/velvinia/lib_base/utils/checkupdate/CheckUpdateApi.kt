package com.velvinia.lib_base.utils.checkupdate

import com.velvinia.lib_base.model.BaseResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * 版本检查接口
 */
interface CheckUpdateApi {

    /**
     * 获取最新的安卓版本信息
     */
    @GET("management/app/version/android")
    fun getLatestVersion(): Call<BaseResponse<AppVersionData>>
}
