package com.velvinia.lib_base.model

/**
 * 企业信息，也作为 EventBus 事件发送（备案成功、刷新记录列表、切换企业）。
 * Every parameter has a default so an event can be built with only the flag it carries.
 */
data class EnterpriseData(
    val id: Int = 0,
    val entName: String? = null,
    val creditCode: String? = null,
    val inTrayState: Int = 0,
    val isRecordSuccess: Boolean = false,
    val isRefreshRecordsListAndTaskHall: Boolean = false,
    var isSelected: Boolean = false
) {
    /** The list adapter reads the selection flag under this name. */
    val selected: Boolean get() = isSelected
}
