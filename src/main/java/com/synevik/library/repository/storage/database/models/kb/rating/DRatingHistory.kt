/*
 * Room entity that records one customer's rating of an article, with a composite key of article,
 * customer and locale, so each customer holds one row per article per locale.
 */
package com.synevik.library.repository.storage.database.models.kb.rating

import androidx.room.Entity

/**
 * historyId is not part of the key, so two rows that differ only in historyId share a key.
 */
@Entity(primaryKeys = ["articleId", "customerId", "locale"])
data class DRatingHistory(
    val locale: String,
    val historyId: Int,
    val articleId: Int,
    val type: Int,
    var customerId: Int
) {
    // Hashed and printed with the locale last rather than in constructor order.
    override fun hashCode(): Int {
        var result = historyId.hashCode()
        result = result * 31 + articleId.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + customerId.hashCode()
        // All five properties are mixed in, as the generated equals compares them, so equal
        // records always share a hash.
        result = result * 31 + locale.hashCode()
        return result
    }

    override fun toString(): String {
        return "DRatingHistory(id=$historyId, article=$articleId, type=$type, customer=$customerId, locale=$locale)"
    }
}
