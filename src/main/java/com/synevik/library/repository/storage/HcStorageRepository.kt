/*
 * Reads chat data from the Room database held by roomRepository: it maps stored agent rows to
 * HcUserModel and looks up draft text by channel. Every read is a suspend call, so callers need a
 * coroutine.
 */
package com.synevik.library.repository.storage

import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.models.mappers.user_model.UserModelDAgentListMapper
import com.synevik.library.repository.models.mappers.user_model.UserModelDAgentMapper
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.ui.models.chat.HcUserModel

class HcStorageRepository(val roomRepository: RoomRepository) : DraftMessagesRepositoryI {

    // -1 means no value has been set yet
    var pendingIndex: Int = -1

    /**
     * Returns null when the DAO finds no agent; the mapper runs only on a row that exists.
     */
    suspend fun getAgent(): HcUserModel? = roomRepository.database.getAgentsDao().getAgent()?.let {
        UserModelDAgentMapper().map(it)
    }

    /**
     * Keeps the DAO's row order; no rows map to an empty list.
     */
    suspend fun getAllAgents(): List<HcUserModel> = UserModelDAgentListMapper().map(
        roomRepository.database.getAgentsDao().getAllAgents()
    )

    /**
     * Returns null if no draft exists for channelId.
     */
    override suspend fun fetchDraftMessages(channelId: Int): String? {
        return roomRepository.database.getDraftMessagesDao().getDraftMessage(channelId)?.text
    }
}
