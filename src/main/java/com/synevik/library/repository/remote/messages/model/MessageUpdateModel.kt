/*
 * Builds an edit request body whose text is the message's text parts joined by newlines, dropping
 * every other kind of part.
 */
package com.synevik.library.repository.remote.messages.model

import com.google.gson.annotations.SerializedName
import com.synevik.library.ui.models.messages.MessagePart

/** The new text of an edited message. */
class MessageUpdateModel(model: MessageOutModel) {
    @SerializedName("text")
    val text: String = model.parts.filterIsInstance<MessagePart.Text>().joinToString("\n") { it.value }
}
