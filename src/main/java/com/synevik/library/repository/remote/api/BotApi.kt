/*
 * Declares the gateway's two calls as suspending Retrofit requests, with paths resolved against
 * the gateway base URL.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.application.NParseUrlResult
import com.synevik.library.repository.models.remote.messages.NMessageResponse
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The gateway (https://gateway.synevik.<host>/): chat-bot answers and link parsing.
 */
interface BotApi {
    /**
     * Posts the BotAnswer as a JSON body holding its query and variables.
     */
    @POST("bot/answer")
    suspend fun sendResponse(@Body answer: MessageOutModel.BotAnswer): NMessageResponse

    /**
     * Retrofit URL-encodes the url value into the query string.
     */
    @GET("parse-url")
    suspend fun parseUrlAsync(@Query("url") url: String): NParseUrlResult
}
