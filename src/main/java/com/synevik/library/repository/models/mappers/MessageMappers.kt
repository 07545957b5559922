package com.synevik.library.repository.models.mappers

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.MessageSocketEditToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper

/** The three ways a message reaches the chat screen: from the server, being sent, or edited. */
class MessageMappers(
    val nMessageMapper: NMessageToMessageItemMapper,
    val outModelMapper: MessageOutModelToMessageItemMapper,
    val messageEditMapper: MessageSocketEditToMessageItemMapper,
)
