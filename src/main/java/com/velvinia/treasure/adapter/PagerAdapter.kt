package com.velvinia.treasure.adapter

/**
 * Menu indices run 0 to 3 without gaps, one per menu entry.
 */
const val MENU_HOME = 0

const val MENU_MANAGE = 1

const val MENU_COLLEGE = 2

const val MENU_USER = 3
