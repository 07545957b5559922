/*
 * Koin factory lambda that wraps the CustomerRepository resolved from the current scope in a new
 * HcCurrentCustomerIdUseCase.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.use_cases.HcCurrentCustomerIdUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CurrentCustomerIdFactory: Scope.(parameters: ParametersHolder) -> HcCurrentCustomerIdUseCase =
    {
        HcCurrentCustomerIdUseCase(
            get<CustomerRepository>()
        )
    }
