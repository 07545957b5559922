/*
 * Room entity for one attached file, keyed by its local uri, whose status is a var so the upload
 * state can change on the same object without copying it.
 */
package com.synevik.library.repository.storage.database.models.chat.files

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DFile(
    @PrimaryKey val uri: String,
    val name: String,
    val cdnName: String,
    val size: Long,
    val url: String,
    val type: String,
    var status: Status
) {
    /**
     * Each status keeps a lowercase label string beside its constant name.
     */
    enum class Status(val label: String) {
        PENDING("pending"),
        UPLOADING("uploading"),
        UPLOADED("uploaded"),
        ERROR("error");

        companion object
    }

    companion object
}
