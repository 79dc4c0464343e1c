/*
 * Turns calls to the shared Retrofit service into Result values. A response counts as success only
 * when its code is "1"; otherwise its message is wrapped in a RuntimeException inside
 * Result.Error, and any thrown exception is caught and wrapped the same way. Lookups by username
 * first read the real name from the stored user info and fail early when it is empty. checkIsAuth
 * returns a plain Boolean instead, defaulting to false.
 */
package com.velvinia.treasure.moudle_electronic_certificate.model

import android.text.TextUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.db.User
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.RetrofitManager
import com.velvinia.lib_base.net.exception.ExceptionHandle
import com.velvinia.treasure.moudle_electronic_certificate.api.Api

class ElectronicDataSource {
    /**
     * When true, getBusinessCertificate and applyElectronicImage return canned data without any
     * request; it is false by default.
     */
    var isMock = false

    companion object {
        /**
         * Lives in the companion, so every instance shares one service obtained from
         * RetrofitManager.
         */
        var applyApi: Api = RetrofitManager.getInstance().service(Api::class.java)
    }

    /**
     * Sends the stored userId to the server and returns its answer; a code other than "1" or any
     * caught exception leaves the result false, and exceptions also produce a toast.
     */
    suspend fun checkIsAuth(): Boolean {
        var result = false
        try {
            val decodeString = SpUtils.getInstance().decodeString("userId")
            val baseResponse = applyApi.checkIsAuth(decodeString)
            if (baseResponse.code == "1") {
                // A null data with code "1" throws here, and the catch then returns false.
                result = baseResponse.data!!
            }
        } catch (e: Exception) {
            ExceptionHandle.toastExceptionMsg(e)
            Result.Error(e)
        }
        return result
    }

    suspend fun getElectronicImageList(): Result<List<CertificateBean>> {
        return try {
            val userInfo = User.getUserInfo()
            val fullname = userInfo?.userInfoVO?.fullname

            // TextUtils.isEmpty treats null as empty, so a missing user, userInfoVO or fullname
            // all stop here, which keeps the later !! from failing.
            if (TextUtils.isEmpty(fullname)){
                return Result.Error(java.lang.RuntimeException("请先实名认证！"))
            }

            val baseResponse = applyApi.getElectronicImageList(fullname!!)
            if (baseResponse.code == "1") {
                // A null data with code "1" throws here, and the catch turns it into Result.Error.
                return Result.Success(baseResponse.data!!)
            } else {
                return Result.Error(java.lang.RuntimeException(baseResponse.message))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Builds 31 identical entries, because 0..30 is inclusive, each with only the title set.
     */
    private fun mockCertificateData(): MutableList<CertificateBean> {
        val mutableListOf = arrayListOf<CertificateBean>()
        for (i in 0..30) {
            mutableListOf.add(CertificateBean("", "烤匠（环球中心店）", null, ""))
        }
        return mutableListOf
    }

    /**
     * 获取企业信息列表，当前固定返回空列表
     */
    suspend fun getBusinessLicense(): Result<List<BusinessBean>> {
        return try {
            // The envelope is built locally with code "1" and no request is sent.
            val baseResponse = BaseResponse<List<BusinessBean>>("1")
            if (baseResponse.code == "1") {
                Result.Success(listOf())
            } else {
                Result.Error(java.lang.RuntimeException(baseResponse.message))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * 根据用户信息 获取 用户对应的企业列表
     */
    suspend fun getBusinessCertificate(): Result<List<BusinessBean>> {
        return try {
            // Returns before user info is read, so mock mode works even when no real name is
            // stored.
            if (isMock) {
                return Result.Success(mockData())
            }

            val userInfo = User.getUserInfo()
            val fullname = userInfo?.userInfoVO?.fullname

            if (TextUtils.isEmpty(fullname)){
                return Result.Error(java.lang.RuntimeException("请先实名认证！"))
            }

            val baseResponse = applyApi.getBusinessCertificate(fullname!!)
            if (baseResponse.code == "1") {
                Result.Success(baseResponse.data!!)
            } else {
                Result.Error(java.lang.RuntimeException(baseResponse.message))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Builds 11 entries with ids "0" to "10", because 0..10 is inclusive; every other field keeps
     * its default.
     */
    fun mockData(): MutableList<BusinessBean> {
        val list = mutableListOf<BusinessBean>()
        for (i in 0..10) {
            list.add(BusinessBean("$i"))
        }
        return list
    }


    /**
     * 根据企业 ID 获取电子证照图片
     */
    suspend fun applyElectronicImage(id: String): Result<String> {
        return try {
            if (isMock) {
                return Result.Success("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1576150452506&di=c963001e266a75718efdefa32179febf&imgtype=0&src=http%3A%2F%2Fn.sinaimg.cn%2Fsinacn16%2F480%2Fw640h640%2F20180410%2Fce08-fyzeyqa0508857.jpg")
            }
            // The id is placed in the URL path; code "1" yields the image string, and any other
            // code yields the server message as an error.
            val baseResponse = applyApi.applyElectronicImage(id)
            if (baseResponse.code == "1") {
                Result.Success(baseResponse.data!!)
            } else {
                Result.Error(java.lang.RuntimeException(baseResponse.message))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
