/*
 * Immutable holder for page two's fields: identity card, phone, area and shop size.
 */
package com.mirovel.dynamic_form.model.inspect

data class InfoCollectPageTwo(
	val checkArea: String,
	val idcard: String,
	val idcardBack: String,
	val idcardFront: String,
	val phone: String,
	val shopSize: Int,
	val userName: String
)
