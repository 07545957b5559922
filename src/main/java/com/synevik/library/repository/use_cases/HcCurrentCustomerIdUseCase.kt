package com.synevik.library.repository.use_cases

import com.synevik.library.repository.storage.local.client.CustomerRepository

/** Gives access to the stored customer's id. */
class HcCurrentCustomerIdUseCase(
    val repository: CustomerRepository,
) : UseCase
