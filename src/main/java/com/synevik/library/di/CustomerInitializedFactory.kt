/*
 * Builds an HcCustomerInitializedUseCase with two untyped get() calls. Koin infers each type from
 * the constructor parameter at that position.
 */
package com.synevik.library.di

import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CustomerInitializedFactory: Scope.(parameters: ParametersHolder) -> HcCustomerInitializedUseCase =
    {
        HcCustomerInitializedUseCase(
            get(),
            get()
        )
    }
