package com.velvinia.treasure.college.model

/**
 * 一条最新政策解读的实体
 */
data class LatestPolicyBean(
    var id: String = "",
    var title: String = "",
    var tag: String = "政策解读",
    var time: Long = 0L,
    var timeString: String = "2020.09.31"
)
