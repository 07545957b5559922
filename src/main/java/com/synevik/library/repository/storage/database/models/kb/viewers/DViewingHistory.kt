/*
 * Room entity that logs one article view per row; Room generates the id on insert when it is zero.
 */
package com.synevik.library.repository.storage.database.models.kb.viewers

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DViewingHistory(
    @PrimaryKey(autoGenerate = true) var id: Int,
    var article: Int,
    var customer: Int,
    var locale: String
)
