/*
 * Loads departments for a given department id through the product API, as an object called like a
 * suspend function.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.departments.NDepartmentsResponse

internal class DepartmentsRequest(
    private val repository: RemoteRepository,
    private val departmentId: Int
) {
    suspend operator fun invoke(): NDepartmentsResponse =
        repository.apiProduct.loadDepartments(departmentId)
}
