/*
 * Single-method callback without arguments, usable as a Kotlin lambda.
 */
package com.velvinia.lib_base.view

fun interface MyOnClickListen {

    fun onClick()
}
