/*
 * Koin definition lambda for NMessageToMessageItemMapper, wiring a text parser factory, a tech
 * mapper and a content-item mapper resolved by type.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NTechToMessageTechMapper
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * None of these lookups uses a qualifier, so the scope must contain unqualified definitions of all
 * three types.
 */
internal val messageToMessageItemMapperFactory =
    { scope: Scope, _: ParametersHolder ->
        NMessageToMessageItemMapper(
            scope.get<TextParserFactory>(),
            scope.get<NTechToMessageTechMapper>(),
            scope.get<NContentItemToMessageContentMapper>()
        )
    }
