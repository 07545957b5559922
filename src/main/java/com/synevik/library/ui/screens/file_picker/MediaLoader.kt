/*
 * Publishes Loading to the view model's mediaState, then Loaded with the sorted media list, or
 * Error if any step throws.
 */
package com.synevik.library.ui.screens.file_picker

import com.synevik.library.repository.models.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaPickerBottomSheetViewModel.loadMedia() = try {
    mediaState.setValue(LoadingState.Loading())
    val resolver = context.contentResolver
    // Runs the query on the IO dispatcher, off the caller's thread.
    val media = withContext(Dispatchers.IO) { queryMedia(resolver) }
    val result = media.toMutableList().apply {
        sortWith(MediaDateComparator)
    }
    mediaState.setValue(LoadingState.Loaded(result))
} catch (ex: Exception) {
    ex.printStackTrace()
    ex.message
    mediaState.setValue(LoadingState.Error())
}
