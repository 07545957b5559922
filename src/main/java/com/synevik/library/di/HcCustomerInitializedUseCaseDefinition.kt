/*
 * Koin definition that builds an HcCustomerInitializedUseCase from two dependencies pulled from
 * the resolving scope; ParametersHolder is ignored, and if either dependency is unregistered its
 * get call throws.
 */
package com.synevik.library.di

import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.use_cases.HcCurrentCustomerIdUseCase
import com.synevik.library.repository.use_cases.HcCustomerInitializedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HcCustomerInitializedUseCaseDefinition : (Scope, ParametersHolder) -> HcCustomerInitializedUseCase {
    override fun invoke(_scope: Scope, _params: ParametersHolder): HcCustomerInitializedUseCase {
        // The customer repository is resolved before the id use case
        val repository = _scope.get<CustomerRepository>()
        val currentCustomerIdUseCase = _scope.get<HcCurrentCustomerIdUseCase>()
        // The constructor takes the id use case first, which is the reverse of the order resolved
        // above.
        return HcCustomerInitializedUseCase(currentCustomerIdUseCase, repository)
    }
}
