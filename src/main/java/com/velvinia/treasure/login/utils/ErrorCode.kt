/*
 * Lists the status outcomes of a token-based one-tap authorization flow. Each constant pairs a
 * 600xxx code with a Chinese message, and the codes are not contiguous.
 */
package com.velvinia.treasure.login.utils

/**
 * code and message are plain constructor parameters without val, so no constant exposes either
 * value as a readable property.
 */
enum class ErrorCode(code: Int, message: String) {
    //获取终端token成功
    GET_TOKEN_SUCCESS(600000,"获取token成功"),

    //授权登录页面成功回调
    GET_AUTH_SUCCESS(600001,"唤起授权页成功"),

    //授权登录页面失败回调
    GET_AUTH_FAILED(600002,"唤起授权页失败"),

    GET_SETTING_FAILED(600004,"获取运营商配置信息失败"),

    TERMINAL_UNSAFE(600005,"手机终端不安全"),

    NO_SIM(600007,"未检测到sim卡"),

    //SDk终端网络开关未打开
    NO_NETWORK(600008,"蜂窝网络未开启"),

    NOT_RECORNIZED(600009,"无法判断运营商"),

    NOT_ERROR(600010,"未知异常"),

    GET_TOKEN_FAILED(600011,"获取token失败"),

    GET_PRE_NUM_FAILED(600012,"预取号失败"),

    UPDATE(600013,"运营商维护升级，该功能不可用"),

    MORE_THAN_TIMES(600014,"运营商维护升级，该功能已达最大调用次数"),

    TIMEOUT(600015,"接口超时"),

    PARSE_APPID_FAILED(600017,"AppID、Appkey解析失败"),

    CHANGE_NETWORK(600021,"点击登录时检测到运营商已切换"),

    LOAD_AUTH(600024,"加载\u2f83终端环境检查\u2f40持认证"),

    TERMINAL_SETTING_ERROR(600025,"终端检测参数错误")

}
