package com.velvinia.treasure.main.model.business.cultivate

/**
 * 获取到的是培训对象，不是培训记录
 */
class BusinessCultivateData(
    var person: String = "李明",
    var time: String = "2020-06-23 12:23"
)
