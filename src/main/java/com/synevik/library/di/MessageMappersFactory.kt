/*
 * Koin definition lambda that groups three message mappers into one MessageMappers holder, each
 * resolved from the scope by type.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.MessageSocketEditToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are positional, so the NMessage, MessageOutModel and MessageSocketEdit mappers must
 * stay in the order MessageMappers' constructor declares.
 */
internal val messageMappersFactory =
    { scope: Scope, _: ParametersHolder ->
        MessageMappers(
            scope.get<NMessageToMessageItemMapper>(),
            scope.get<MessageOutModelToMessageItemMapper>(),
            scope.get<MessageSocketEditToMessageItemMapper>()
        )
    }
