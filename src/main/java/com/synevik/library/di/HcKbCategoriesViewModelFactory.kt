/*
 * Creates the knowledge base categories list view model. It resolves the Android context and the
 * repository from the given Koin scope on each call.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.knowledge_base.categories.list.HcKbCategoriesViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcKbCategoriesViewModelFactory : (Scope, ParametersHolder) -> HcKbCategoriesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HcKbCategoriesViewModel {
        val context: Context = scope.androidContext()

        // The same Repository type is resolved by every factory here, so these view models share
        // one repository only if it is declared as a single.
        val repositoryI = scope.get<Repository>()

        return HcKbCategoriesViewModel(
            context = context,
            repository = repositoryI
        )
    }
}
