/*
 * Builds an HcMessagesPageUseCase, with Koin resolving both constructor arguments by their
 * declared parameter types.
 */
package com.synevik.library.di

import com.synevik.library.repository.use_cases.HcMessagesPageUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MessagesPageFactory: Scope.(parameters: ParametersHolder) -> HcMessagesPageUseCase =
    {
        HcMessagesPageUseCase(
            get(),
            get()
        )
    }
