/*
 * Builds MessageModel.File objects for message attachments from names, URLs, mime types and sizes.
 * createFile resolves a relative src against the base URL and passes the result to
 * fileTypeFromNameAndMimeType. That function picks IMAGE, FILE or NONE, formats a readable size
 * and chooses a preview URL. When it returns null, createFile uses a bare File holding only the
 * name and numeric size. Both functions change the File after building it, setting id, uri or
 * previewUrl.
 */
package com.synevik.library.repository.models.mappers.messages

import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.constants.buildImageUrl
import com.synevik.library.utils.constants.extractUuid
import com.synevik.library.utils.uri.SUri
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

internal abstract class AbstractFileMapper {

    /** A file of a received message; a link relative to the server gets the base URL. */
    fun createFile(baseUrl: String, id: String?, name: String?, src: String?, size: Long?, hash: String?): MessageModel.File {
        val url = src?.let { if (it.startsWith("http")) it else baseUrl.trimEnd('/') + "/" + it.trimStart('/') }
        // The name is passed as both names, so the file is named by name, or else by url. The
        // fallback File is built only when both are null.
        val file = fileTypeFromNameAndMimeType(name, name, url, null, size, previewUrl = url)
            ?: MessageModel.File(name = name, sizeNumber = size ?: 0L)
        // The hash stands in as id when no id is given.
        file.id = id ?: hash
        // A preview chosen by the type mapping is kept, and only an empty one is filled with the
        // resolved url.
        if (file.previewUrl == null) file.previewUrl = url
        return file
    }

    companion object {
        fun AbstractFileMapper.fileTypeFromNameAndMimeType(
            outboundName: String?,
            knowledgeBaseName: String?,
            outboundUrl: String?,
            mimeType: String?,
            size: Long?,
            uri: SUri? = null,
            previewUrl: String? = null
        ): MessageModel.File? {
            val imagesTypesRegex = Regex("(image/)?(png|jpg|jpeg|gif|svg)(\\+xml)?")

            // The display name prefers the knowledge-base name and falls back to the outbound URL;
            // with neither, null is returned.
            val name = knowledgeBaseName ?: outboundUrl ?: return null

            val file = MessageModel.File(
                name = name,
                mimeType = mimeType,
                size = run {
                    // Sizes use powers of 1000. Example: 999 gives "999 B"; 1500 gives exp 1 and
                    // "1.5 kB"; 2500000 gives exp 2 and "2.5 MB". A null size gives "0 B".
                    val si = size ?: 0L
                    if (si < 1000) return@run "$si B"
                    val exp = (ln(si.toDouble()) / ln(1000.0)).toInt()
                    String.format(
                        Locale.ENGLISH,
                        "%.1f %sB",
                        si.toDouble() / 1000.0.pow(exp.toDouble()),
                        "kMGTPE"[exp - 1] + ""
                    )
                },
                sizeNumber = size ?: 0L,
                uri = uri,
                type = when {
                    // matches() tests the whole lowercased name, so it needs at least one
                    // character before one of the listed extensions at the end.
                    name.lowercase().matches(Regex(".+(png|jpg|jpeg|gif|svg)")) -> MessageModel.File.Type.IMAGE
                    // matches() needs the whole trimmed mime type to be one of the listed
                    // extensions, optionally with the image/ prefix.
                    mimeType?.trim()?.matches(imagesTypesRegex) == true -> MessageModel.File.Type.IMAGE
                    // A non-image name counts as FILE when extractUuid finds something in it; any
                    // other name is NONE.
                    extractUuid(name.lowercase()) != null -> MessageModel.File.Type.FILE
                    else -> MessageModel.File.Type.NONE
                }
            )
            // The given preview is set first, so the branches below can overwrite it.
            file.previewUrl = previewUrl

            // For images, a non-null uri is stored and the given preview is kept. Otherwise the
            // preview is rebuilt. SVG outbound names go through buildImageUrl with the
            // knowledge-base name, or use the raw name when there is none. Other outbound URLs go
            // through buildImageUrl. With no URL, an image link is pulled from the outbound name.
            return if (file.type == MessageModel.File.Type.IMAGE) {
                when {
                    uri != null -> file.uri = uri
                    else -> file.previewUrl = when {
                        outboundName?.contains(".svg") == true ->
                            if (knowledgeBaseName != null) buildImageUrl(2, outboundUrl, knowledgeBaseName) else outboundName
                        outboundUrl != null -> buildImageUrl(2, outboundUrl, null)
                        else -> outboundName?.let {
                            // Group 1 is the http or https link up to its image extension.
                            // Trailing characters up to a comma, semicolon or whitespace, and a
                            // closing parenthesis, are matched but not returned.
                            Regex("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:(?:\\.png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?")
                                .find(it)?.groups?.get(1)?.value
                        }
                    }
                }
                file
            } else {
                when {
                    // Non-image files get a preview built from the outbound URL only when no
                    // non-blank preview was passed in.
                    outboundUrl != null && previewUrl.isNullOrBlank() -> {
                        file.previewUrl = buildImageUrl(2, outboundUrl, null)
                        file
                    }
                    else -> file
                }
            }
        }
    }
}
