/*
 * Pairs a number label with a question id, type and changeable grid type.
 */
package com.velvinia.lib_base.model.questions

data class QuestionGridItem(
    val numberId: String,
    val questionId: Long,
    val questionType: Int,
    var gridItemType: Int
)
