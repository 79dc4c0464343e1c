/*
 * Holds the settings and entered state of one dynamic-form field in a single data class, so one
 * object carries both its configuration and the values filled in later.
 */
package com.mirovel.dynamic_form.model

/**
 * Every property has a default (empty string, zero, false or null), so any subset of properties
 * can be passed by name and the rest stay at their default. The var properties, such as the
 * identity, area, signature and fill-in fields, can still be changed after the object is created.
 */
data class Props(
    var id: String = "",
    val type: String = "",
    var title: String = "",
    val isRequire: Boolean = false,
    var placeholder: String = "",
    val tips: String = "",
    val defaultValue: String = "",
    val maxLength: Int = 0,
    val inputType: Int = 0,
    val unit: String = "",
    val decimalLength: String = "",
    val numberRange: NumberRange? = null,
    val dateAccuracy: String = "",
    val timeAccuracy: String = "",
    var options: Array<OptionData>? = null,
    val minLevel: Int = 0,
    val mutliSelect: Boolean = false,
    val maxNumber: Int = 0,
    val showTitle: Boolean = false,
    val mustRead: Boolean = false,
    val mustAutograph: Boolean = false,
    val file: FileData? = null,
    var isRead: Boolean = false,
    var isAutograph: Boolean = false,
    var fullName: String = "",
    var isNeedTitle: Boolean = false,
    var isNeedPhone: Boolean = false,

    var IDNumber: String = "",
    var IDHeader: String = "",
    var IDEmblem: String = "",
    var phone: String = "",
    var pagingText: String = "",
    var fillInData: FormFillInData? = null,
    var flag: Long =0L,
    val inputLimit: String = "",
    val getAreaUrl: String = "",
    var areaName: String = "",
    var fourRankArea: String = "",
    var areaId: String = "",
    val childrenAlias: MutableList<ChildrenAliasData>? = null,
)
