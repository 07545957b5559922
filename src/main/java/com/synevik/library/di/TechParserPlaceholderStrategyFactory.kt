/*
 * Koin definition lambda that builds TechParserPlaceholderStrategy from the Android context and
 * the agent model provider.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TechParserPlaceholderStrategy
import com.synevik.library.repository.storage.IAgentModelProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidContext() fails unless Koin was started with an Android context.
 */
internal val techParserPlaceholderStrategyFactory =
    { scope: Scope, _: ParametersHolder ->
        TechParserPlaceholderStrategy(
            scope.androidContext(),
            scope.get<IAgentModelProvider>()
        )
    }
