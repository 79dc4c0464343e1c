package com.mirovel.dynamic_form.access.config

/**
 * The type keys are the Chinese labels themselves, and they are const vals, so they are
 * compile-time constants.
 */
object NewFormType {
    // 单行文本
    const val text = "单行文本"

    // 多行文本
    const val texttarea = "多行文本"

    // 数字
    const val number = "数字"

    // 日期
    const val date = "日期"

    // 单选
    const val radio = "单选按钮"

    // 复选
    const val checkbox = "多选按钮"

    // 下拉单选
    const val select = "单选下拉框"

    // 下拉多选
    const val mutli_select = "多选下拉框"

    // 区域
    const val address = "区域"

    // 只读文件
    const val read = "文件"

    // 分割线
    const val divider = "分割线"

    // 分页
    const val paging = "分页"

    // 实名认证
    const val IDCard = "实名认证"

    // 图片
    const val shopPhoto = "图片"
}
