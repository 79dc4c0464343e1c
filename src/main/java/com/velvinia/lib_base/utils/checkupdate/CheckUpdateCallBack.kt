package com.velvinia.lib_base.utils.checkupdate

/**
 * 检查更新的结果，isNeedUpdate 为 true 表示服务器上有更新的版本。
 */
interface CheckUpdateCallBack {
    fun onCheckResult(isNeedUpdate: Boolean)
}
