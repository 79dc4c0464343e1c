/*
 * Page positions that key LoginPagerAdapter's fragment map, starting at 0.
 */
package com.velvinia.treasure.login.adapter

const val LOGIN_PASSWORD = 0
const val LOGIN_CODE = 1
