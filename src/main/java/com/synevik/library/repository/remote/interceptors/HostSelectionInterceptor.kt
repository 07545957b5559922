package com.synevik.library.repository.remote.interceptors

import com.synevik.library.repository.storage.local.domain.DomainRepository
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

class HostSelectionInterceptor(
    private val domainRepository: DomainRepository,
) : BaseInterceptor() {

    override fun interceptRequest(chain: Interceptor.Chain): Response {
        // A missing domain or an unparsable URL throws IOException, which BaseInterceptor turns
        // into a code 999 response.
        val domain = domainRepository.get() ?: throw IOException("wrong domain: null")

        var request = chain.request()

        // Every occurrence of the placeholder is replaced, not just the host.
        val urlWithDomain = request.url.toString().replace("_dps_", domain)
        val customHost: HttpUrl = try {
            urlWithDomain.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        } ?: throw IOException("wrong domain: $urlWithDomain")

        val newRequest: Request = request.newBuilder()
            .addHeader("SDK-Version", "3.3.8")
            .addHeader("User-Agent", "SDK android")
            .addHeader("Connection", "close")
            .url(customHost)
            .build()
        return chain.proceed(newRequest)
    }
}
