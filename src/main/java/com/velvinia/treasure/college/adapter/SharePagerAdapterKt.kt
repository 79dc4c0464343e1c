/*
 * Page indices used by SharePagerAdapter, which also uses them as its map keys.
 */
@file:JvmName("SharePagerAdapterKt")

package com.velvinia.treasure.college.adapter

const val TOPIC = 0

const val LATEST = 1
