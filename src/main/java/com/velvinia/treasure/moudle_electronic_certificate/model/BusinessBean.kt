/*
 * Holds one enterprise entry parsed by Gson, mapping enterpriseName, legalPerson and
 * operationAddress onto shorter property names; every field has a default.
 */
package com.velvinia.treasure.moudle_electronic_certificate.model

import com.google.gson.annotations.SerializedName

data class BusinessBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("enterpriseName")
    val name: String = "",
    @SerializedName("legalPerson")
    val owner: String = "",
    @SerializedName("operationAddress")
    val address: String = "",
    val state: Int = 0
)
