/*
 * Runs the subclass's interceptRequest and normalizes the outcome. Successful responses pass
 * through unchanged. Other responses are rebuilt as HTTP/1.1 with the same code, using the error
 * body text as both message and body. Any thrown Exception becomes a response with code 999,
 * message "Error" and the exception message as body.
 */
package com.synevik.library.repository.remote.interceptors

import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Interceptor

abstract class BaseInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            val response = interceptRequest(chain)
            if (!response.isSuccessful) {
                // A missing body yields the text "null".
                response.body?.string().toString().run {
                    Response.Builder()
                        .request(request)
                        .protocol(Protocol.HTTP_1_1)
                        .code(response.code)
                        .message(this)
                        .body(this.toResponseBody())
                        .build()
                }
            } else {
                response
            }
        } catch (e: Exception) {
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message("Error")
                .body((e.localizedMessage ?: "unknown error").toResponseBody())
                .build()
        }
    }

    abstract fun interceptRequest(chain: Interceptor.Chain): Response
}
