/*
 * Single-method listener called through callBack, which takes no arguments and returns nothing.
 */
package com.mirovel.dynamic_form.access.dfinterface

interface CallbackListen {
    fun callBack()
}
