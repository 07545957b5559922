package com.synevik.library.repository.models.message

import com.synevik.library.repository.models.remote.messages.NContentItem
import com.synevik.library.ui.models.messages.MessageModel

/** A message's content items with who sent them and the bot question they answer. */
class MMessageContent(
    val items: List<NContentItem>,
    val from: MessageModel.From,
    val botParameters: MessageModel.BotParameters?,
)
