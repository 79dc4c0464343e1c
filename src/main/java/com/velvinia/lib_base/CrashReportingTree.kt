/*
 * Supplies a Timber tree whose log override ignores every priority, tag, message and throwable it
 * receives.
 */
package com.velvinia.lib_base

import timber.log.Timber

internal class CrashReportingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // 不记录任何内容
    }
}
