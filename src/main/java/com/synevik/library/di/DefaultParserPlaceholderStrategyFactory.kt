/*
 * Koin definition lambda for DefaultParserPlaceholderStrategy, built on the TextParsingTools
 * resolved with the qualifier named from MessageModel.From.CUSTOMER.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DefaultParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Uses the same qualifier as the date strategy, so both strategies draw on the same
 * TextParsingTools definition.
 */
internal val defaultParserPlaceholderStrategyFactory =
    { scope: Scope, _: ParametersHolder ->
        DefaultParserPlaceholderStrategy(scope.get<TextParsingTools>(named(MessageModel.From.CUSTOMER)))
    }
