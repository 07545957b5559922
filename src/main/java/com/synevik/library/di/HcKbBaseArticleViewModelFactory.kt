/*
 * Builds the knowledge base base-article view model by resolving the Android context and the
 * repository from the Koin scope passed in, then constructing it with both.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseArticleViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcKbBaseArticleViewModelFactory : (Scope, ParametersHolder) -> HcKbBaseArticleViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HcKbBaseArticleViewModel {
        // This throws when Koin was started without an Android context.
        val context: Context = scope.androidContext()

        val repositoryI = scope.get<Repository>()

        return HcKbBaseArticleViewModel(
            context = context,
            repository = repositoryI
        )
    }
}
