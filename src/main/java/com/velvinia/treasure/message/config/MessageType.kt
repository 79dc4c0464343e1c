package com.velvinia.treasure.message.config

/**
 * Holds the category type strings compared with MessageTypeBean.type. SERVICE_MESSAGE tags the row
 * that MessageMainActivity adds locally rather than fetching.
 */
object MessageType {

    /**客服消息*/
    const val SERVICE_MESSAGE = "客服消息"

    /**
     * 会员服务
     */
    const val MT_VIP_SERVE = "会员服务"

    /**
     *外卖运营
     */
    const val MT_TAKE_OUT = "外卖运营"

    /**
     *三小备案
     */
    const val MT_RECORDS = "三小备案"

    /**
     *证照服务
     */
    const val MT_LICENSE = "证照服务"

    /**
     * 设计推广
     */
    const val MT_DESIGN = "设计推广"

    /**
     * 财税管理
     */
    const val MT_FINANCE = "财税管理"

    /**
     * 服务包消息
     */
    const val MT_SERVE_PACKAGE = "服务包"
}
