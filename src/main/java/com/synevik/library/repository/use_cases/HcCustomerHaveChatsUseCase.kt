/*
 * Reports whether an initialized customer has at least one chat by requesting a first page of size
 * one, and records the answer through setTyping.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.storage.in_memory.InMemoryRepository

class HcCustomerHaveChatsUseCase(
    private val customerInitializedUseCase: HcCustomerInitializedUseCase,
    private val inMemoryRepository: InMemoryRepository,
    private val chatsPageUseCase: HcChatsPageUseCase
) : UseCase {

    suspend fun hasChats(): Boolean {
        // An uninitialized customer returns false before any request, and the typing flag is left
        // unchanged.
        if (!customerInitializedUseCase.isInitialized()) {
            return false
        }

        val chats = chatsPageUseCase.loadChatsPage(
            page = 0,
            pageSize = 1
        )

        val hasChats = chats.isNotEmpty()
        inMemoryRepository.setTyping(hasChats)

        return hasChats
    }
}
