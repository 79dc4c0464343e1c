/*
 * Callback contract for a title bar's back-button click.
 */
package com.velvinia.treasure.manage.widget

interface MyOnClickListen {

    fun onClick()
}
