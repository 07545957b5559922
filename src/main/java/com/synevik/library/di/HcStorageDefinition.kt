/*
 * Koin definition for HcStorageRepository: it resolves the RoomRepository and hands it to
 * StorageModule.createHcStorageRepository, and StorageModule registers its single through this
 * object.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.database.RoomRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcStorageDefinition : (Scope, ParametersHolder) -> HcStorageRepository {
    override fun invoke(_scope: Scope, _params: ParametersHolder): HcStorageRepository {
        return StorageModule.createHcStorageRepository(_scope.get<RoomRepository>())
    }
}
