/*
 * Reports a chosen entry together with its tab and selected positions; it can be passed as a
 * lambda.
 */
package com.velvinia.lib_base.view.address

fun interface OnItemClickListener {
    fun itemClick(
        addressSelector: AddressSelector?,
        city: CityInterface?,
        tabPosition: Int,
        selectPosition: Int
    )
}
