/*
 * Wraps the login endpoints in methods that turn each reply into a BaseResult: a reply whose code
 * is the string "1" becomes Success, while another code or a thrown error becomes Error holding an
 * IOException. Both login paths send a map with type 3 and store the returned data under the key
 * token. LoginRepository calls these methods and caches the user on success.
 */
package com.velvinia.treasure.login.data

import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.model.RequestGetCode
import com.velvinia.lib_base.net.RetrofitManager
import com.velvinia.treasure.login.api.LoginApi
import com.velvinia.treasure.login.data.model.PhoneResult
import java.io.IOException

/**
 * Class that handles authentication w/ login credentials and retrieves user information.
 */
class LoginDataSource {
    companion object {
        /**
         * Built once when the companion is first used, and shared by every instance.
         */
        var loginApi = RetrofitManager.getInstance().service(LoginApi::class.java)
    }

    /**
     * On success, the reply data becomes the first argument of LoggedInUser and is stored as the
     * token; null data throws at !!, and the catch turns that into an Error.
     */
    suspend fun login(phone: String, password: String, encrypt: Boolean = false): BaseResult<LoggedInUser> {
        try {
            val map = mutableMapOf<String, Any>()
            map["phone"] = phone
            map["password"] = password
            map["type"] = 3

            val response = loginApi.login(map, encrypt)
            if (response.code == "1") {
                val userinfo = LoggedInUser(response.data!!, "")
                // Clears all stored values before writing the new token, whereas codeLogin writes
                // the token without clearing.
                SpUtils.getInstance().clearAll()
                SpUtils.getInstance().encode("token", response.data!!)
                return BaseResult.Success(userinfo)
            }
            return BaseResult.Error(IOException(response.message))
        } catch (e: Throwable) {
            return BaseResult.Error(IOException(e))
        }
    }

    suspend fun codeLogin(phone: String, code: String): BaseResult<LoggedInUser> {
        try {
            val map = mutableMapOf<String, Any>()
            map["phone"] = phone
            map["code"] = code
            map["type"] = 3
            val response = loginApi.login(map)
            if (response.code == "1") {
                val userinfo = LoggedInUser(response.data!!, "")
                SpUtils.getInstance().encode("token", response.data!!)
                LogUtils.d("login")
                return BaseResult.Success(userinfo)
            }
            return BaseResult.Error(IOException(response.message))
        } catch (e: Throwable) {
            return BaseResult.Error(IOException(e))
        }
    }

    /**
     * Returns the reply data, or an empty string when it is null; a thrown error falls through the
     * empty catch to the fixed Error at the end.
     */
    suspend fun getCode(phone: String, type: Int): BaseResult<String> {
        try {
            val code = RequestGetCode(phone, type)
            val response = loginApi.sendCode(code)
            return if (response.code == "1") {
                BaseResult.Success(response.data ?: "")
            } else BaseResult.Error(IOException(response.message))
        } catch (e: Throwable) {
        }
        return BaseResult.Error(IOException("验证码获取失败"))
    }

    suspend fun register(phone: String, password: String, code: String): BaseResult<Any> {
        return try {
            val response = loginApi.register(phone, password, code)
            if (response.code == "1") {
                BaseResult.Success(response.data ?: "")
            } else {
                BaseResult.Error(IOException(response.message))
            }
        } catch (e: Throwable) {
            // Wraps only the error's message, whereas the login methods wrap the Throwable itself.
            BaseResult.Error(IOException(e.message))
        }
    }

    fun logout() {
    }

    suspend fun getPhone(token: String): BaseResult<PhoneResult> {
        return try {
            val result = PhoneResult("13800000000")
            BaseResult.Success(result)
        } catch (e: Throwable) {
            BaseResult.Error(IOException(e.message))
        }
    }
}
