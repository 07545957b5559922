/*
 * Supplies RoomRepository to Koin by resolving HcSdkDatabase from the scope and wrapping it
 * through DatabaseModuleDefinition.provideRoomRepository, so the repository uses whichever
 * database instance the scope returns.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.database.HcSdkDatabase
import com.synevik.library.repository.storage.database.RoomRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RoomRepositoryDefinition : Function2<Scope, ParametersHolder, RoomRepository> {
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): RoomRepository {
    return DatabaseModuleDefinition.provideRoomRepository(
      scope.get<HcSdkDatabase>(), 
    )
  }

  companion object {
    val instance: RoomRepositoryDefinition = RoomRepositoryDefinition()
  }
}
