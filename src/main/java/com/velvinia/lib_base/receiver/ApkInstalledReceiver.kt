/*
 * Handles package replaced, added or removed broadcasts by printing the action and deleting cached
 * APK files from the app's cache directory through UtilFile.
 */
package com.velvinia.lib_base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velvinia.lib_base.utils.UtilFile

class ApkInstalledReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        println("ApkInstalledReceiver 广播接收器回调")
        // Only the action is checked, not which package changed, so any matching broadcast clears
        // the cache. Any other action just prints the first log line.
        when (intent.action) {
            Intent.ACTION_PACKAGE_REPLACED -> {
                println("安装成功：Intent.ACTION_PACKAGE_REPLACED")
                // 当有新的APK安装时，删除缓存的APK文件
                UtilFile.deleteCacheApk(context.cacheDir)
            }

            Intent.ACTION_PACKAGE_ADDED -> {
                // 当有新的APK安装时，删除缓存的APK文件
                UtilFile.deleteCacheApk(context.cacheDir)
                println("安装成功：Intent.ACTION_PACKAGE_ADDED")
            }

            Intent.ACTION_PACKAGE_REMOVED -> {
                // 当有APK被卸载时执行的逻辑
                println("卸载成功：Intent.ACTION_PACKAGE_REMOVED")
                UtilFile.deleteCacheApk(context.cacheDir)
            }
        }
    }
}
