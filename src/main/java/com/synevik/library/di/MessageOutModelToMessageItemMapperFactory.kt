/*
 * Koin definition lambda for MessageOutModelToMessageItemMapper, combining the text parser factory
 * with a text-bundle-to-message-part mapper.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Only the TextBundleToMessagePartMapper lookup is qualified with CUSTOMER, while
 * TextParserFactory comes from its unqualified definition, so the scope must hold both forms.
 */
internal val messageOutModelToMessageItemMapperFactory =
    { scope: Scope, _: ParametersHolder ->
        MessageOutModelToMessageItemMapper(
            scope.get<TextParserFactory>(),
            scope.get<TextBundleToMessagePartMapper>(named(MessageModel.From.CUSTOMER))
        )
    }
