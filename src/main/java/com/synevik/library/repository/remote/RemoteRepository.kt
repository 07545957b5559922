/*
 * Wraps the three remote APIs in suspend calls used across the library: chat, device and user
 * calls go to apiDevice, application loading goes to apiProduct, knowledge-base calls go to kbApi
 * and link parsing goes to botApi. Most methods run a private top-level helper or an API method
 * inside retryIO, and several then unwrap .data from the final response. The manual-message calls,
 * signInKb and updateUser call the API directly, without retryIO. No state is kept between calls
 * beyond the four injected APIs.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.device.new_api.NDeviceResponse
import com.synevik.library.repository.models.remote.knowledge_base.config.NKbConfigData
import com.synevik.library.repository.models.remote.knowledge_base.rating.NRatingResponse
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import com.synevik.library.repository.models.remote.messages.NMessagesResponse
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.utils.extensions.formatIsoMillis
import com.synevik.library.utils.extensions.retryIO
import retrofit2.Response

/**
 * Being open, the class can be subclassed. apiDevice and apiProduct are both HcApi, and only
 * loadApplication uses apiProduct.
 */
open class RemoteRepository(
    val apiDevice: HcApi,
    val apiProduct: HcApi,
    val kbApi: KbApi,
    val botApi: BotApi
) {

    /**
     * Uses the same updateChatAsync endpoint as endChat but sends only a rating field. For
     * example, agentRating 5 for chat 12 sends {"rating": 5} to updateChatAsync(12, …).
     */
    suspend fun rateChat(
        agentRating: Int,
        chatId: Int
    ) {
        retryIO {
            rateChatRequest(
                api = apiDevice,
                agentRating = agentRating,
                chatId = chatId
            )
        }
    }

    /**
     * The index name selects what is searched, and the query travels in the request map. The
     * search response comes back unchanged.
     */
    suspend fun search(
        query: String,
        knowledgeBaseIndexName: String
    ) = retryIO {
        searchRequest(
            kbApi,
            query,
            knowledgeBaseIndexName
        )
    }

    /**
     * params may be null and is passed on unchanged. The broadcast variant below calls a separate
     * endpoint with the same arguments.
     */
    suspend fun getChatMessages(
        chatId: Int,
        params: HashMap<String, Any>?
    ) = retryIO {
        getChatMessagesRequest(
            api = apiDevice,
            chatId = chatId,
            params = params
        )
    }

    suspend fun getBroadcastChatMessages(
        chatId: Int,
        params: HashMap<String, Any>?
    ): NMessagesResponse = retryIO {
        apiDevice.getBroadcastChatMessagesAsync(
            chatId,
            params
        )
    }

    suspend fun endChat(
        chatId: Int
    ) {
        retryIO {
            apiDevice.updateChatAsync(
                chatId,
                // Status code 5 marks the chat as ended
                hashMapOf("status" to 5)
            )
        }
    }

    suspend fun sendCustomerEvent(
        userId: Int,
        eventName: String,
        extraData: Map<String, Any>
    ): String {
        // The timestamp and event map are built once, before retryIO, so every attempt sends the
        // same created_at.
        val createdAt = System.currentTimeMillis().formatIsoMillis()
        val eventData = hashMapOf<String, Any>(
            "name" to eventName,
            "created_at" to createdAt,
            "data" to extraData
        )
        retryIO {
            sendCustomerEventRequest(
                api = apiDevice,
                eventData = eventData,
                userId = userId
            )
        }
        // Returns the event name it was given, not anything from the response, once retryIO
        // returns without throwing.
        return eventName
    }

    /**
     * The three auto-message calls differ only in endpoint and are keyed by chat id. The
     * manual-message calls further down take a message id and skip retryIO.
     */
    suspend fun setAutoMessageOpened(
        chatId: Int
    ) {
        retryIO {
            setAutoMessageOpenedRequest(
                api = apiDevice,
                chatId = chatId
            )
        }
    }

    suspend fun setAutoMessageReplied(
        chatId: Int
    ) {
        retryIO {
            setAutoMessageRepliedRequest(
                api = apiDevice,
                chatId = chatId
            )
        }
    }

    suspend fun setAutoMessageClicked(
        chatId: Int
    ) {
        retryIO {
            setAutoMessageClickedRequest(
                api = apiDevice,
                chatId = chatId
            )
        }
    }

    /**
     * The .data unwrap is applied after retryIO, to the response it finally returned.
     */
    suspend fun loadDepartments(
        chatId: Int
    ) = retryIO {
        loadDepartmentsRequest(
            api = apiDevice,
            chatId = chatId
        )
    }.data

    /**
     * Yields a single NKbConfigData, because the helper keeps only the first entry of the config
     * list.
     */
    suspend fun getKnowledgeBaseConfig() = retryIO {
        getKnowledgeBaseConfigRequest(api = kbApi)
    }

    suspend fun searchChatsAsync(
        params: HashMap<String, Any>
    ) = retryIO {
        searchChatsAsyncRequest(
            api = apiDevice,
            params = params
        )
    }.data

    suspend fun getChat(
        chatId: Int
    ) = retryIO {
        apiDevice.getChatAsync(chatId)
    }

    suspend fun getBroadcastChat(
        chatId: Int
    ) = retryIO {
        apiDevice.getBroadcastChatAsync(chatId)
    }

    /**
     * isBroadcast picks between the broadcast read endpoint and the ordinary read endpoint for the
     * same chat id.
     */
    suspend fun readChat(
        chatId: Int,
        isBroadcast: Boolean
    ) {
        retryIO {
            readChatRequest(
                isBroadcast = isBroadcast,
                api = apiDevice,
                chatId = chatId
            )
        }
    }

    /**
     * Reduces the response to its data.total count.
     */
    suspend fun getUnreadChatsCountAsync() = retryIO {
        getUnreadChatsCountAsyncRequest(api = apiDevice)
    }.data.total

    /**
     * handleReply is derived from value. A positive value updates the rating whose id is value,
     * and zero or less creates a new one. For example, value 42 calls updateRateKbArticleAsync(42,
     * …) with article, type and id 42 in the map, while value 0 calls
     * rateKbArticleAsync(subdomain, articleId, …) with only type. Three attempts are requested
     * through times.
     */
    suspend fun rateArticle(
        articleId: Int,
        isArticle: Int,
        subdomain: String,
        value: Int
    ) = retryIO(times = 3) {
        rateArticleRequest(
            api = kbApi,
            id = articleId,
            isArticle = isArticle,
            value = value,
            responseBody = subdomain,
            handleReply = value > 0
        )
    }

    suspend fun logout() {
        retryIO {
            // A new LogoutRequest is built on this repository and invoked inside each attempt.
            LogoutRequest(this)()
        }
    }

    /**
     * Passes times = 5, the largest explicit times value in this class.
     */
    suspend fun getKbArticlePreview(
        articleIndex: Int,
        subdomain: String
    ) = retryIO(times = 5) {
        getKbArticlePreviewRequest(
            kbApi,
            articleIndex,
            subdomain
        )
    }

    suspend fun getKbCategory(
        categoryIndex: Int,
        subdomain: String
    ) = retryIO {
        // The helper takes subdomain before categoryIndex, the reverse of this method's parameter
        // order.
        getKbCategoryRequest(
            kbApi,
            subdomain,
            categoryIndex
        )
    }.data

    suspend fun getKbArticle(
        articleIndex: Int,
        subdomain: String
    ) = retryIO {
        getKbArticleRequest(
            kbApi,
            subdomain,
            articleIndex
        )
    }.data

    suspend fun getKbCategories(
        subdomain: String
    ) = retryIO { getKbCategoriesRequest(kbApi, subdomain) }.data

    suspend fun parseUrlAsync(
        link: String
    ) = retryIO { parseUrlAsyncRequest(botApi, link) }

    suspend fun registerDevice(
        deviceBody: NDeviceOut
    ) = retryIO { registerDeviceRequest(apiDevice, deviceBody) }

    /**
     * fetchChatsCount is passed through as the argument of getApplicationAsync on apiProduct.
     */
    suspend fun loadApplication(
        fetchChatsCount: Int
    ) = retryIO { loadApplicationRequest(apiProduct, fetchChatsCount) }

    /**
     * Returns the raw Retrofit Response, so callers must check its status themselves. No retry is
     * applied.
     */
    suspend fun setManualMessageOpened(messageId: Int): Response<Unit> {
        return apiDevice.openManualMessageAsync(messageId)
    }

    suspend fun setManualMessageReplied(messageId: Int): Response<Unit> {
        return apiDevice.setManualMessageRepliedAsync(messageId)
    }

    suspend fun setManualMessageClicked(messageId: Int): Response<Unit> {
        return apiDevice.setManualMessageClickedAsync(messageId)
    }

    suspend fun signInKb(password: String): String {
        // Sends the password in a one-entry map and returns only the sessionToken from the reply.
        return kbApi.authenticate(hashMapOf<String, Any>("password" to password)).sessionToken
    }

    suspend fun updateUser(userId: Int, userData: NDeviceOut): NDeviceResponse {
        return apiDevice.updateUserAsync(userId, userData)
    }
}

// Requests behind the repository's calls. Each helper makes one API call and returns its response.

private suspend fun rateChatRequest(api: HcApi, agentRating: Int, chatId: Int) =
    api.updateChatAsync(chatId, hashMapOf("rating" to agentRating))

private suspend fun searchRequest(api: KbApi, query: String, knowledgeBaseIndexName: String): NKbSearchResponse =
    api.searchKbArticlesAsync(knowledgeBaseIndexName, hashMapOf("query" to query))

private suspend fun getChatMessagesRequest(api: HcApi, chatId: Int, params: HashMap<String, Any>?): NMessagesResponse =
    api.getChatMessagesAsync(chatId, params)

private suspend fun sendCustomerEventRequest(api: HcApi, eventData: HashMap<String, Any>, userId: Int) =
    api.customerEventAsync(userId, eventData)

private suspend fun setAutoMessageOpenedRequest(api: HcApi, chatId: Int) = api.openAutoMessageAsync(chatId)

private suspend fun setAutoMessageRepliedRequest(api: HcApi, chatId: Int) = api.setAutoMessageRepliedAsync(chatId)

private suspend fun setAutoMessageClickedRequest(api: HcApi, chatId: Int) = api.setAutoMessageClickedAsync(chatId)

private suspend fun loadDepartmentsRequest(api: HcApi, chatId: Int) = api.loadDepartments(chatId)

private suspend fun getKnowledgeBaseConfigRequest(api: KbApi): NKbConfigData =
    api.getKnowledgeBaseConfigAsync().config.first()

private suspend fun searchChatsAsyncRequest(api: HcApi, params: HashMap<String, Any>) = api.searchChatsAsync(params)

private suspend fun readChatRequest(isBroadcast: Boolean, api: HcApi, chatId: Int) =
    if (isBroadcast) api.readBroadcastChatAsync(chatId) else api.readChatAsync(chatId)

private suspend fun getUnreadChatsCountAsyncRequest(api: HcApi) = api.getUnreadChatsCountAsync()

/**
 * With handleReply, value is the id of the customer's earlier rating, which is changed; otherwise a
 * new rating of the article is created in the locale given as responseBody.
 */
private suspend fun rateArticleRequest(
    api: KbApi,
    id: Int,
    isArticle: Int,
    value: Int,
    responseBody: String,
    handleReply: Boolean,
): NRatingResponse = if (handleReply) {
    // The rating id is sent both as the path argument and as "id" in the body.
    api.updateRateKbArticleAsync(value, hashMapOf("article" to id, "type" to isArticle, "id" to value))
} else {
    api.rateKbArticleAsync(responseBody, id, hashMapOf("type" to isArticle))
}

private suspend fun getKbArticlePreviewRequest(api: KbApi, articleIndex: Int, subdomain: String) =
    api.getKbArticlePreviewAsync(articleIndex, subdomain)

private suspend fun getKbCategoryRequest(api: KbApi, subdomain: String, categoryIndex: Int) =
    api.getKbCategoryAsync(subdomain, categoryIndex)

private suspend fun getKbArticleRequest(api: KbApi, subdomain: String, articleIndex: Int) =
    api.getKbArticleAsync(subdomain, articleIndex)

private suspend fun getKbCategoriesRequest(api: KbApi, subdomain: String) = api.getKbCategoriesAsync(subdomain)

private suspend fun parseUrlAsyncRequest(api: BotApi, link: String) = api.parseUrlAsync(link)

private suspend fun registerDeviceRequest(api: HcApi, deviceBody: NDeviceOut) = api.registerDeviceAsync(deviceBody)

private suspend fun loadApplicationRequest(api: HcApi, applicationId: Int) = api.getApplicationAsync(applicationId)
