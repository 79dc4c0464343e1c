/*
 * Argument-free click callback invoked by the title bar widgets' icons.
 */
package com.mirovel.dynamic_form.access.widget

interface MyOnClickListen {
    fun onClick()
}
