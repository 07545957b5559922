/*
 * Reads stored agents: getAgent gives one row with no set order, or null on an empty table.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.synevik.library.repository.storage.database.models.chat.agents.DAgent

@Dao
interface AgentsDao {
    @Query("SELECT * FROM DAgent LIMIT 1")
    suspend fun getAgent(): DAgent?

    @Query("SELECT * FROM DAgent")
    suspend fun getAllAgents(): List<DAgent>
}
