/*
 * Adds an Authorization header of the form Bearer product="<id>" secret="<secret>" from the stored
 * registration data and proceeds, with no session header.
 */
package com.synevik.library.repository.remote.interceptors

import com.synevik.library.repository.storage.local.token.SecureRepository
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

class RegistrationInterceptor(
    private val secureRepository: SecureRepository,
) : BaseInterceptor() {

    override fun interceptRequest(chain: Interceptor.Chain): Response {
        // Registration data is read twice; without it the id falls back to 0 and the secret to an
        // empty string.
        val id = secureRepository.getRegistrationData()?.id ?: 0
        val secret = secureRepository.getRegistrationData()?.secret ?: ""
        val productQuery = "product=\"$id\" secret=\"$secret\""
        val oAuthQuery = "Bearer $productQuery"

        val request = chain.request()
        val newRequest: Request = request.newBuilder()
            .addHeader("Authorization", oAuthQuery)
            .method(request.method, request.body)
            .build()
        return chain.proceed(newRequest)
    }
}
