package com.velvinia.lib_base.utils.servicemall

/**
 * 订单支付相关
 */
object OrderPayUtil {

    /**
     * 规格类型对应的服务平台名称：1 美团，2 饿了么，3 美团+饿了么；其他类型没有平台，返回空字符串。
     */
    fun getPlatformName(specType: Int): String {
        return when (specType) {
            1 -> "美团"
            2 -> "饿了么"
            3 -> "美团+饿了么"
            else -> ""
        }
    }
}
