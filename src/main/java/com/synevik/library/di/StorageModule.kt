/*
 * Registers HcStorageRepository as a Koin single built through HcStorageDefinition.
 */
package com.synevik.library.di

import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.database.RoomRepository
import org.koin.core.module.Module
import org.koin.dsl.bind

internal object StorageModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = module.run {
        // The bind lets the same single answer requests for DraftMessagesRepositoryI, so code
        // asking for that interface receives this one instance built from the RoomRepository.
        single<HcStorageRepository>(definition = HcStorageDefinition) bind DraftMessagesRepositoryI::class
    }

    internal fun createHcStorageRepository(roomRepository: RoomRepository): HcStorageRepository =
        HcStorageRepository(roomRepository)
}
