/*
 * Treats the customer as initialized only when both the current user id and the stored device id
 * differ from -1; a null user id counts as -1.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.storage.local.client.CustomerRepository

class HcCustomerInitializedUseCase(
    private val currentCustomerIdUseCase: HcCurrentCustomerIdUseCase,
    private val customerRepository: CustomerRepository
) : UseCase {

    suspend fun isInitialized(): Boolean {
        val userId = currentCustomerIdUseCase.repository.userId ?: -1
        val deviceId = customerRepository.deviceId

        return userId != -1 && deviceId != -1
    }
}
