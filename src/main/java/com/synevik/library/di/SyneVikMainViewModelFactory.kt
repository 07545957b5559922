/*
 * Builds the main screen view model from the Android context, the repository, the message sender
 * qualified as "customer" and the application-loading use case, all resolved from the Koin scope
 * given to invoke. The lookups run in sequence on every call, and a missing definition for any of
 * them stops construction before the view model exists.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.Repository
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object SyneVikMainViewModelFactory : (Scope, ParametersHolder) -> SyneVikMainViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SyneVikMainViewModel {
        val context: Context = scope.androidContext()

        val repository = scope.get<Repository>()
        // Only a MessagesSender registered under the "customer" qualifier matches this lookup, the
        // same qualifier the chat and root view model factories use.
        val messagesSender = scope.get<MessagesSender>(
            qualifier = StringQualifier("customer")
        )

        val loadApplicationUseCase = scope.get<HcLoadApplicationUseCase>()

        return SyneVikMainViewModel(
            context = context,
            repository = repository,
            messagesSender = messagesSender,
            loadApplicationUseCase = loadApplicationUseCase,
        )
    }
}
