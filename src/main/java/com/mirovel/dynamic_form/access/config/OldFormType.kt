package com.mirovel.dynamic_form.access.config

/**
 * These are the older English keys. They are plain vals, not const. Several of them, such as
 * industry, mainYeTai and the Other keys, have no NewFormType counterpart.
 */
object OldFormType {
    // 单行文本
    val text = "text"

    // 多行文本
    val texttarea = "textarea"

    // 数字
    val number = "number"

    // 日期
    val date = "date"

    // 单选
    val radio = "radio"

    // 复选
    val checkbox = "checkbox"

    // 下拉单选
    val select = "select"

    // 下拉多选
    val mutli_select = "mutli_select"

    //区域
    val address = "address"

    // 只读文件
    val read = "read"

    // 分割线
    val divider = "divider"

    // 分页
    val paging = "paging"

    //所属行业
    val industry = "industry"

    //拍照上传
    val IDCard = "IDCard"

    //门店照片
    val shopPhoto = "shopPhoto"

    //主营
    val mainYeTai = "main_yetai"

    //	复选框其他（例如：门店证明材料）
    val checkboxOther = "checkbox_other"

    //	单选框其他
    val radioOther = "radio_other"

    //是否线上门店
    val isOnlineShop = "is_online_shop"
    //经营范围
    val businessScope = "business_scope"

    //标题说明
    val titleExplanation = "title_explanation"

    //招生人数
    val studentAmount = "student_amount"
}
