/*
 * The media picker sheet's view model, whose loading states loadMedia publishes through
 * mediaState.
 */
package com.synevik.library.ui.screens.file_picker

import android.content.Context
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.utils.live_data.LiveEvent

class MediaPickerBottomSheetViewModel(
    context: Context,
    repository: Repository
) : BaseViewModel(context, repository) {

    /**
     * Typed as Any, so observers must cast the value.
     */
    val mediaState = LiveEvent<Any>()
}
