/*
 * Describes one content block of an outgoing message for Gson, with child blocks nested through
 * the same type. The Builder fills only the text-related fields, and build copies them into a new
 * item. url, articleId, actionType and hasHighlightSyntax are therefore left null on anything it
 * builds.
 */
package com.synevik.library.repository.remote.messages.model

import com.google.gson.annotations.SerializedName

/**
 * One content block of a sent message, in the shape the server returns content in.
 */
class SendContentItem(
    @SerializedName("type")
    val block: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("code")
    val source: String? = null,
    @SerializedName("inline")
    val isInline: Boolean? = null,
    @SerializedName("highlight")
    val hasHighlightSyntax: Boolean? = null,
    @SerializedName("src")
    val url: String? = null,
    @SerializedName("url")
    val href: String? = null,
    @SerializedName("articleId")
    val articleId: Int? = null,
    @SerializedName("action")
    val actionType: String? = null,
    @SerializedName("children")
    val blocks: List<SendContentItem>? = null,
) {
    /**
     * Each setter overwrites its field, so the last call wins. build can be called more than once,
     * and each call makes a new item from the values current at that moment.
     */
    class Builder {
        /**
         * Readable from outside, so callers can check whether a type was chosen before building.
         */
        var textType: String? = null
            private set
        private var text: String? = null
        private var style: String? = null
        private var code: String? = null
        private var inline: Boolean? = null
        private var href: String? = null
        private var children: List<SendContentItem>? = null

        fun setTextType(type: String) { textType = type }
        fun setText(text: String) { this.text = text }
        fun setTextStyle(style: String) { this.style = style }
        fun setCodeContent(code: String) { this.code = code }
        fun setInlineCode(inline: Boolean) { this.inline = inline }
        fun setHref(href: String) { this.href = href }
        fun setChildItems(children: List<SendContentItem>) { this.children = children }

        /**
         * The builder's code becomes source, serialized as "code", and its children become blocks,
         * serialized as "children".
         */
        fun build() = SendContentItem(
            block = textType,
            text = text,
            style = style,
            source = code,
            isInline = inline,
            href = href,
            blocks = children,
        )
    }
}
