package com.velvinia.lib_base.bean

/**
 * 旧包名，与 model.BaseResponse 相同。
 */
typealias BaseResponse<T> = com.velvinia.lib_base.model.BaseResponse<T>
