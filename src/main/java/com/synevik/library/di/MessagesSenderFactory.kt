/*
 * Builds the MessagesSender for Koin. Each invoke resolves eight dependencies from the scope and
 * passes them, in order, to MessagingModuleDefinition.createMessagesSender. The ParametersHolder
 * is never read, so any parameters given at lookup are ignored.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.chains.SdkNotifyMessageSentHandler
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.utils.logger.HcLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class MessagesSenderFactory(): (Scope, ParametersHolder) -> MessagesSender {
  companion object {
    val instance by lazy {MessagesSenderFactory()}
  }

  /**
   * HcApi must be registered under "device" and BotApi under "gateway"; a missing or differently
   * named definition makes scope.get throw, and androidContext() needs Koin started with a
   * context.
   */
  override fun invoke(scope: Scope, parameter: ParametersHolder): MessagesSender {
    return MessagingModuleDefinition.createMessagesSender(
      scope.androidContext(),
      scope.get<HcApi>(named("device")),
      scope.get<BotApi>(named("gateway")),
      scope.get<FilesDao>(),
      scope.get<UploadWarden>(),
      scope.get<MessageMappers>(),
      scope.get<HcLogger>(),
      scope.get<SdkNotifyMessageSentHandler>()
    )
  }
}
