/*
 * Wraps a response: a status code, a message, a RecordsCheckPayload defaulting to a new instance,
 * and item and page totals.
 */
package com.mirovel.enterprise.dataclass

data class RecordsCheckDataJson(
        val code: Int = 0,
        val message: String = "",
        val payload: RecordsCheckPayload = RecordsCheckPayload(),
        val total: Int = 0,
        val total_page: Int = 0
)
