/*
 * Koin definition lambda that builds the socket-edit mapper from the CUSTOMER-qualified
 * TextParsingTools and the content-item mapper.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.MessageSocketEditToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Each invocation builds a new mapper; if either dependency cannot be resolved, resolving this
 * mapper fails as well.
 */
internal val messageSocketEditToMessageItemMapperFactory =
    { scope: Scope, _: ParametersHolder ->
        MessageSocketEditToMessageItemMapper(
            scope.get<TextParsingTools>(named(MessageModel.From.CUSTOMER)),
            scope.get<NContentItemToMessageContentMapper>()
        )
    }
