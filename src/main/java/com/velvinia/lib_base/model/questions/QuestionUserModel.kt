/*
 * Holds a user id, a position and an area id; position defaults to -1.
 */
package com.velvinia.lib_base.model.questions

data class QuestionUserModel(
    val userId: String = "",
    val position: Int = -1,
    val areaId: String
)
