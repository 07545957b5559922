/*
 * Room queries for knowledge-base history. Each lookup matches article, customer and locale
 * together, so one article keeps separate ratings and views per locale.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/** The customer's article ratings and the articles they have viewed, per locale. */
@Dao
interface KbDao {
    /**
     * Returns only the row's id, or null when the customer has not rated the article in that
     * locale; insertRating replaces a row with a clashing key.
     */
    @Query("SELECT historyId FROM DRatingHistory WHERE articleId = :articleId AND customerId = :customerId AND locale = :locale")
    suspend fun getRatingId(articleId: Int, customerId: Int, locale: String): Int?

    @Query("SELECT * FROM DRatingHistory WHERE articleId = :articleId AND customerId = :customerId AND locale = :locale")
    suspend fun getRating(articleId: Int, customerId: Int, locale: String): DRatingHistory?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRating(rating: DRatingHistory)

    /**
     * Null means no viewing row yet. insertViewer has no conflict strategy, so Room's default
     * abort makes a duplicate key throw.
     */
    @Query("SELECT id FROM DViewingHistory WHERE article = :articleId AND customer = :customerId AND locale = :locale")
    suspend fun getViewerId(articleId: Int, customerId: Int, locale: String): Int?

    @Insert
    suspend fun insertViewer(viewer: DViewingHistory)
}
