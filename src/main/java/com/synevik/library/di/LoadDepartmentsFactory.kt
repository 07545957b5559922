/*
 * Builds an HcLoadDepartmentsUseCase. Koin resolves each of the three untyped get() calls from the
 * matching constructor parameter type.
 */
package com.synevik.library.di

import com.synevik.library.repository.use_cases.HcLoadDepartmentsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LoadDepartmentsFactory: Scope.(parameters: ParametersHolder) -> HcLoadDepartmentsUseCase =
    {
        HcLoadDepartmentsUseCase(
            get(),
            get(),
            get()
        )
    }
