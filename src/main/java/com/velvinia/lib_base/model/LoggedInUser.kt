package com.velvinia.lib_base.model

/**
 * 登录用户信息。登录时只知道 token，所以构造时 userId 先放 token、username 为空，
 * 之后由 getUserByToken 返回的完整信息替换。
 */
data class LoggedInUser(
    val userId: String? = null,
    val username: String? = null,
    val phone: String? = null,
    val userInfoVO: Auth? = null,
    val isVip: Boolean = false,
    val endTime: String? = null
) {
    /**
     * 实名认证信息
     */
    data class Auth(
        val fullname: String? = null,
        val idcard: String? = null,
        val idcardFront: String? = null,
        val idcardBack: String? = null
    )
}
