/*
 * Gives Koin the OkHttp Cache by passing the scope's Android context to
 * NetModuleDefinition.createHttpCache; androidContext() throws unless Koin was started with a
 * context.
 */
package com.synevik.library.di

import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CacheFactory(): (Scope, ParametersHolder) -> Cache {
  companion object {
    val instance by lazy {CacheFactory()}
  }

  override fun invoke(scope: Scope, parameter: ParametersHolder): Cache {
    return NetModuleDefinition.createHttpCache(scope.androidContext())
  }
}
