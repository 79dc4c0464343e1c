/*
 * Five distinct integer constants, 1 to 5, naming the item kinds of a main-screen adapter.
 */
package com.velvinia.treasure.main

object MainFragmentAdapterType {

    // 第一个宣传的banner
    const val BANNER_ONE = 1
    // 第二个宣传的banner
    const val BANNER_TWO = 2
    // 政务管理
    const val GOVERNMENT_MANAGEMENT = 3
    // 食安管理
    const val FOOD_SAFE_MANAGEMENT = 4
    // 食安新闻
    const val FOOD_SAFE_VIDEO = 5

}
