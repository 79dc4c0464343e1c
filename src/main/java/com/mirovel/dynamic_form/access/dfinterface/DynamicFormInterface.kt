/*
 * Contract for implementers that return filled-in form data as FormFillInData and persist it
 * through saveValues.
 */
package com.mirovel.dynamic_form.access.dfinterface

import com.mirovel.dynamic_form.access.model.FormFillInData

interface DynamicFormInterface {
    //返回值
    val values: FormFillInData
    //保存值
    fun saveValues()
}
