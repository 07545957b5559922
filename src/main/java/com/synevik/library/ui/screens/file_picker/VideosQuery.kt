/*
 * Lists up to 20 images and videos from external storage, newest modified first, as MediaFile
 * entries. One Files query filters the rows by media type. Each row is then split by MIME type
 * into a VideoFile, which carries a formatted duration and a thumbnail, or into an ImageFile. Rows
 * whose MIME type names neither are dropped. The results feed loadMedia, which sorts them again.
 */
package com.synevik.library.ui.screens.file_picker

import android.content.ContentResolver
import android.content.ContentUris
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import com.synevik.library.ui.screens.file_picker.models.ImageFile
import com.synevik.library.ui.screens.file_picker.models.MediaFile
import com.synevik.library.ui.screens.file_picker.models.VideoFile
import com.synevik.library.utils.uri.SUri

internal fun queryMedia(resolver: ContentResolver): List<MediaFile> {
    val result = mutableListOf<MediaFile>()

    // The Files collection spans all media types, so the selection below narrows it.
    val collection = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Video.Media.DURATION,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Images.Media.DATE_MODIFIED
    )

    val args = Bundle().apply {
        putInt(ContentResolver.QUERY_ARG_LIMIT, 20)

        putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Files.FileColumns.DATE_MODIFIED))
        putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)

        // Matches rows whose media type is image or video, and the two placeholders take the
        // arguments in order.
        val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?"
        val selectionArgs = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())

        putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
        putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
    }

    resolver.query(collection, projection, args, null)?.use { cursor ->
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
        while (cursor.moveToNext()) {
            val id = cursor.getLong(idColumn)
            val uri = ContentUris.withAppendedId(collection, id)
            val mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
            // This is a substring match, so any MIME type that contains video, such as video/mp4,
            // takes this branch.
            if (mimeType.contains("video")) {
                var durationText: String? = null
                var duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                // Splits milliseconds into hours, minutes and seconds: 3,725,000 ms gives secs 5,
                // mins 2 and hours 1, which formats as 01:02:05.
                val secs = (duration / 1000).toInt() % 60
                duration /= 60000
                val mins = duration % 60
                duration /= 60
                val hours = duration % 24
                // Zero hours uses the short form, so 65,000 ms gives 01:05.
                if (hours == 0L) {
                    durationText = String.format("%02d:%02d", mins, secs)
                } else {
                    durationText = String.format("%02d:%02d:%02d", hours, mins, secs)
                }
                // A failed thumbnail load leaves bitmap null, and the video is still added.
                val bitmap = try {
                    val bmOptions = BitmapFactory.Options()
                    // A sample size of 1 decodes the thumbnail without downscaling.
                    bmOptions.inSampleSize = 1
                    MediaStore.Video.Thumbnails.getThumbnail(
                        resolver,
                        id,
                        MediaStore.Images.Thumbnails.MINI_KIND,
                        bmOptions
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                result.add(VideoFile(id, SUri(resolver, uri), durationText, bitmap))
            } else if (mimeType.contains("image")) {
                result.add(ImageFile(id, SUri(resolver, uri)))
            }
        }
    }

    return result
}
