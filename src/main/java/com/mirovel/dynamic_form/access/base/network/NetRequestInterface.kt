/*
 * Declares hooks for issuing a request and receiving its raw response string or failure.
 */
package com.mirovel.dynamic_form.access.base.network

interface NetRequestInterface {
    fun httpRequest()
    fun httpRequestSuccess(responseStr: String)
    fun httpRequestFail()
}
