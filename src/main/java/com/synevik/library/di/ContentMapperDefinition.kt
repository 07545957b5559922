/*
 * Creates an NContentItemToMessageContentMapper from the scope's TextParserFactory and the
 * customer-qualified TextBundleToMessagePartMapper. An instance works as a Koin definition because
 * it matches Function2<Scope, ParametersHolder, T>.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.content.NContentItemToMessageContentMapper
import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.TextParserFactory
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class ContentMapperDefinition :
  Function2<Scope, ParametersHolder, NContentItemToMessageContentMapper> {
  /**
   * The factory is looked up without a qualifier and the bundle mapper only under the CUSTOMER
   * name, and each lookup throws if that exact binding is missing. parametersHolder is ignored, so
   * parameters passed at injection time have no effect.
   */
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
    NContentItemToMessageContentMapper(
      scope.get<TextParserFactory>(),
      scope.get<TextBundleToMessagePartMapper>(named(MessageModel.From.CUSTOMER))
    )

  companion object {
    val instance: ContentMapperDefinition = ContentMapperDefinition()
  }
}
