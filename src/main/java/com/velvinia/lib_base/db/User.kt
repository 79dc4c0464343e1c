package com.velvinia.lib_base.db

import com.blankj.utilcode.util.GsonUtils
import com.velvinia.lib_base.model.LoggedInUser

/**
 * 用户信息
 */
object User {
    /**
     * Read once per process, so later saves are not seen. The user JSON is stored under the uid
     * value itself.
     */
    val userInfo: LoggedInUser by lazy {
        val uid = SpUtils.getInstance().decodeString("userId")
        val userJson = SpUtils.getInstance().decodeString(uid)
        GsonUtils.fromJson(userJson, LoggedInUser::class.java)
    }
}
