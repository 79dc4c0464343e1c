package com.velvinia.lib_base.db

import com.blankj.utilcode.util.GsonUtils
import com.velvinia.lib_base.model.LoggedInUser

/**
 * 用户信息
 */
object User {
    /**
     * Read on every call, so later saves are seen; null when nothing is stored. The user JSON is
     * stored under the uid value itself.
     */
    fun getUserInfo(): LoggedInUser? {
        val uid = SpUtils.getInstance().decodeString("userId")
        val userJson = SpUtils.getInstance().decodeString(uid)
        return GsonUtils.fromJson(userJson, LoggedInUser::class.java)
    }
}
