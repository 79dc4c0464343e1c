/*
 * Holds a nullable phone and code pair as one immutable value.
 */
package com.velvinia.treasure.mine.data.request

data class RequestChangePhone(
    val phone: String?,
    val code: String?
)
