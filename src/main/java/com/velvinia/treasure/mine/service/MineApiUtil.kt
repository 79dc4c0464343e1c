/*
 * Hands out the MineApi service; the getter asks RetrofitManager on every access, and this object
 * keeps no field.
 */
package com.velvinia.treasure.mine.service

import com.velvinia.lib_base.net.RetrofitManager

/**
 * 接口获取单例
 * 使用单例代理所有接口，即所有的api接口都通过MineApiUtil.getMineApi()来调用
 *
 */
object MineApiUtil {
    val mineApi: MineApi get() = RetrofitManager.getInstance().service(MineApi::class.java)
}
