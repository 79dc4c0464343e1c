package com.mirovel.dynamic_form.model.inspect

//巡检列表
data class InspectListModel(
    val data: List<InspectListData>? = null,
    val total: Int
)
