/*
 * A callback contract for a network request, covering a start hook, a success that delivers the
 * raw response text, and a failure.
 */
package com.mirovel.dynamic_form.api

/**
 * 网络请求接口回调
 */
interface NetRequestInterface {
    fun httpRequestSuccess(responseStr: String)
    fun httpRequestFail()
    fun httpRequest()
}
