/*
 * Deletes a directory's direct children whose names contain ".apk", without recursing; errors are
 * logged, not thrown.
 */
package com.velvinia.lib_base.utils

import com.blankj.utilcode.util.LogUtils
import java.io.File

/**
 * @desc 文件工具
 */
object UtilFile {

    /**
     * 删除缓存文件夹下的.apk文件
     */
    fun deleteCacheApk(file: File) {
        try {
            if (file.isDirectory) {
                val files: Array<File> = file.listFiles()
                for (f in files) {
                    // Substring match, so "a.apk.tmp" is also removed; a false result from delete
                    // is ignored.
                    if (f.name.contains(".apk")) {
                        f.delete()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e("删除文件错误：" + e.message)
        }
    }
}
