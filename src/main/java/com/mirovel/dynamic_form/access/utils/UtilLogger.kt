/*
 * Sends errors to Logcat under the AnkoLogger tag; debug calls do nothing.
 */
package com.mirovel.dynamic_form.access.utils

import android.util.Log
import org.jetbrains.anko.AnkoLogger

object UtilLogger : AnkoLogger {

    // 调试日志不输出
    fun logDebug(log: String, tag: String = "") {
    }

    fun logError(log: String, tag: String = "") {

        // A non-empty tag only prefixes the message; both branches log under loggerTag and only if
        // Log.isLoggable allows ERROR.
        if (tag.isEmpty()) {
            if (Log.isLoggable(loggerTag, Log.ERROR)) {
                Log.e(loggerTag, log)
            }
        } else {
            if (Log.isLoggable(loggerTag, Log.ERROR)) {
                Log.e(loggerTag, "$tag : $log")
            }
        }

    }

}
