/*
 * Registers HcNotificationsHelper in Koin under the "customer" qualifier. It is built through
 * NotificationsHelperFactory from the Android context and the container's ThemeController.
 */
package com.synevik.library.di

import com.synevik.library.utils.notifications.HcNotificationsHelper
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object NotificationsModuleDefinition : Function1<Module, Unit> {
    private val notificationsHelperDefinition = { it: Scope, _: ParametersHolder ->
        NotificationsHelperFactory.provideNotificationsHelper(
            context = it.androidContext(),
            themeController = it.get<ThemeController>(),
        )
    }

    override fun invoke(module: Module) {
        defineNotificationsModule(module)
    }

    @JvmStatic
    fun defineNotificationsModule(module: Module) {
        // A factory, so each lookup gets a new helper. Callers must ask with the "customer"
        // qualifier, and a ThemeController must be resolvable from the same container.
        module.factory<HcNotificationsHelper>(
            qualifier = StringQualifier("customer"),
            definition = notificationsHelperDefinition,
        )
    }
}
