package com.mirovel.dynamic_form.model.inspect

/**
 * @ClassName ShopAddressMap
 */
data class ShopAddressMap(
    val province: AddressData?,
    val city: AddressData?,
    val county: AddressData?,
    val street: AddressData?,
    val village: AddressData?,
)
