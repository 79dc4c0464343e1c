/*
 * Shares a drawable resource or a file through an ACTION_SEND intent, always shown in a chooser.
 * In both methods, type 1 or 2 ties the intent to one fixed package, and any other value leaves
 * the intent open to every matching app. An image is first saved to the media store so that it has
 * a URI to send.
 */
package com.velvinia.lib_base.utils

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.FileProvider

import java.io.File

/**
 * 分享
 */
object MyShareUtil {

    /**
     * 1微信2QQ
     */
    fun sharePicture(activity: Activity, id: Int, type: Int) {
        val bitmap = BitmapFactory.decodeResource(activity.resources, id)
        // insertImage returns null when saving fails, and the method then returns without showing
        // anything.
        val path = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "", "") ?: return
        var uri = Uri.parse(path)
        val shareIntent = Intent(Intent.ACTION_SEND)
        when (type) {
            1 -> {
                //微信好友
                shareIntent.setPackage("com.tencent.mm")
            }
            2 -> {
                shareIntent.setPackage("com.tencent.mobileqq")
            }
        }
        shareIntent.type = "image/jpeg"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(Intent.createChooser(shareIntent, "分享"))
    }

    fun shareFile(activity: Activity, file: File, type: Int) {
        val shareIntent = Intent()
        // From API 24 a file URI placed in an intent throws FileUriExposedException, so a provider
        // content URI is used instead.
        val shareFile: Uri = if (Build.VERSION.SDK_INT >= 24) { //判断版本是否在7.0以上
            FileProvider.getUriForFile(
                activity,
                activity.packageName + ".fileprovider",//该authorities要与manifest中定义的provider的authorities属性一致
                file
            )
        } else {
            Uri.fromFile(file)
        }
        when (type) {
            1 -> {
                //微信好友
                shareIntent.setPackage("com.tencent.mm")
            }
            2 -> {
                shareIntent.setPackage("com.tencent.mobileqq")
            }
        }
        shareIntent.action = Intent.ACTION_SEND
        // The wildcard MIME type lets apps that take any kind of file handle the share.
        shareIntent.type = "*/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareFile)
        activity.startActivity(Intent.createChooser(shareIntent, "分享"))
    }
}
