/*
 * Builds the request model for sending an outgoing message. It copies header fields and wraps each
 * file, then converts the parts into content plus plain, markdown and HTML texts. Finally it
 * appends a link line for each attached file to those texts. HTML is filled only when a non-blank
 * mail address is present.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.repository.models.mappers.messages.content.MessagePartsToContentMapper
import com.synevik.library.repository.remote.messages.model.MessageContentBundle
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.remote.messages.model.MessageSendModel
import com.synevik.library.utils.Mapper
import com.synevik.library.utils.constants.buildImageUrl

internal class MessageOutModelToSendModelMapper : Mapper<MessageOutModel, MessageSendModel> {

    override suspend fun map(model: MessageOutModel): MessageSendModel {
        val mailAddress = model.mailAddress
        // Null files give an empty list; the ArrayList is presized to the file count.
        val files = model.files?.run {
            val list = ArrayList<MessageSendModel.File>(size)
            for (file in this) {
                list.add(MessageSendModel.File(file))
            }
            list
        } ?: emptyList()
        val result = MessageSendModel(model.chatId, mailAddress, model.type, model.from, model.subject, files, model.localId)
        val contentBundle = MessagePartsToContentMapper().map(model.parts)
        // Content and texts are set only when the parts produce content; otherwise content is an
        // empty list and the texts keep their constructor values.
        if (contentBundle.parts.isNotEmpty()) {
            result.content = contentBundle.parts
            result.markdownText = contentBundle.markdownText
            result.text = contentBundle.text
            if (!mailAddress.isNullOrBlank()) {
                result.htmlText = contentBundle.htmlText
            }
        } else {
            result.content = emptyList()
        }
        val misc = model.files?.run {
            // Each file becomes a pair of its name and the URL built from its url.
            val list = map { file ->
                file.name to buildImageUrl(2, file.url, null)
            }
            // Without files there is nothing to append to the texts
            if (list.isEmpty()) {
                null
            } else {
                // Example: a file "a.png" with URL U gives the line "a.png | U" followed by a
                // newline.
                val plain = buildString {
                    for (file in list) {
                        append(file.first)
                            .append(" | ")
                            .append(file.second)
                            .append('\n')
                    }
                }
                // The same file gives "[a.png](U)" and a newline.
                val markdown = buildString {
                    for (file in list) {
                        append("[${file.first}](${file.second})")
                            .append('\n')
                    }
                }
                // Anchors are separated by <br> instead of newlines.
                val html = buildString {
                    for (file in list) {
                        append("""<a href="${file.second}">${file.first}</a><br>""")
                    }
                }
                MessageContentBundle(plain, markdown, html, emptyList())
            }
        }
        if (misc != null) {
            // orEmpty means a null text becomes just the file list, so a message with files and no
            // content still gets text.
            result.markdownText = result.markdownText.orEmpty() + misc.markdownText
            result.text = result.text.orEmpty() + misc.text
            if (!mailAddress.isNullOrBlank()) {
                result.htmlText = result.htmlText.orEmpty() + misc.htmlText
            }
        }
        return result
    }
}
