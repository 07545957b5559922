/*
 * Converts a remote NFile into a message file model by passing its fields and the configured base
 * URL to the inherited createFile helper. The original name is preferred, falling back to the
 * stored name when it is null.
 */
package com.synevik.library.repository.models.mappers.messages.content

import com.synevik.library.repository.models.mappers.messages.AbstractFileMapper
import com.synevik.library.repository.models.remote.messages.NFile
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.Mapper

internal class NFileToMessageFileMapper(
    private val baseUrl: String
) : AbstractFileMapper(), Mapper<NFile, MessageModel.File> {
    override fun toMessageFile(file: NFile): MessageModel.File {
        return createFile(
            baseUrl = baseUrl,
            id = file.id,
            name = file.originalName ?: file.name,
            src = file.url,
            size = file.size,
            hash = file.hash
        )
    }
}
