package com.mirovel.dynamic_form.access.model

// 企业申请数据列表
data class LicenceList(
    // 数据列表
    val data: List<LicenceListData> = ArrayList(),
    // 总数
    val total: Int = 0
)
