/*
 * Creates UploadWarden from the Android context and the HcLogger in the Koin scope.
 * androidContext() throws if Koin was started without a context, and the HcLogger lookup fails
 * unless a logger is registered, as loggerModule does.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.utils.logger.HcLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UploadDefinition : Function2<Scope, ParametersHolder, UploadWarden> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
    UploadWarden(scope.androidContext(), scope.get<HcLogger>())

  companion object {
    val instance: UploadDefinition = UploadDefinition()
  }
}
