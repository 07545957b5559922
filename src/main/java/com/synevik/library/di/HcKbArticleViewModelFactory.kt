/*
 * Builds the knowledge base article view model from only two values resolved from the Koin scope
 * on each call: the Android context and the repository.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcKbArticleViewModelFactory : (Scope, ParametersHolder) -> HcKbArticleViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HcKbArticleViewModel {
        val context: Context = scope.androidContext()

        // A missing Repository definition makes this lookup throw, so the view model is never
        // constructed.
        val repositoryI = scope.get<Repository>()

        return HcKbArticleViewModel(
            context = context,
            repository = repositoryI
        )
    }
}
