/*
 * Groups five optional string lists for business scope; any list not passed defaults to null.
 */
package com.mirovel.dynamic_form.model.inspect

class BusinessScope(
    val salePackTypeStatus : List<String>? = null,
    val saleBulkTypeStatus: List<String>? = null,
    val saleSpecialHealthFoodStatus: List<String>? = null,
    val saleOtherAreaFoodStatus: List<String>? = null,
    val makeFoodStatus: List<String>? = null
)
