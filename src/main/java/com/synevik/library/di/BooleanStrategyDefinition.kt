/*
 * Builds a BooleanParserPlaceholderStrategy for Koin by resolving both of its dependencies from
 * the calling scope. Because the class matches Function2<Scope, ParametersHolder, T>, an instance
 * can be passed directly as a Koin definition.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.messages_text_parcer_strategy.BooleanParserPlaceholderStrategy
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class BooleanStrategyDefinition : Function2<Scope, ParametersHolder,
    BooleanParserPlaceholderStrategy> {
  /**
   * Both lookups are qualified, one by the CUSTOMER name and one by "replacementData", so an
   * unqualified binding of either type is not matched and scope.get throws.
   */
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
    BooleanParserPlaceholderStrategy(
      scope.get<TextParsingTools>(named(MessageModel.From.CUSTOMER)),
      scope.get<Map<String, String>>(named("replacementData"))
    )

  companion object {
    val instance: BooleanStrategyDefinition = BooleanStrategyDefinition()
  }
}
