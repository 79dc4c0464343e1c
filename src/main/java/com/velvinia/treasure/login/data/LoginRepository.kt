package com.velvinia.treasure.login.data

import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.treasure.login.data.model.PhoneResult

/**
 * Class that requests authentication and user information from the remote data source and
 * maintains an in-memory cache of login status and user credentials information.
 */

class LoginRepository(val dataSource: LoginDataSource) {

    // in-memory cache of the loggedInUser object
    var user: LoggedInUser? = null
        /**
         * Only this class sets the user, and only on a successful login.
         */
        private set

    val isLoggedIn: Boolean
        get() = user != null

    /**
     * The cache is cleared before the data source is told, so isLoggedIn is false from this point
     * on.
     */
    fun logout() {
        user = null
        dataSource.logout()
    }

    suspend fun codeLogin(phone: String, code: String): BaseResult<LoggedInUser> {
        val result = dataSource.codeLogin(phone, code)
        // A failed attempt leaves any previously cached user in place.
        if (result is BaseResult.Success) {
            user = result.data
        }
        return result
    }

    suspend fun getCode(phone: String, type: Int): BaseResult<String> {
        return dataSource.getCode(phone, type)
    }

    suspend fun login(username: String, password: String, encrypt: Boolean = false): BaseResult<LoggedInUser> {
        // handle login
        val result = dataSource.login(username, password, encrypt)

        if (result is BaseResult.Success) {
            user = result.data
        }

        return result
    }

    /**
     * Registration does not log in, so user stays unchanged.
     */
    suspend fun register(phone: String, password: String, code: String): BaseResult<Any> {
        return dataSource.register(phone, password, code)
    }

    suspend fun getPhone(accessToken: String): BaseResult<PhoneResult> {
        return dataSource.getPhone(accessToken)
    }
}
