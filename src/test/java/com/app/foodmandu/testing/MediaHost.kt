package com.app.foodmandu.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The device's photos: its media store (the platform's provider under `media`, which keeps the pictures
 * apps add, as the feedback form adds the camera's), and the answers of its gallery, document picker and
 * camera to the app's requests. The device's picture is a small image kept in stubs/device (the setting
 * `device.photo` names another file): the pickers hand back its content address in the media store, the
 * camera writes it to the address the app gives, or hands it back as the result's picture when it gives none.
 */
class MediaHost : ContentProvider() {
    private class Item(val file: File, val name: String)

    private val items = HashMap<Long, Item>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = (items.keys.maxOrNull() ?: 0) + 1
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "IMG_$id.jpg"
        val file = File(context!!.filesDir, "media/$id/$name").apply { parentFile!!.mkdirs(); createNewFile() }
        items[id] = Item(file, name)
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val item = item(uri) ?: return null
        return MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE)).apply {
            addRow(arrayOf<Any>(ContentUris.parseId(uri), item.file.path, item.name, item.file.length(), IMAGE))
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? =
        item(uri)?.let { ParcelFileDescriptor.open(it.file, ParcelFileDescriptor.parseMode(mode)) }

    override fun getType(uri: Uri): String? = item(uri)?.let { IMAGE }

    // A pending item is published, or renamed: the picture stays as it is.
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = if (item(uri) != null) 1 else 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = if (items.remove(id(uri)) != null) 1 else 0

    private fun id(uri: Uri): Long? = uri.lastPathSegment?.toLongOrNull()

    private fun item(uri: Uri): Item? = id(uri)?.let { items[it] }

    companion object {
        private const val IMAGE = "image/jpeg"

        /** The device's picture (`device.photo`, by default the one in stubs/device). */
        val photo: File get() = File(System.getProperty("device.photo").orEmpty().ifEmpty { "stubs/device/photo.jpg" })

        /** The platform's media store, as the device has it. */
        fun install() {
            Robolectric.setupContentProvider(MediaHost::class.java, MediaStore.AUTHORITY)
        }

        /** Whether [request] asks the gallery, a document picker or the camera for a picture. */
        fun answers(request: Intent): Boolean = request.action in listOf(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT,
            Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_IMAGE_CAPTURE)

        /** The user picks (or takes) the device's picture; [caller] gets it as the result of [request]. */
        fun answer(caller: Activity, request: Intent) {
            val resolver = caller.contentResolver
            val result = if (request.action == MediaStore.ACTION_IMAGE_CAPTURE) {
                @Suppress("DEPRECATION")
                val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
                if (output != null) Intent().also { write(resolver, output) }
                else Intent().putExtra("data", BitmapFactory.decodeFile(photo.path))
            } else {
                val item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, photo.name) })!!
                Intent().setData(item.also { write(resolver, it) })
            }
            shadowOf(caller).receiveResult(request, Activity.RESULT_OK, result)
        }

        private fun write(resolver: ContentResolver, uri: Uri) {
            resolver.openOutputStream(uri)!!.use { it.write(photo.readBytes()) }
        }
    }
}
