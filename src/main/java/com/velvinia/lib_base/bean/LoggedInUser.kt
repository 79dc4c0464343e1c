package com.velvinia.lib_base.bean

/**
 * 旧包名，与 model.LoggedInUser 相同。
 */
typealias LoggedInUser = com.velvinia.lib_base.model.LoggedInUser
