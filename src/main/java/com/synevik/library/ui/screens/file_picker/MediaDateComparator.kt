/*
 * Orders media by descending id, so for ids 5 and 9, 9 comes first.
 */
package com.synevik.library.ui.screens.file_picker

import com.synevik.library.ui.screens.file_picker.models.MediaFile

internal object MediaDateComparator : Comparator<MediaFile> {

    override fun compare(lhs: MediaFile, rhs: MediaFile): Int = (rhs.id - lhs.id).toInt()
}
