/*
 * Lists up to 20 device images, newest modified first, as ImageFile entries. Each entry's SUri
 * points at the image's content uri. The limit and the sort go in as Bundle query arguments, and
 * only the id column is read from each row.
 */
package com.synevik.library.ui.screens.file_picker

import android.content.ContentResolver
import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import com.synevik.library.ui.screens.file_picker.models.ImageFile
import com.synevik.library.utils.uri.SUri

internal fun queryImages(resolver: ContentResolver): List<ImageFile> {
    val result = mutableListOf<ImageFile>()

    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DATE_MODIFIED
    )

    val args = Bundle().apply {
        putInt(ContentResolver.QUERY_ARG_LIMIT, 20)
        putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Files.FileColumns.DATE_MODIFIED))
        putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
    }

    // A null cursor yields an empty list, and use closes the cursor even if reading a row throws.
    resolver.query(collection, projection, args, null)?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
        while (cursor.moveToNext()) {
            val id = cursor.getLong(idColumn)
            result.add(ImageFile(id, SUri(resolver, ContentUris.withAppendedId(collection, id))))
        }
    }

    return result
}
