/*
 * Integer failure codes for network, server and unknown errors.
 */
package com.velvinia.lib_base.net.exception

object ErrorCode {
    const val NETWORK_ERROR = 404 // 网络错误
    const val SERVER_ERROR = 500 // 服务器错误
    const val UNKNOWN_ERROR = 400 // 未知错误
}
