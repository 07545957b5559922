/*
 * Koin definition that returns a new HcLogger on each call and reads nothing from the scope or
 * parameters, so any sharing comes only from how it is registered.
 */
package com.synevik.library.di

import com.synevik.library.utils.logger.HcLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LoggerDefinition : Function2<Scope, ParametersHolder, HcLogger> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
    HcLogger()

  companion object {
    val instance: LoggerDefinition = LoggerDefinition()
  }
}
