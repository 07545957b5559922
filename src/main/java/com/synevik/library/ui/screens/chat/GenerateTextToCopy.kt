/*
 * Builds a plain-text form of a message in a coroutine: the mapped text, a newline, then one "name
 * | url" line per file part. The result goes to welcomeLiveData.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.mappers.messages.content.MessagePartsToContentMapper
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import kotlinx.coroutines.launch

fun HcChatViewModel.generateTextToCopy(message: MessageModel) = launch {
    val bundle =
        MessagePartsToContentMapper().map(message.parts)
    // Null text becomes empty, so a message with only files starts with a blank line. For example,
    // text "Hi" with a.pdf at u gives "Hi\na.pdf | u\n".
    val builder = StringBuilder(bundle.text ?: "")
    builder.append('\n')
    message.parts
        .filterIsInstance<MessagePart.File>()
        .forEach {
            builder.append(it.file.name)
            builder.append(" | ")
            builder.append(it.file.url)
            builder.append('\n')
        }
    welcomeLiveData.value = builder.toString()
}
