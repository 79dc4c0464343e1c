/*
 * No-argument single-method callback for notifying a listener.
 */
package com.mirovel.dynamic_form.dfinterface

interface CallbackListen{
    fun callBack()
}
