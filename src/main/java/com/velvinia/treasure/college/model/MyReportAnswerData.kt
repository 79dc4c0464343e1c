/*
 * Pairs an id with the user's final answer ids, which may be null.
 */
package com.velvinia.treasure.college.model

data class MyReportAnswerData (
  val id: Long,
 val userAnswerIds: List<Long>?//用户最终选择的答案ID数组
 )
