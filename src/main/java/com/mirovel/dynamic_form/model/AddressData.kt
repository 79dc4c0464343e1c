package com.mirovel.dynamic_form.model

/**
 * 省市区 data类
 */
data class AddressData(
    val areaId: String = "",//省级编码
    val areaName: String = "",//省级名称
    val fourRankArea: String = "",
    val address: String = "",
)
