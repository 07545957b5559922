/*
 * Builds the media picker bottom sheet view model by resolving the Android context and the
 * repository from the Koin scope and passing both to its constructor.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheetViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaPickerBottomSheetViewModelFactory : (Scope, ParametersHolder) -> MediaPickerBottomSheetViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MediaPickerBottomSheetViewModel {
        val context: Context = scope.androidContext()

        // The lookup happens on each call, so every new picker view model gets whatever instance
        // Koin's declaration for Repository provides.
        val repositoryI = scope.get<Repository>()

        return MediaPickerBottomSheetViewModel(
            context = context,
            repository = repositoryI
        )
    }
}
