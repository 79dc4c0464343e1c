/*
 * Qualification entry: title, integer type and status, address, content and validity text.
 */
package com.velvinia.treasure.examination.model

/**
 * Because every parameter has a default, the JVM class also gets a no-argument constructor.
 */
data class QualifiedBean(
    var id: String = "",
    var title: String = "",
    var type: Int = 0,
    var address: String = "",
    var content: String = "",
    var validTime: String = "",
    var status: Int = 0
)
