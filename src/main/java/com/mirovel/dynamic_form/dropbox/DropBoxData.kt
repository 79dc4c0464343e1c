/*
 * JSON payload for the dropdown activities: a type code and its options.
 */
package com.mirovel.dynamic_form.dropbox

import com.mirovel.dynamic_form.access.model.OptionData

data class DropBoxData(
    val type: String,
    val option: Array<OptionData>
){
}
