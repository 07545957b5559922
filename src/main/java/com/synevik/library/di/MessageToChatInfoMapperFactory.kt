/*
 * Koin definition lambda that builds NMessageToChatInfoMapper from the CUSTOMER-qualified
 * TextParsingTools and the message-item mapper.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Parameters passed to get are dropped, so the mapper depends only on these two scope lookups.
 */
internal val messageToChatInfoMapperFactory =
    { scope: Scope, _: ParametersHolder ->
        NMessageToChatInfoMapper(
            scope.get<TextParsingTools>(named(MessageModel.From.CUSTOMER)),
            scope.get<NMessageToMessageItemMapper>()
        )
    }
