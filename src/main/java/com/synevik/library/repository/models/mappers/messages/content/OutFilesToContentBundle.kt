/*
 * Declares a mapper that turns a list of outgoing message files into one message content bundle.
 */
package com.synevik.library.repository.models.mappers.messages.content

import com.synevik.library.repository.remote.messages.model.MessageContentBundle
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.Mapper

internal class OutFilesToContentBundle : Mapper<List<MessageOutModel.File>, MessageContentBundle>
