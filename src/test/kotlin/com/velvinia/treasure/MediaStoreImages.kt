// Plain stand-in of the device's media store (its images provider), which Robolectric lacks.
package com.velvinia.treasure

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File
import java.nio.file.Files

/**
 * Keeps each picture inserted into the media store (its columns, and the bytes written to its uri
 * in a file) and answers its uri, as a device's provider does; a query lists the kept pictures.
 */
class MediaStoreImages : ContentProvider() {
    private val dir: File = Files.createTempDirectory("media").toFile()
    private val rows = mutableListOf<ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows += ContentValues(values ?: ContentValues())
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int =
        row(uri)?.let { it.putAll(values ?: ContentValues()); 1 } ?: 0

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = row(uri)?.let { it.clear(); 1 } ?: 0

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME)).apply {
            rows.forEachIndexed { i, row -> if (row.size() > 0) addRow(arrayOf(i + 1L, row.getAsString(MediaStore.Images.Media.DISPLAY_NAME))) }
        }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(dir, "${ContentUris.parseId(uri)}.jpg"), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri) = "image/jpeg"

    private fun row(uri: Uri) = rows.getOrNull(ContentUris.parseId(uri).toInt() - 1)?.takeIf { it.size() > 0 }

    companion object {
        /** Installs it for this run under the media store's authority. */
        fun register() {
            Robolectric.setupContentProvider(MediaStoreImages::class.java, MediaStore.AUTHORITY)
        }
    }
}
