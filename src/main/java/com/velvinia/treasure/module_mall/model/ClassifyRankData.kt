/*
 * A ranking classification node that holds its sub-entries in children; isSelected is mutable
 * state kept alongside the other fields.
 */
package com.velvinia.treasure.module_mall.model

data class ClassifyRankData(
    val dataName: String,
    val children: MutableList<ClassifyRankData>?=null,
    val createTime: String="",
    val dataCode: String="",
    val dataValue: String="",
    val enableUpdate: Int=0,
    val id: Int=0,
    val modifyTime: String="",
    val pid: Int=0,
    val sortNum: Int=0,
    val type: Int=0,
    var isSelected:Boolean = false
)
