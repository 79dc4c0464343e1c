package com.mirovel.dynamic_form.access.model

/**
 * 报名表中表单项的属性
 */
data class Props(
        var id: String = "",
        val type: String = "",
        var title: String = "",
        val isRequire: Boolean = false,
        var  placeholder: String = "",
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
        val mutliSelect: Boolean = false,//多选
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
        var pagingText:String = "",
        var  fillInData: FormFillInData? = null,
        var flag:Long = 0,
        val inputLimit: String = "",
        val getYeTaiUrl: String = "",
        val getAreaUrl: String = "",
        val idcardAuthUrl: String = "",
        var areaName: String = "",
        var areaId: String = "",
        val childrenAlias: List<ChildrenAliasData>? = null) {

}
