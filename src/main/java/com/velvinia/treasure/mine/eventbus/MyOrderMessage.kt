/*
 * Immutable event whose omitted flag, position and orderStatus default to 0, -1 and 0.
 */
package com.velvinia.treasure.mine.eventbus

data class MyOrderMessage(val flag: Int = 0, val position: Int = -1, val orderStatus: Int = 0)
