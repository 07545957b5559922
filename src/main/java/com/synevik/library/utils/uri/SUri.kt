package com.synevik.library.utils.uri

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * A file's uri together with what the chat needs to send it: name, size and mime type.
 */
@Parcelize
class SUri(
    var uri: Uri = Uri.EMPTY,
    var fileName: String = "",
    var mimeType: String = "",
    var subtype: String = "",
    var size: Long = 0L,
    var thumbnail: String? = null,
    var extension: String = "",
) : Parcelable {

    constructor(context: Context, uri: Uri) : this(context.contentResolver, uri)

    /**
     * Reads the name and size the content provider reports, and the mime type it gives or the one
     * the file's extension implies. A file uri is read from the file itself.
     */
    constructor(resolver: ContentResolver, uri: Uri) : this(uri) {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val file = File(uri.path.orEmpty())
            fileName = file.name
            size = file.length()
        } else {
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (nameIndex >= 0) fileName = cursor.getString(nameIndex).orEmpty()
                    if (sizeIndex >= 0) size = cursor.getLong(sizeIndex)
                }
            }
        }
        if (fileName.isEmpty()) fileName = uri.lastPathSegment.orEmpty()
        mimeType = resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())
            ?: "application/octet-stream"
        subtype = mimeType.substringAfter("/")
    }

    val name: String? get() = fileName.ifEmpty { null }

    val type: String get() = mimeType

    /** Points this at the uri written in text, as a keyboard hands over rich content. */
    fun setText(text: String): SUri = apply { uri = Uri.parse(text) }
}
