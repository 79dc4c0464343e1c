/*
 * Carries an enterprise profile as strings: the name, a full address next to separate area and
 * detail parts, id-card details, two card image URLs and a binding flag.
 */
package com.mirovel.enterprise.dataclass

/**
 * Because every property has a default, Kotlin also generates a no-argument constructor, and
 * absent values stay empty strings or false rather than null.
 */
data class EnterpriseInfo(
        val name: String = "",
        val address: String = "",
        val area_address: String = "",
        val details_address: String = "",
        val area_id: String = "",
        val operate_type_id: String = "",
        val operate_type_name: String = "",
        val brand_url: String = "",
        val id_card_name: String = "",
        val id_card: String = "",
        val tel_phone: String = "",
        val card_front_url: String = "",
        val card_tail_url: String = "",
        val is_bound: Boolean = false
)
