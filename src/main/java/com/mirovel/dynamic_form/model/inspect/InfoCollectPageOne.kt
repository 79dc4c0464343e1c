/*
 * Immutable record of the shop details collected on the first page.
 */
package com.mirovel.dynamic_form.model.inspect

/**
 * Only the three map fields may be null; every other field must be supplied.
 */
data class InfoCollectPageOne(
    val createTime: String,
    val operatorName: String,
    val organizationId: String,
    val organizationMap: OrganizationMap?,
    val shopAddress: String,
    val shopAddressId: String,
    val shopAddressMap: ShopAddressMap?,
    val shopName: String,
    val shopStatus: Int,
    val tradeId: Int,
    val tradeMap: TradeMap?
) {
}
