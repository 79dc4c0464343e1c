/*
 * A single-method callback used by the popup click setters.
 */
package com.mirovel.dynamic_form.access.xpopup

fun interface XpopOnClickListen {
    fun onClick()
}
