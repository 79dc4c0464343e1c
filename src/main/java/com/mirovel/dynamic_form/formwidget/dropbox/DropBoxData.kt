/*
 * Bundles a type, an option array and a mutable, nullable current string.
 */
package com.mirovel.dynamic_form.formwidget.dropbox

import com.mirovel.dynamic_form.model.OptionData

data class DropBoxData(val type: String, val option: Array<OptionData>, var currentStr: String? = null)
