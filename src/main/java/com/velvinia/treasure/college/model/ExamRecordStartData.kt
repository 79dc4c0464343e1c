/*
 * Holds an exam's Long id and title together with its questions.
 */
package com.velvinia.treasure.college.model

import com.velvinia.lib_base.model.questions.QuestionData

data class ExamRecordStartData(
    val id:Long,
    val title:String,
    val questions:List<QuestionData>
)
