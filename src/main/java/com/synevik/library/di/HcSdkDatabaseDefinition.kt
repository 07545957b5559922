/*
 * Builds the Room database for Koin by taking the Application from the scope and passing it, with
 * a false flag, to DatabaseModuleDefinition.createDatabase.
 */
package com.synevik.library.di

import android.app.Application
import com.synevik.library.repository.storage.database.HcSdkDatabase
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HcSdkDatabaseDefinition : Function2<Scope, ParametersHolder, HcSdkDatabase> {
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder
  ): HcSdkDatabase {
    return DatabaseModuleDefinition.createDatabase(
      try {
        scope.get<Application>()
      } catch (e: Exception) {
        throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
      }, false
    )
  }

  companion object {
    val instance: HcSdkDatabaseDefinition = HcSdkDatabaseDefinition()
  }
}
