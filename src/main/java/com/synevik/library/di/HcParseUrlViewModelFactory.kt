/*
 * Creates the URL parsing screen view model from the Android context and the repository, both
 * resolved from the given Koin scope and passed to the constructor by name.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.url.HcParseUrlViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcParseUrlViewModelFactory : (Scope, ParametersHolder) -> HcParseUrlViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HcParseUrlViewModel {
        // This requires an Android context to have been registered when Koin was started.
        val context: Context = scope.androidContext()
        val repositoryI = scope.get<Repository>()

        return HcParseUrlViewModel(
            context = context,
            repository = repositoryI
        )
    }
}
