/*
 * Koin definition lambda that assembles TextParserFactory from four placeholder strategies:
 * boolean, date, system and default.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.BooleanParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DateParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DefaultParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.SystemParserPlaceholderStrategyI
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Strategies are passed positionally in the order the constructor expects. The system strategy is
 * looked up by its interface, so whichever implementation is bound to
 * SystemParserPlaceholderStrategyI is used. A missing binding for any of the four stops creation.
 */
internal val textParserFactoryCreator =
    { scope: Scope, _: ParametersHolder ->
        TextParserFactory(
            scope.get<BooleanParserPlaceholderStrategy>(),
            scope.get<DateParserPlaceholderStrategy>(),
            scope.get<SystemParserPlaceholderStrategyI>(),
            scope.get<DefaultParserPlaceholderStrategy>()
        )
    }
