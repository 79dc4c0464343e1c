/*
 * Response wrapper whose data holds the top level of entries.
 */
package com.mirovel.dynamic_form.yetai.dataclass

data class YeTaiDataJson(
        val code:String = "",
        val message:String = "",
        val data:Array<YeTaiData>? = null
)
