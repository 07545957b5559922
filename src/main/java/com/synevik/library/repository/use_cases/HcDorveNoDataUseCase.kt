/*
 * Declares a use case that holds a settings repository and the in-memory repository but defines no
 * operations of its own.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository

class HcDorveNoDataUseCase(
    private val settingsRepository: SettingsRepository,
    private val inMemoryRepository: InMemoryRepository,
) : UseCase
