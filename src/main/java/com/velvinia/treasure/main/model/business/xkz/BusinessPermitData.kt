/*
 * Mutable record for one permit application, holding title, applicant, address and status as text.
 */
package com.velvinia.treasure.main.model.business.xkz

data class BusinessPermitData(
    var title: String = "狗不理小包子（软件园店）",
    var person: String = "申办人：张三",
    var address: String = "四川省成都市天府新区广州路...",
    var state: String = "已受理"
)
