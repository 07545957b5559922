package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.messages.NMessagesResponse
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.utils.extensions.formatIsoMillis
import com.synevik.library.utils.extensions.retryIO

/**
 * Only loadApplication uses apiProduct. All other chat, user and event calls go through apiDevice,
 * so the two HcApi instances are not interchangeable.
 */
class RemoteRepository(
    private val apiDevice: HcApi,
    private val apiProduct: HcApi,
    private val kbApi: KbApi,
    private val botApi: BotApi
) {

    /**
     * The response is discarded and callers get Unit. A failure that retryIO does not absorb still
     * propagates from here.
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

    /**
     * The chat id is sent with the status change in a single update call.
     */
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

    suspend fun updateUser(
        userId: Int,
        userData: NDeviceOut
    ) = retryIO {
        updateUserRequest(
            api = apiDevice,
            userData = userData,
            userId = userId
        )
    }

    suspend fun sendCustomerEvent(
        userId: Int,
        eventName: String,
        extraData: Map<String, Any>
    ): String {
        // The timestamp and map are built once, outside retryIO, so every attempt sends the same
        // created_at rather than the time of the retry.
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
        // This returns the caller's eventName unchanged, not anything taken from the server
        // response.
        return eventName
    }

    suspend fun setManualMessageReplied(
        messageId: Int
    ) {
        retryIO {
            setManualMessageRepliedRequest(
                api = apiDevice,
                messageId = messageId
            )
        }
    }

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

    suspend fun setManualMessageClicked(
        messageId: Int
    ) {
        retryIO {
            setManualMessageClickedRequest(
                api = apiDevice,
                messageId = messageId
            )
        }
    }

    suspend fun setManualMessageOpened(
        messageId: Int
    ) {
        retryIO {
            setManualMessageOpenedRequest(
                api = apiDevice,
                messageId = messageId
            )
        }
    }

    suspend fun loadDepartments(
        chatId: Int
    ) = retryIO {
        loadDepartmentsRequest(
            api = apiDevice,
            chatId = chatId
        )
    }.a()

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
    }.a()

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

    suspend fun getUnreadChatsCountAsync() = retryIO {
        getUnreadChatsCountAsyncRequest(api = apiDevice)
    }.a().a()

    /**
     * This passes its own retry count of 3 instead of retryIO's default.
     */
    suspend fun rateArticle(
        articleId: Int,
        isArticle: Int,
        subdomain: String,
        value: Int
    ) = retryIO(retries = 3) {
        // handleReply is true only for a positive value, so a zero or negative rating is sent with
        // handleReply false.
        rateArticleRequest(
            api = kbApi,
            id = articleId,
            isArticle = isArticle,
            value = value,
            responseBody = subdomain,
            handleReply = value > 0
        )
    }

    /**
     * Logout is sent through kbApi, not apiDevice.
     */
    suspend fun logout() {
        retryIO {
            logoutRequest(api = kbApi)
        }
    }

    suspend fun getKbArticlePreview(
        articleIndex: Int,
        subdomain: String
    ) = retryIO(retries = 5) {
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
        // The arguments are positional with subdomain before the index. This is the reverse of
        // getKbArticlePreviewRequest, so swapping them would pass the wrong values.
        getKbCategoryRequest(
            kbApi,
            subdomain,
            categoryIndex
        )
    }.a()

    suspend fun getKbArticle(
        articleIndex: Int,
        subdomain: String
    ) = retryIO {
        // The argument order is subdomain then index, the same as getKbCategoryRequest.
        getKbArticleRequest(
            kbApi,
            subdomain,
            articleIndex
        )
    }.a()

    suspend fun getKbCategories(
        subdomain: String
    ) = retryIO { getKbCategoriesRequest(kbApi, subdomain) }.a()

    suspend fun signInKb(
        token: String
    ) = retryIO { signInKbRequest(kbApi, token) }

    /**
     * This is the only call that uses botApi.
     */
    suspend fun parseUrlAsync(
        link: String
    ) = retryIO { parseUrlAsyncRequest(botApi, link) }

    suspend fun registerDevice(
        deviceBody: NDeviceOut
    ) = retryIO { registerDeviceRequest(apiDevice, deviceBody) }

    suspend fun loadApplication(
        fetchChatsCount: Int
    ) = retryIO { loadApplicationRequest(apiProduct, fetchChatsCount) }

}
