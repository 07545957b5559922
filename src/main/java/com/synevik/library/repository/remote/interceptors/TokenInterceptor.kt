/*
 * Attaches an access token to each request, obtaining one first when needed. A stored token still
 * within its expiresIn seconds is used as is. An expired one is refreshed through authApi when a
 * refresh token exists, falling back to authenticate on any failure; a missing token triggers
 * authenticate directly. New responses go through storeAuthResponse, and the tokenRefreshing flag
 * serializes refreshes and makes authenticate wait.
 */
package com.synevik.library.repository.remote.interceptors

import com.synevik.library.repository.models.remote.auth.NAuthResponse
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.storage.local.token.Token
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

class TokenInterceptor(
    private val authApi: AuthApi,
    private val domainRepository: DomainRepository,
    private val customerRepository: CustomerRepository,
    private val secureRepository: SecureRepository,
) : BaseInterceptor() {


    /**
     * Set while a refresh runs; cleared after a refresh body arrives, on refresh failure, and
     * after authenticate's call returns without exception.
     */
    private val tokenRefreshing: AtomicBoolean = AtomicBoolean(false)

    override fun interceptRequest(chain: Interceptor.Chain): Response {
        val currentToken = secureRepository.getToken()
        val token = if (currentToken != null) {
            // Age is in whole seconds: a token created 7,500 ms ago has age 7 and stays valid when
            // expiresIn is 7 or more.
            val tokenAgeSec = (System.currentTimeMillis() - currentToken.createdAtMillis) / 1000
            if (tokenAgeSec > currentToken.expiresIn) {
                // token is expired
                val refreshToken = secureRepository.getRefreshToken()
                if (refreshToken != null) {
                    // Waits in one-second steps while another refresh is flagged as running, then
                    // flags this one.
                    while (!tokenRefreshing.compareAndSet(false, true)) {
                        Thread.sleep(1000)
                    }
                    storeAuthResponse(try {
                        authApi
                            .refreshAuthAsync(
                                refreshToken.token,
                                mapOf("Authorization" to currentToken.toString()),
                            )
                            .execute()
                            .body()
                            ?.also { tokenRefreshing.set(false) }
                            ?: throw IllegalStateException()
                    } catch (e: Exception) {
                        tokenRefreshing.set(false)
                        authenticate()
                    })
                } else {
                    storeAuthResponse(authenticate())
                }
            } else {
                currentToken
            }
        } else {
            storeAuthResponse(authenticate())
        }


        val request = chain.request()
        val newRequest: Request = request.newBuilder()
            .addHeader("Authorization", token?.toString() ?: "")
            .method(request.method, request.body)
            .build()
        return chain.proceed(newRequest)
    }


    private fun authenticate(): NAuthResponse? {
        // Blocks the calling thread in one-second steps until any running refresh clears the flag.
        while (tokenRefreshing.get()) {
            Thread.sleep(1000)
        }

        val domain = domainRepository.get() ?: throw RuntimeException("Domain not found")
        val userModelId = customerRepository.userModelId
        val (deviceId, isConnected) = customerRepository.deviceInfo
        // The user id is sent only when there is no userModelId or the device is connected;
        // otherwise null is sent.
        val userId = if (userModelId == null || isConnected) customerRepository.userId else null
        val id = secureRepository.getRegistrationData()?.id ?: 0
        val secret = secureRepository.getRegistrationData()?.secret ?: ""
        val productQuery = "product=\"$id\" secret=\"$secret\""
        val oAuthQuery = "Bearer $productQuery"

        return try {
            authApi
                .authAsync(
                    domain,
                    userModelId,
                    userId,
                    deviceId,
                    mapOf("Authorization" to oAuthQuery),
                )
                .execute()
                .body()
                .also { tokenRefreshing.set(false) }
        } catch (e: Exception) {
            // Any failure yields null, which storeAuthResponse turns into a null token without
            // saving anything.
            e.printStackTrace()
            null
        }
    }

    /**
     * Both stored tokens take the response's expiresIn and the current domain. The access token is
     * returned, or null when the response or its data is null.
     */
    private fun storeAuthResponse(nAuthResponse: NAuthResponse?): Token? {
        val authData = nAuthResponse?.data
        val userId = nAuthResponse?.userId
        val domain = domainRepository.get() ?: throw RuntimeException("Domain not found")

        val token = authData?.let { Token(domain, it.accessToken, it.expiresIn) }
        val refreshToken = authData?.let { Token(domain, it.refreshToken, it.expiresIn) }
        token?.run { secureRepository.saveToken(domain, this) }
        refreshToken?.run { secureRepository.saveRefreshToken(domain, this) }
        userId?.run { customerRepository.userId = toInt() }
        return token
    }
}
