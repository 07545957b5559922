/*
 * Serves agent-facing data from two sources: a nullable number read from the customer repository
 * and users read by index from the in-memory repository.
 */
package com.synevik.library.repository

import com.synevik.library.repository.storage.IAgentModelProvider
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.ui.models.chat.HcUserModel

internal class AgentModelProvider(
    private val inMemoryRepository: InMemoryRepository,
    private val customerRepository: CustomerRepository
) : IAgentModelProvider {
    override fun getCustomerCount(): Int? {
        return customerRepository.userId
    }

    override fun getUserAt(index: Int): HcUserModel {
        // If getUser yields null, a default HcUserModel is returned, so callers never receive
        // null.
        return inMemoryRepository.getUser(index) ?: HcUserModel()
    }
}
