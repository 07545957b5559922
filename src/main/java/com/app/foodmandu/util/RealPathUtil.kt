package com.app.foodmandu.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/**
 * The file behind a picked or captured image's URI.
 */
object RealPathUtil {
    /**
     * A file URI gives its path. A content URI gives the media store's file path when it has one,
     * otherwise its content is copied to a file in the cache and that file's path is returned.
     * Null when the content cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context?, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (context == null) return null
        val resolver = context.contentResolver
        try {
            resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) return cursor.getString(index)
            }
        } catch (e: IllegalArgumentException) {
            // the provider has no file path column; the content is copied below
        }
        val file = File(context.cacheDir, "picked_" + System.currentTimeMillis())
        try {
            val input = resolver.openInputStream(uri) ?: return null
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
        } catch (e: IOException) {
            file.delete()
            return null
        }
        return file.absolutePath
    }
}
