/*
 * Constructs a fresh SdkNotifyMessageSentHandler on each invoke, giving it the scope's Android
 * context. The companion's lazy instance is created on first access and reused by every
 * registration that refers to it.
 */
package com.synevik.library.di

import com.synevik.library.repository.remote.messages.chains.SdkNotifyMessageSentHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SdkNotifyMessageSentHandlerFactory(): (Scope, ParametersHolder) -> SdkNotifyMessageSentHandler {
  companion object {
    val instance by lazy {SdkNotifyMessageSentHandlerFactory()}
  }

  override fun invoke(scope: Scope, parameter: ParametersHolder): SdkNotifyMessageSentHandler {
    return SdkNotifyMessageSentHandler(scope.androidContext())
  }
}
