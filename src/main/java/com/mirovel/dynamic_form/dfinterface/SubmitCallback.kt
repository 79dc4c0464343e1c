/*
 * No-argument callback that a listener implements to trigger form submission.
 */
package com.mirovel.dynamic_form.dfinterface

interface SubmitCallback {
    fun submitForm()
}
