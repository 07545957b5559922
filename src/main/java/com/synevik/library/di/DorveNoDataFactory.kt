/*
 * Builds an HcDorveNoDataUseCase, with Koin resolving both arguments from the types the
 * constructor declares.
 */
package com.synevik.library.di

import com.synevik.library.repository.use_cases.HcDorveNoDataUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DorveNoDataFactory: Scope.(parameters: ParametersHolder) -> HcDorveNoDataUseCase =
    {
        HcDorveNoDataUseCase(get(), get())
    }
