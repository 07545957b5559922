/*
 * Builds a TextBundleToMessagePartMapper around the customer-qualified TextParsingTools from the
 * Koin scope. ContentMapperDefinition asks for this mapper type under the same CUSTOMER name, so
 * registering this definition with that qualifier links the two.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.content.TextBundleToMessagePartMapper
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.ui.models.messages.MessageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class TextBundleMapperDefinition : Function2<Scope, ParametersHolder,
    TextBundleToMessagePartMapper> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
    TextBundleToMessagePartMapper(
      scope.get<TextParsingTools>(named(MessageModel.From.CUSTOMER))
    )

  companion object {
    val instance: TextBundleMapperDefinition = TextBundleMapperDefinition()
  }
}
