/*
 * Wraps fetching one application by its numeric id in an object that is called like a suspend
 * function.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.application.NApplicationResponse

internal class ApplicationRequest(
    private val repository: RemoteRepository,
    private val applicationId: Int,
) {
    /**
     * Each call asks the service again, and nothing is cached here.
     */
    suspend operator fun invoke(): NApplicationResponse =
        repository.apiProduct.getApplicationAsync(applicationId)
}
