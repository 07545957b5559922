/*
 * Fetches one page of chats from the remote repository. It turns a zero-based page index into
 * limit and offset parameters, adds optional search and assignee filters, retries the request
 * through retryIO, and maps the result into chat items.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.mappers.chat.NChatDataListToChatItemsListMapper
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.utils.extensions.retryIO

class HcChatsPageUseCase(
    private val chatInfoMapper: NChatDataToChatInfoMapper,
    private val remoteRepository: RemoteRepository,
) : UseCase {

    suspend fun loadChatsPage(
        page: Int,
        pageSize: Int,
        assignee: Int = -1,
        query: String? = null,
        orderBy: String = "unread"
    ): List<*> {
        val params = hashMapOf<String, Any>(
            "limit" to pageSize,
            "offset" to page * pageSize,
            "orderBy" to orderBy
        )

        if (!query.isNullOrBlank()) {
            params["searchQuery"] = query
        }
        // The default assignee of -1, like zero or any negative value, leaves the assignee filter
        // out.
        if (assignee > 0) {
            params["assignee"] = assignee
        }

        val chats = retryIO(
            times = Int.MAX_VALUE // retry infinitely
        ) {
            remoteRepository.searchChatsAsync(params)
        }

        return NChatDataListToChatItemsListMapper(chatInfoMapper).mapSuspend(chats)
    }

}
