/*
 * Groups nullable phone, password and code strings with a nullable Int type.
 */
package com.velvinia.treasure.mine.data.request

data class RequestVerifyUser(
    val phone: String?,
    val password: String?,
    val code: String?,
    val type: Int?
)
