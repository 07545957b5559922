/*
 * Supplies FilesDao to Koin by resolving HcSdkDatabase from the scope and having
 * DatabaseModuleDefinition pull the DAO from it, which ties the DAO to that database instance.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.database.HcSdkDatabase
import com.synevik.library.repository.storage.database.dao.FilesDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FilesDaoDefinition : Function2<Scope, ParametersHolder, FilesDao> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
    DatabaseModuleDefinition.provideFilesDao(scope.get<HcSdkDatabase>()) 

  companion object {
    val instance: FilesDaoDefinition = FilesDaoDefinition()
  }
}
