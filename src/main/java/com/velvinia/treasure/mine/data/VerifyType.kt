/*
 * A closed set of two verification kinds, PWD and PHONE_CODE.
 */
package com.velvinia.treasure.mine.data

enum class VerifyType {
    PWD,
    PHONE_CODE
}
