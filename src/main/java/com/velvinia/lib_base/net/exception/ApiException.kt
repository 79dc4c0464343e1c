/*
 * Unchecked exception that wraps a cause and carries an integer code, set only by the throwable
 * constructor.
 */
package com.velvinia.lib_base.net.exception

class ApiException : RuntimeException {
    private var code : Int? = null
    constructor(throwable: Throwable,code: Int) : super(throwable) {
        this.code = code
    }
    constructor(message: String) : super(Throwable(message))
}
