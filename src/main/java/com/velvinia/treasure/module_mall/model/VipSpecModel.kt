/*
 * Describes one member config: name, icon, description, services and a mutable list of
 * VipPriceData price options.
 */
package com.velvinia.treasure.module_mall.model

data class VipSpecModel(
    val description: String,//介绍信息
    val function: String,
    val functionList: List<Any>,
    val memberConfigId: Int,
    val memberIcon: String,
    val memberName: String,
    val priceList: MutableList<VipPriceData>,
    val serviceList: List<Service>,
    val state: Int
)
