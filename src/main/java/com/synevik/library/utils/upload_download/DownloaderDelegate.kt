/*
 * Saves a remote file, first trying Coil's image disk cache and otherwise enqueuing a
 * DownloadManager request into the public Downloads folder. Each enqueued id is mapped to its
 * file, and silent ids are also recorded. Once registered, the onDownloadComplete receiver checks
 * their status and hands a FileProvider URI to the listener. Cache hits are copied into the
 * MediaStore image collection, or, when silent, into a private cache folder shared through
 * FileProvider. Every outcome reaches the caller only through Listener callbacks.
 */
package com.synevik.library.utils.upload_download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import coil.Coil
import com.synevik.library.ui.models.PickerManager
import com.synevik.library.utils.extensions.formatDate
import com.synevik.library.utils.uri.SUri
import java.io.File
import java.io.IOException

class DownloaderDelegate(val context: Context?) {

    companion object {
        private const val CONTENT_TYPE = "content-type"
        private const val CONTENT_DISPOSITION = "content-disposition"
        private const val CONTENT_LENGTH = "content-length"
        private const val IMAGES_EXTENSIONS = "(?:\\!\\[[\\w ]*\\][\\(]?)?((?:http[s]?:\\/\\/)?[\\S]+\\.(?:png|jpg|jpeg|gif|svg))[\\)]?[\\S]*"
    }

    private val authority = PickerManager.providerAuthority
    /**
     * Maps each download id to its destination file; a completion broadcast for an id not found
     * here is ignored.
     */
    private val downloadFiles = mutableMapOf<Long, File>()
    /**
     * Holds only silent download ids; a completion for any other tracked id is reported as
     * onNotFound.
     */
    private val notifiedIds = ArrayList<Long>()

    var listener: Listener? = null

    val onDownloadComplete = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            context ?: return
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val file = downloadFiles[id] ?: return
            if (notifiedIds.contains(id)) {
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // A null or empty cursor, or any status other than successful, counts as failure
                // and leads to onError.
                val succeeded = manager.query(DownloadManager.Query().setFilterById(id))?.use { c ->
                    c.moveToFirst() && c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                } ?: false
                // With no provider authority, no URI can be built, so even a successful download
                // ends in onError.
                val uri = if (succeeded) authority?.let { FileProvider.getUriForFile(context, it, file) } else null
                if (uri != null) {
                    listener?.onFileReady(uri, when (IMAGES_EXTENSIONS.toRegex().find(file.name.lowercase())) {
                        null -> "file/*"
                        else -> "image/*"
                    })
                } else {
                    listener?.onError()
                }
            } else {
                listener?.onNotFound()
            }
        }
    }

    fun download(
        fullUrl: String,
        name: String?,
        silently: Boolean
    ) {
        context ?: return
        try {
            // An IOException from the cache lookup lands in the catch below as onError.
            val isFileReady = copyFromCache(context, fullUrl, silently)
            if (isFileReady) return
            listener?.onDownloadStarted()
            // Falls back to the last URL segment, so a path ending in /a/b.pdf gives b.pdf; a URL
            // ending in a slash gives a blank name, replaced by a formatted timestamp.
            val filename = name ?: fullUrl.substringAfterLast("/")
            val formattedName = if (filename.isBlank()) System.currentTimeMillis().formatDate() else filename
            // Replaces ?, :, ", *, /, <, > and spaces with underscores, e.g. my file?.pdf becomes
            // my_file_.pdf.
            val nameToSave = formattedName.replace("([?:\"*/<> ])".toRegex(), "_")
            // Uses the same folder and name as the request destination below, so the receiver
            // builds its URI for the file DownloadManager writes.
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), nameToSave)

            val request = DownloadManager
                .Request(Uri.parse(fullUrl))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setNotificationVisibility(when (silently) {
                    // Silent downloads show a notification only while running; others keep one
                    // after completion.
                    true -> DownloadManager.Request.VISIBILITY_VISIBLE
                    else -> DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                })
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, nameToSave)
                .setTitle(nameToSave)
                .setDescription("Downloading")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)

            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val id = manager.enqueue(request)

            downloadFiles[id] = file

            // Marking the id makes the receiver report the finished file instead of onNotFound.
            if (silently) notifiedIds.add(id)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError()
        }
    }

    // Serves the file from Coil's disk cache when it is there; returns true if the request was handled
    @Throws(IOException::class)
    private fun copyFromCache(context: Context, url: String, silently: Boolean): Boolean {
        // The cache entry keeps the body as data and the response headers as metadata; each is
        // opened in its own snapshot and only its file path is kept.
        val uriFromCache = Coil.imageLoader(context).diskCache?.openSnapshot(url)?.use { Uri.fromFile(it.data.toFile()) }
        // Returns false, letting download go to the network, when there is no cache entry or the
        // metadata file is absent; otherwise fileInfo holds the parsed headers, with uri pointing
        // at the cached body.
        val fileInfo = uriFromCache?.let { uri ->
            Coil.imageLoader(context).diskCache?.openSnapshot(url)?.use { Uri.fromFile(it.metadata.toFile()) }?.let { headers ->
                headers.toFile().let {
                        if (it.exists()) readHeaders(it).also { info -> info.uri = uri }
                        else null
                }
            }
        } ?: return false
        // Every branch below returns true, even on error, so a cache hit never falls back to a
        // network download.
        if (!silently) {

            val contentResolver = context.contentResolver
            listener?.onDownloadStarted()

            val contentUri: Uri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileInfo.fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, fileInfo.mimeType)
                // On Android 10 and later, while IS_PENDING is 1, other apps cannot see the entry.
                // It is cleared after the copy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            }

            val uri = contentResolver.insert(contentUri, values) ?: run {
                listener?.onError()
                return true
            }

            try {
                contentResolver.openInputStream(fileInfo.uri)?.use { inputStream ->
                    contentResolver.openOutputStream(uri)?.use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Removes the partly written MediaStore entry.
                contentResolver.delete(uri, null, null)
                listener?.onError()
                return true
            }

            // Runs after a successful copy, so the entry is unhidden and onSaved is
            // reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                contentResolver.update(uri, values, null, null)
            }
            listener?.onSaved()
        } else {
            val dir = File(context.cacheDir, "renamed")
            val ext = fileInfo.subtype
            val filename = fileInfo.fileName ?: "IMG_${System.currentTimeMillis()}.$ext"
            val file = File(dir, filename)
            // Keeps the target inside dir: a header name such as ../x.png resolves outside it and
            // is refused, and an empty name resolves to dir itself and is refused too.
            if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                listener?.onError()
                return true
            }
            val uri = PickerManager.providerAuthority?.let { FileProvider.getUriForFile(context, it, file) }
            // An existing copy is reused rather than overwritten; copyTo creates the renamed
            // folder when needed.
            if (!file.exists()) fileInfo.uri.toFile().copyTo(file)
            if (uri != null) {
                listener?.onFileReady(uri, fileInfo.mimeType)
            } else {
                listener?.onError()
            }
        }
        return true
    }

    // Parses the response headers stored next to the cached file
    private fun readHeaders(file: File): SUri = with(SUri()) {
        file.bufferedReader().use { reader ->
            reader.readLines().forEach {
                // The key must equal the lowercase header name. The value is the text after the
                // last colon, trimmed.
                val row = it.split(":")
                when (row.firstOrNull()) {
                    // For example, content-type: image/png gives mimeType image/png and subtype
                    // png.
                    CONTENT_TYPE -> row.lastOrNull()?.trim()?.let { type ->
                        mimeType = type
                        subtype = type.substringAfter("/")
                    } ?: run {
                        mimeType = "image/*"
                        subtype = "*"
                    }
                    // A missing or non-numeric length becomes 0.
                    CONTENT_LENGTH -> size = row.lastOrNull()?.trim()?.toLongOrNull() ?: 0
                    // Takes everything after filename=, so attachment; filename=a.png gives a.png;
                    // without a match the name becomes empty rather than null.
                    CONTENT_DISPOSITION -> fileName = "filename=(.*)".toRegex().find(row.lastOrNull() ?: "")?.groups?.get(1)?.value ?: ""
                }
            }
        }
        // Uses the text after the name's last dot, or subtype when that is blank, e.g. an empty
        // name with image/png gives png.
        extension = fileName?.substringAfterLast(".")?.takeIf { it.isNotBlank() } ?: subtype
        this
    }

    /**
     * onDownloadStarted precedes a network download or a MediaStore copy, onSaved follows a
     * MediaStore copy, onFileReady carries a FileProvider URI and MIME type for silent results,
     * onNotFound marks a finished download that was not silent, and onError covers failures.
     */
    interface Listener {
        fun onDownloadStarted()
        fun onSaved()
        fun onError()
        fun onNotFound()
        fun onFileReady(uri: Uri, type: String?)
    }
}
