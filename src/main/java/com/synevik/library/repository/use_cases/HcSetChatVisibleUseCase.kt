package com.synevik.library.repository.use_cases

import com.synevik.library.repository.storage.in_memory.InMemoryRepository

/** Keeps the chat's sound setting in memory. */
class HcSetChatVisibleUseCase(
    val inMemoryRepository: InMemoryRepository,
) : UseCase
