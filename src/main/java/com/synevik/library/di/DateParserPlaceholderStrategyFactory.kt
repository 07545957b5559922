/*
 * Koin definition lambda for DateParserPlaceholderStrategy, which receives the TextParsingTools
 * resolved under the CUSTOMER qualifier.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DateParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The qualifier must match how TextParsingTools was registered; an unqualified or differently
 * named definition is not found here.
 */
internal val dateParserPlaceholderStrategyFactory =
    { scope: Scope, _: ParametersHolder ->
        DateParserPlaceholderStrategy(scope.get<TextParsingTools>(named(MessageModel.From.CUSTOMER)))
    }
