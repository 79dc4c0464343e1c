/*
 * A list item pairing its view type with the IconData tiles it shows.
 */
package com.velvinia.treasure.main.model.main

import com.chad.library.adapter.base.entity.MultiItemEntity

data class GovernmentManagementData(
    override val itemType: Int,
    val list: List<IconData> = listOf()
) : MultiItemEntity
