/*
 * Declares a mapper from a text bundle to a message part; NContentItemToMessageContentMapper reads
 * its internal parsingTools for TEXT items.
 */
package com.synevik.library.repository.models.mappers.messages.content

import com.synevik.library.repository.models.local.TextBundle
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.Mapper

class TextBundleToMessagePartMapper(
    internal val parsingTools: TextParsingTools
) : Mapper<TextBundle, MessagePart>
