/*
 * Adds an Authorization header built from the stored registration id and secret, plus a
 * Session-Token header when a current user token exists, then proceeds with the same method and
 * body.
 */
package com.synevik.library.repository.remote.interceptors

import com.synevik.library.repository.storage.local.token.SecureRepository
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

class KbRegistrationInterceptor(
    private val secureRepository: SecureRepository,
) : BaseInterceptor() {

    override fun interceptRequest(chain: Interceptor.Chain): Response {
        val id = secureRepository.getRegistrationData()?.id ?: 0
        val secret = secureRepository.getRegistrationData()?.secret ?: ""
        // For id 12 and secret s the header reads Bearer product="12" secret="s"; missing
        // registration data gives id 0.
        val productQuery = "product=\"$id\" secret=\"$secret\""
        val oAuthQuery = "Bearer $productQuery"

        val request = chain.request()
        val newRequest: Request = request.newBuilder()
            .addHeader("Authorization", oAuthQuery)
            .method(request.method, request.body)
            .apply {
                val token = secureRepository.currentUser
                if (token != null) {
                    addHeader("Session-Token", token)
                }
            }
            .build()
        return chain.proceed(newRequest)
    }
}
