/*
 * Declares one hook, submitForm, which takes no arguments and returns nothing.
 */
package com.mirovel.dynamic_form.access.dfinterface

//提交接口
interface SubmitCallback {
    fun submitForm()
}
