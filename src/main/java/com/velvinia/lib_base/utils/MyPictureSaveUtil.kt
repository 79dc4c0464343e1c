/*
 * Saves a bitmap as a full-quality JPEG into the device's shared Pictures collection and reports
 * the outcome in a toast. saveImageToAlbum picks a writer by API level. On Android 10 and up,
 * saveByMediaStore inserts a MediaStore row and streams into it. Below that, saveToFile writes a
 * file in the public Pictures directory and broadcasts a media-scan intent. Each writer returns
 * false for the failures it detects, and a thrown exception is also turned into false, so a toast
 * follows every call.
 */
package com.velvinia.lib_base.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream

/**
 * 保存图片到相册
 */
object MyPictureSaveUtil {

    /**
     * Android 10 及以上写入 MediaStore 的 Pictures 目录；以下写入公共 Pictures 目录后通知媒体库扫描。
     * 保存结果以 Toast 提示。
     */
    fun saveImageToAlbum(activity: Activity, name: String, bitmap: Bitmap) {
        val success = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveByMediaStore(activity, name, bitmap)
            } else {
                saveToFile(activity, name, bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        Toast.makeText(activity, if (success) "图片已保存到相册" else "图片保存失败", Toast.LENGTH_SHORT).show()
    }

    private fun saveByMediaStore(activity: Activity, name: String, bitmap: Bitmap): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = activity.contentResolver
        // A null uri means no row was inserted, so nothing can be written.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        resolver.openOutputStream(uri)?.use {
            // Returning inside use still closes the stream before the result leaves the method.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        // Reached only when openOutputStream gives null.
        return false
    }

    @Suppress("DEPRECATION")
    private fun saveToFile(activity: Activity, name: String, bitmap: Bitmap): Boolean {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // mkdirs is tried only when the directory is missing; if it cannot be made, the method
        // reports failure.
        if (!dir.exists() && !dir.mkdirs()) return false
        val file = File(dir, name)
        val saved = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (saved) {
            // Without this broadcast, a file written outside MediaStore may not be listed by the
            // gallery.
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
        return saved
    }
}
