/*
 * Builds the JSON body of a sent message. Identity and routing fields come through the
 * constructor, text forms and content are set afterwards, and files are copied from the outgoing
 * model.
 */
package com.synevik.library.repository.remote.messages.model

import com.google.gson.annotations.SerializedName

/** The body of a sent message. */
class MessageSendModel(
    @SerializedName("chat")
    val chatId: Int,
    @SerializedName("email")
    val mailAddress: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("from")
    val from: String,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("files")
    val files: List<File>,
    @SerializedName("localId")
    val localId: Int,
) {
    /**
     * Stays an empty list unless set, so content is never null in the body.
     */
    @SerializedName("content")
    var content: List<SendContentItem> = emptyList()

    /**
     * By default Gson leaves null text fields out of the body.
     */
    @SerializedName("markdownText")
    var markdownText: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("htmlText")
    var htmlText: String? = null

    /**
     * Has no constructor parameter, so every instance sends the same fixed value.
     */
    @SerializedName("authorName")
    val authorName: String = ""

    /**
     * Copies name, url and size from the outgoing file.
     */
    class File(file: MessageOutModel.File) {
        @SerializedName("name")
        val name: String? = file.name

        @SerializedName("url")
        val url: String? = file.url

        @SerializedName("size")
        val size: Long = file.size

        /**
         * Takes mimeType rather than the source's type field; setFileMime sets both the same, but
         * the Builder sets them separately.
         */
        @SerializedName("type")
        val type: String? = file.mimeType
    }
}
