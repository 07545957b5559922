/*
 * Converts a list of remote chat records into ChatData by passing each element to the injected
 * NChatDataToChatInfoMapper.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.utils.Mapper

internal open class NChatDataListToChatItemsListMapper(
    private val chatInfoMapper: NChatDataToChatInfoMapper
) : Mapper<List<NChatData>, List<ChatData>> {
    /**
     * Runs sequentially and keeps the input order and size.
     */
    override suspend fun mapSuspend(input: List<NChatData>): List<ChatData> = input.map {
        chatInfoMapper.mapSuspend(it)
    }
}
