/*
 * Declares the Koin wiring for sending messages. It pulls in the files module, registers a
 * per-request SdkNotifyMessageSentHandler and registers a single MessagesSender qualified
 * "customer". MessagesSenderFactory calls back into createMessagesSender, which only forwards its
 * arguments to the MessagesSender constructor.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.UploadWarden
import com.synevik.library.repository.remote.messages.chains.SdkNotifyMessageSentHandler
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.utils.logger.HcLogger
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal class MessagingModuleDefinition : (Module) -> Unit {
  override fun invoke(module: Module) {
    module.apply {
      // includes makes loading this module also load every definition of filesModule.
      includes(filesModule)

      factory<SdkNotifyMessageSentHandler>(definition = SdkNotifyMessageSentHandlerFactory.instance)

      // Built once per Koin container on first request; callers must ask with named("customer"),
      // since there is no unqualified MessagesSender definition here.
      single<MessagesSender>(qualifier = named("customer"), definition = MessagesSenderFactory.instance)
    }
  }

  companion object {

    val instance = MessagingModuleDefinition()

    internal fun createMessagesSender(
      context: Context,
      hcApi: HcApi,
      botApi: BotApi,
      filesDao: FilesDao,
      uploadWarden: UploadWarden,
      messageMappers: MessageMappers,
      logger: HcLogger,
      sdkNotifyMessageSentHandler: SdkNotifyMessageSentHandler
    ): MessagesSender {
      return MessagesSender(
        context,
        hcApi,
        botApi,
        filesDao,
        uploadWarden,
        messageMappers,
        logger,
        sdkNotifyMessageSentHandler
      )
    }
  }
}
