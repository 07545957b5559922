package com.synevik.library.repository.use_cases

import com.synevik.library.repository.storage.in_memory.InMemoryRepository

/** Keeps the organization's chat mode in memory. */
class HcSetOrganizationOnlineUseCase(
    val inMemoryRepository: InMemoryRepository,
) : UseCase
