package com.velvinia.lib_base.utils

/**
 * 倒计时回调。onTick 给出剩余毫秒数和 "HH:mm:ss" 格式的剩余时间，均在主线程回调。
 */
interface CountDownCallBack {
    fun onFinish()
    fun onTick(millis: Long, hms: String)
}
