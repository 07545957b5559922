/*
 * Sends a logout call through the device API and returns the raw Retrofit response.
 */
package com.synevik.library.repository.remote

import retrofit2.Response

internal class LogoutRequest(
    private val repository: RemoteRepository,
) {
    suspend operator fun invoke(): Response<Unit> = repository.apiDevice.logoutAsync()
}
