/*
 * Certificate type codes that are also the pager's zero-based page positions.
 */
@file:JvmName("ApplyPagerAdapterKt")

package com.velvinia.treasure.moudle_electronic_certificate.adapter

const val BUSINESS_LICENCE = 0

const val BUSINESS_CERTIFICATE = 1
