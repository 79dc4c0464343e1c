/*
 * A mutable state and selection flag, defaulting to 1 and unselected.
 */
package com.velvinia.treasure.mine.data

data class UserVipPowerData(
    var state: Int = 1,
    var selected: Boolean = false
)
