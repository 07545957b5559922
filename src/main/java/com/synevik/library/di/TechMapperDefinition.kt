/*
 * Koin definition that builds an NTechToMessageTechMapper with no dependencies and returns a new
 * mapper on each call; whether it is cached depends on how it is registered.
 */
package com.synevik.library.di

import com.synevik.library.repository.models.mappers.messages.NTechToMessageTechMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TechMapperDefinition : Function2<Scope, ParametersHolder, NTechToMessageTechMapper> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
    NTechToMessageTechMapper()

  companion object {
    val instance: TechMapperDefinition = TechMapperDefinition()
  }
}
