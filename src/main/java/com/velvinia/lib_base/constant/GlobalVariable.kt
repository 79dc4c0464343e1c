package com.velvinia.lib_base.constant

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser

/**
 * 全局变量：每次读取都从 SpUtils 取最新值，所以登录、切换企业后不需要刷新。
 */
object GlobalVariable {

    val userId: String
        get() = SpUtils.getInstance().decodeString("userId")

    val token: String
        get() = SpUtils.getInstance().decodeString("token")

    val phone: String
        get() = SpUtils.getInstance().decodeString("phone")

    /**
     * 实名认证信息，SP "auth_info" 中保存的是 userInfoVO 的 JSON；没有或解析失败时为 null。
     */
    val authInfo: LoggedInUser.Auth?
        get() = fromJson(SpUtils.getInstance().decodeString("auth_info"), LoggedInUser.Auth::class.java)

    val isHasAuthInfo: Boolean
        get() = authInfo != null

    /**
     * 当前选中的企业，SP "enterprise" 中保存的是 EnterpriseData 的 JSON。
     */
    val enterpriseData: EnterpriseData?
        get() = fromJson(SpUtils.getInstance().decodeString("enterprise"), EnterpriseData::class.java)

    /**
     * Callers read this both as a property and as a function; the property's JVM getter is
     * renamed so the two do not clash.
     */
    @get:JvmName("haveEnterprise")
    val isHaveEnterprise: Boolean
        get() = isHaveEnterprise()

    fun isHaveEnterprise(): Boolean = enterpriseData != null

    private fun <T> fromJson(json: String, cls: Class<T>): T? {
        if (TextUtils.isEmpty(json)) return null
        return try {
            GsonUtils.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }
}
