package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

/**
 * One block of a message's rich content: text, a block of styled pieces, code, an image, a quote or
 * a knowledge-base article.
 */
class NContentItem(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("style")
    val style: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("inline")
    val isInline: Boolean? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("src")
    val src: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("articleId")
    val articleId: String? = null,
    @SerializedName("children")
    val children: List<NContentItem>? = null,
)
