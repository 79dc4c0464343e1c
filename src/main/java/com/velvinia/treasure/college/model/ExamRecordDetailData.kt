/*
 * Holds one mock exam record's score, status, answer counts and correct rate together with its
 * question list, all as read-only values.
 */
package com.velvinia.treasure.college.model

import com.velvinia.lib_base.model.questions.QuestionData

/**
 * correctRate is stored as a String and is not computed here from examRightNum and examAllNum.
 */
data class ExamRecordDetailData(
    val id: Long,
    val userId: Int,
    val title: String,
    val mockExamDate: String,
    val mockExamTime: Long,
    val score: Int,
    val status: Int,
    val examAllNum: Int,
    val examRightNum: Int,
    val examErrNum: Int,
    val correctRate: String,
    val questionList: List<QuestionData>
)
