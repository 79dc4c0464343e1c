/*
 * One membership level with its name, icon, state, price options and services.
 */
package com.velvinia.treasure.mine.data

data class UserLevelData(
    val description: String,
    val function: String,
    val functionList: List<Any>,
    val memberConfigId: Int,
    val memberIcon: String,
    val memberName: String,
    val priceList: List<Price>,
    val serviceList: List<Service>,
    val state: Int
)
