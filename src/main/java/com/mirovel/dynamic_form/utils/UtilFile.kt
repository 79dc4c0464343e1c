/*
 * Makes picture files in the app cache and writes bitmaps into them as JPEG. A caller first gets
 * an empty file from createFileForPicture, then passes it to saveBitmapFile.
 */
package com.mirovel.dynamic_form.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * 图片文件工具：在应用缓存目录下建图片文件，把Bitmap保存为JPG
 */
object UtilFile {

    /**
     * 在缓存目录的 pictures 子目录下创建名为 name 的文件（已存在则先删除）；失败返回 null
     */
    fun createFileForPicture(context: Context, name: String): File? {
        return try {
            val dir = File(context.cacheDir, "pictures")
            if (!dir.exists() && !dir.mkdirs()) return null
            val file = File(dir, name)
            // Deleting first lets createNewFile succeed, since it returns false for an existing
            // file.
            if (file.exists()) file.delete()
            if (file.createNewFile()) file else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 把 bitmap 以JPG格式写入 file
     */
    fun saveBitmapFile(bitmap: Bitmap, file: File) {
        // use closes the stream even if compress throws, and open or write errors reach the
        // caller.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
        }
    }
}
