/*
 * Pairs a yeTaiName with a yeTaiId, both empty strings by default.
 */
package com.mirovel.dynamic_form.model

data class YeTaiData(val yeTaiName: String = "", val yeTaiId: String = "")
