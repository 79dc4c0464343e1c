/*
 * Bundles a float version, an optional Props array and a createTime string. The generated equals
 * compares propsArray by reference, as Kotlin does for arrays.
 */
package com.mirovel.dynamic_form.model

data class PropsSaveObject(val version: Float = 0.0f, val propsArray: Array<Props>? = null, val createTime: String = "")
