/*
 * Loads the departments for the registered customer from the remote repository and maps either the
 * regular list or the chat list, depending on the in-memory chat mode flag.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.mappers.departments.DepartmentItemsListMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.token.SecureRepository

internal class HcLoadDepartmentsUseCase(
    private val secureRepository: SecureRepository,
    private val remoteRepository: RemoteRepository,
    private val inMemoryRepository: InMemoryRepository
): UseCase {
    suspend operator fun invoke(): List<*> {
        val registrationData =
            secureRepository.getRegistrationData() ?: return emptyList<Any>()
        val customerId = registrationData.id

        val departments = remoteRepository.loadDepartments(customerId)
        val mapper = DepartmentItemsListMapper()
        return if (!inMemoryRepository.getChatMode()) {
            mapper.map(departments.departments)
        } else {
            mapper.map(departments.chatDepartments)
        }
    }
}
