/*
 * Payload of the manage-data response, whose name defaults to empty.
 */
package com.velvinia.treasure.manage.model

data class ManageData(
    val name: String = ""
)
