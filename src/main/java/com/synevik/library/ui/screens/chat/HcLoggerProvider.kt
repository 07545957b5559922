/*
 * Resolves an HcLogger from Koin on each call, passing the given qualifier and parameter function
 * through unchanged.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.logger.HcLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class HcLoggerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> HcLogger {

    override fun invoke(): HcLogger {
        // A component with its own scope gets the logger from that scope. Any other component
        // falls back to the root scope of its Koin instance, so scoped definitions are only
        // reachable in the first case.
        return if (component is KoinScopeComponent) {
            component.scope.get(
                clazz = HcLogger::class,
                qualifier = qualifier,
                parameters = function
            )
        } else {
            component.getKoin().scopeRegistry.rootScope.get(
                clazz = HcLogger::class,
                qualifier = qualifier,
                parameters = function
            )
        }
    }
}
