/*
 * Assembles the root view model with nine dependencies resolved from the given Koin scope: the
 * Android context, the repository, the "customer" message sender, the theme controller, a logger
 * and four use cases covering logout, user update, application loading and the check for existing
 * customer chats. Every lookup runs on each invocation before the constructor is called, so one
 * missing definition prevents creation. The arguments are passed by name, so the order of the
 * lookups does not matter.
 */
package com.synevik.library.di

import android.content.Context
import com.synevik.library.core.SyneVikViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.use_cases.HcCustomerHaveChatsUseCase
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.repository.use_cases.HcLogoutUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.theme_controller.ThemeController
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object SyneVikViewModelFactory : (Scope, ParametersHolder) -> SyneVikViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SyneVikViewModel {
        val context: Context = scope.androidContext()

        val repository = scope.get<Repository>()
        // The qualifier must match the registered name exactly, because Koin will not fall back to
        // an unqualified MessagesSender.
        val messagesSender = scope.get<MessagesSender>(
            qualifier = StringQualifier("customer")
        )

        val themeController = scope.get<ThemeController>()

        // The short local names logout, updateUser, loadApp and customerHaveChats map onto the
        // longer use case parameter names in the constructor call below.
        val logout = scope.get<HcLogoutUseCase>()
        val updateUser = scope.get<HcUpdateUserUseCase>()

        val logger = scope.get<HcLogger>()
        val loadApp = scope.get<HcLoadApplicationUseCase>()
        val customerHaveChats = scope.get<HcCustomerHaveChatsUseCase>()

        return SyneVikViewModel(
            context = context,
            repository = repository,
            messagesSender = messagesSender,
            themeController = themeController,
            logoutUseCase = logout,
            updateUserUseCase = updateUser,
            loadApplicationUseCase = loadApp,
            customerHaveChatsUseCase = customerHaveChats,
            logger = logger
        )
    }
}
