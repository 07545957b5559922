/*
 * Builds the knowledge base category details view model. It takes only the Android context and the
 * repository, both looked up in the supplied Koin scope each time it is invoked.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcKbCategoryDetailsViewModelFactory : (Scope, ParametersHolder) -> HcKbCategoryDetailsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HcKbCategoryDetailsViewModel {
        val context: Context = scope.androidContext()

        // Resolution fails with a Koin error if no Repository definition is reachable from this
        // scope.
        val repositoryI = scope.get<Repository>()

        return HcKbCategoryDetailsViewModel(
            context = context,
            repository = repositoryI
        )
    }
}
