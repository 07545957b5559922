/*
 * Registers the message, chat, agent and user mappers and the text placeholder parsing strategies
 * in a Koin module. Invoking the instance on a Module adds every definition to it. Nothing is
 * built until something asks Koin for a type, so the order of these lines does not set
 * construction order. Mapper definitions use factory and give a new object per request. The
 * parsing strategies, the text parser factory and the replacement map use single and are shared
 * across the container.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.agent.CustomerDataAgentMapper
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.MessageSocketEditToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NTechToMessageTechMapper
import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.BooleanParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DateParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.DefaultParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.SystemParserPlaceholderStrategyI
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TechParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

internal class MappersModuleDefinition : (Module) -> Unit {
  override fun invoke(modile: Module) {
    modile.apply {
      // Map<String, String> loses its type arguments at runtime, so the "replacementData"
      // qualifier is what separates this map from any other Map definition; as a single it is
      // built once and shared.
      single<Map<String, String>>(
        qualifier = named("replacementData"),
        definition = ReplacementDataDefinition.instance
      )

      factory(definition = messageToMessageItemMapperFactory)

      factory(definition = messageOutModelToMessageItemMapperFactory)

      factory(definition = messageSocketEditToMessageItemMapperFactory)

      factory(definition = messageMappersFactory)

      factory(definition = customerDataAgentMapperFactory)

      factory(definition = customerToHcUserModelMapperFactory)

      factory(definition = chatDataToChatInfoMapperFactory)

      factory(definition = messageToChatInfoMapperFactory)

      factory(definition = TechMapperDefinition.instance)

      factory(definition = ContentMapperDefinition.instance)

      // Qualified with MessageModel.From.CUSTOMER, so only lookups that pass the same qualifier
      // receive this text bundle mapper; an unqualified lookup does not match it.
      factory(qualifier = named(MessageModel.From.CUSTOMER), definition = TextBundleMapperDefinition.instance)

      single(definition = BooleanStrategyDefinition.instance)

      single(definition = dateParserPlaceholderStrategyFactory)

      single(definition = defaultParserPlaceholderStrategyFactory)

      // bind adds SystemParserPlaceholderStrategyI as an extra type for this single, so requesting
      // either type returns the same instance.
      single(definition = techParserPlaceholderStrategyFactory).bind(SystemParserPlaceholderStrategyI::class)

      single(definition = textParserFactoryCreator)

      // Gives a new TextParsingTools per request, again reachable only through the customer
      // qualifier.
      factory(qualifier = named(MessageModel.From.CUSTOMER), definition = textParsingToolsFactory)
    }
  }

  companion object {

    /**
     * Created eagerly when the companion loads, unlike the lazy factory instances beside it; it
     * holds no state of its own, so one object serves every module it is applied to.
     */
    val instance = MappersModuleDefinition()
  }
}
