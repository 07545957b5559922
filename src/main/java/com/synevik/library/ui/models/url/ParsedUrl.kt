/*
 * Parcelable record of a url with its classified Type and an optional article id and subdomain;
 * each Type case carries a lowercase string value.
 */
package com.synevik.library.ui.models.url

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParsedUrl(
    val originalUrl: String,
    val type: Type,
    val articleId: Int?,
    val subdomain: String?
) : Parcelable {
    enum class Type(val value: String) {
        UNKNOWN("unknown"),
        ARTICLE("article")
        ;

        companion object
    }

    companion object
}
