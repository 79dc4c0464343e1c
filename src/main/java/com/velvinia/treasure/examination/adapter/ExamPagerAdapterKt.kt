package com.velvinia.treasure.examination.adapter

/**
 * 考试列表
 */
const val EXAM_LIST = 0

/**
 * 考试记录
 */
const val EXAM_RECORD = 1

/**
 * 合格证
 */
const val EXAM_QUALIFIED = 2
