/*
 * Declares a mapper from outgoing message files to message file models, built with a base URL and
 * the AbstractFileMapper helpers.
 */
package com.synevik.library.repository.models.mappers.messages.content

import com.synevik.library.repository.models.mappers.messages.AbstractFileMapper
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.Mapper

internal class OutFileToMessageFileMapper(
    private val baseUrl: String
) : AbstractFileMapper(), Mapper<MessageOutModel.File, MessageModel.File>
