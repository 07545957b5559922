/*
 * Creates the knowledge base authentication view model. It resolves the Android context and the
 * repository from the given Koin scope and passes both to the constructor by name.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.knowledge_base.restrictions.HcKbAuthenticationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcKbAuthenticationViewModelFactory : (Scope, ParametersHolder) -> HcKbAuthenticationViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HcKbAuthenticationViewModel {
        // Both lookups run on every invocation, so a failure in either one stops creation.
        val context: Context = scope.androidContext()
        val repositoryI = scope.get<Repository>()

        return HcKbAuthenticationViewModel(
            context = context,
            repository = repositoryI
        )
    }
}
