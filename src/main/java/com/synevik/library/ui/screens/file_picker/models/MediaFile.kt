package com.synevik.library.ui.screens.file_picker.models

import android.graphics.Bitmap
import com.synevik.library.utils.uri.SUri

/** A picture or video from the device's media store, newest first by id. */
sealed class MediaFile(val id: Long, val suri: SUri)

class ImageFile(id: Long, suri: SUri) : MediaFile(id, suri)

class VideoFile(id: Long, suri: SUri, val duration: String?, val thumbnail: Bitmap?) : MediaFile(id, suri)
