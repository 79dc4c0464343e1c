package com.velvinia.treasure.login.data.model

/**
 * The phone number of this device's SIM, as the one-click login reads it.
 */
data class PhoneResult(
    val phone: String
)
