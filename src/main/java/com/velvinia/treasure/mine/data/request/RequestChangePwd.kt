/*
 * Holds nullable newPwd and confirmNewPwd strings; nothing here checks that they match.
 */
package com.velvinia.treasure.mine.data.request

data class RequestChangePwd(
    val newPwd: String?,
    val confirmNewPwd: String?
)
