/*
 * Contract for form widgets: read current input as FormFillInData, or keep it.
 */
package com.mirovel.dynamic_form.dfinterface

import com.mirovel.dynamic_form.model.FormFillInData

interface DynamicFormInterface {
    fun getValues(): FormFillInData
    fun saveValues()
}
