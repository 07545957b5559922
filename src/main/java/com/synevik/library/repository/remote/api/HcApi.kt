/*
 * Declares the organization's chat endpoints as suspending Retrofit calls. They cover chats and
 * their messages, uploads, the opened, clicked, replied and viewed marks for automatic, manual and
 * broadcast messages, and device, customer and application requests. Calls that decode a body
 * throw on a non-success status, while those returning Response<Unit> give the status to the
 * caller to check. Ordinary chats and broadcast chats use parallel path families, so the caller
 * picks the family by chat kind. Map parameters carry @JvmSuppressWildcards because Retrofit
 * rejects the wildcard types Kotlin would otherwise emit for Map<String, Any>.
 */
package com.synevik.library.repository.remote.api

import com.synevik.library.repository.models.remote.application.NApplicationResponse
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatResponse
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatsResponse
import com.synevik.library.repository.models.remote.chats.unread.HUnreadChatsCount
import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.departments.NDepartmentsResponse
import com.synevik.library.repository.models.remote.device.new_api.NDeviceResponse
import com.synevik.library.repository.models.remote.messages.NMessageResponse
import com.synevik.library.repository.models.remote.messages.NMessagesResponse
import com.synevik.library.repository.models.remote.messages.NUploadedFile
import com.synevik.library.repository.remote.messages.model.ChatOutModel
import com.synevik.library.repository.remote.messages.model.MessageSendModel
import com.synevik.library.repository.remote.messages.model.MessageUpdateModel
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The chat API of an organization (https://<organization>.synevik.<host>/api/).
 */
interface HcApi {
    // ---- chats and messages

    @GET("api/chats/{id}")
    suspend fun getChatAsync(@Path("id") chatId: Int): NChatResponse

    /**
     * Returns the same response type as getChatAsync, read from the broadcast-chat path.
     */
    @GET("api/broadcast-chats/{id}")
    suspend fun getBroadcastChatAsync(@Path("id") chatId: Int): NChatResponse

    /**
     * Each entry of the caller's map becomes one query pair.
     */
    @GET("api/chats/{id}/messages")
    suspend fun getChatMessagesAsync(
        @Path("id") chatId: Int,
        @QueryMap params: @JvmSuppressWildcards Map<String, Any?>?,
    ): NMessagesResponse

    /**
     * Broadcast counterpart of getChatMessagesAsync, decoding the same NMessagesResponse.
     */
    @GET("api/broadcast-chats/{id}/messages")
    suspend fun getBroadcastChatMessagesAsync(
        @Path("id") chatId: Int,
        @QueryMap params: @JvmSuppressWildcards Map<String, Any>?,
    ): NMessagesResponse

    /**
     * Sends the map as a JSON body; only the status comes back.
     */
    @PUT("api/chats/{id}")
    suspend fun updateChatAsync(
        @Path("id") chatId: Int,
        @Body params: @JvmSuppressWildcards Map<String, Any>,
    ): Response<Unit>

    /**
     * Marks the chat read; a failing status returns as a Response instead of throwing.
     */
    @POST("api/chats/{id}/read")
    suspend fun readChatAsync(@Path("id") chatId: Int): Response<Unit>

    /**
     * Read mark for a broadcast chat.
     */
    @POST("api/broadcast-chats/{id}/read")
    suspend fun readBroadcastChatAsync(@Path("id") chatId: Int): Response<Unit>

    /**
     * Each filter entry becomes a query pair on the chat list request.
     */
    @GET("api/chats")
    suspend fun searchChatsAsync(@QueryMap filters: @JvmSuppressWildcards Map<String, Any>): NChatsResponse

    /**
     * Fetches the total of unread chats in its own response type.
     */
    @GET("api/chats/unread")
    suspend fun getUnreadChatsCountAsync(): HUnreadChatsCount

    /**
     * Creates a chat and its first message in one request; ChatOutModel carries the message and
     * the department by name or id.
     */
    @POST("api/chats")
    suspend fun createChatAsync(@Body chat: ChatOutModel): NChatResponse

    /**
     * Posts to an existing chat; the stored message comes back under data.
     */
    @POST("api/chats/{id}/messages")
    suspend fun sendMessageAsync(
        @Path("id") chatId: Int,
        @Body message: MessageSendModel,
    ): NMessageResponse

    /**
     * Both ids go in the path, and the body carries the changed message.
     */
    @PUT("api/chats/{chatId}/messages/{id}")
    suspend fun updateMessageAsync(
        @Path("chatId") chatId: Int,
        @Path("id") messageId: Int,
        @Body message: MessageUpdateModel,
    ): NMessageResponse

    /**
     * Replies to a broadcast chat with a JSON map body and returns the chat.
     */
    @POST("api/broadcast-chats/{id}/reply")
    suspend fun replyBroadcastChatAsync(
        @Path("id") chatId: Int,
        @Body body: @JvmSuppressWildcards Map<String, Any>,
    ): NChatResponse

    @Multipart
    @POST("api/files")
    suspend fun uploadFileAsync(@Part file: MultipartBody.Part): NUploadedFile

    // ---- automatic and manual messages, broadcasts

    @POST("api/auto-messages/{chatId}/opened")
    suspend fun openAutoMessageAsync(@Path("chatId") chatId: Int): Response<Unit>

    /**
     * Auto-message marks are keyed by chat id.
     */
    @POST("api/auto-messages/{chatId}/clicked")
    suspend fun setAutoMessageClickedAsync(@Path("chatId") chatId: Int): Response<Unit>

    /**
     * Replied mark, also keyed by chat id.
     */
    @POST("api/auto-messages/{chatId}/replied")
    suspend fun setAutoMessageRepliedAsync(@Path("chatId") chatId: Int): Response<Unit>

    /**
     * Manual-message marks are keyed by message id, unlike the auto-message marks.
     */
    @POST("api/manual-messages/{id}/opened")
    suspend fun openManualMessageAsync(@Path("id") messageId: Int): Response<Unit>

    /**
     * Clicked mark for a manual message.
     */
    @POST("api/manual-messages/{id}/clicked")
    suspend fun setManualMessageClickedAsync(@Path("id") messageId: Int): Response<Unit>

    /**
     * Replied mark for a manual message.
     */
    @POST("api/manual-messages/{id}/replied")
    suspend fun setManualMessageRepliedAsync(@Path("id") messageId: Int): Response<Unit>

    /**
     * Broadcast marks come in targeted and manual pairs for opened, replied and viewed; the caller
     * picks one of each pair by broadcast kind.
     */
    @POST("api/broadcasts/targeted/{id}/opened")
    suspend fun setBroadcastChatOpenedTargeted(@Path("id") id: Int): Response<Unit>

    /**
     * Manual counterpart of the targeted opened mark.
     */
    @POST("api/broadcasts/manual/{id}/opened")
    suspend fun setBroadcastChatOpenedManualChat(@Path("id") id: Int): Response<Unit>

    /**
     * Targeted replied mark.
     */
    @POST("api/broadcasts/targeted/{id}/replied")
    suspend fun setBroadcastMessageRepliedTargeted(@Path("id") id: Int): Response<Unit>

    /**
     * Manual replied mark.
     */
    @POST("api/broadcasts/manual/{id}/replied")
    suspend fun setBroadcastMessageRepliedManualChat(@Path("id") id: Int): Response<Unit>

    /**
     * Targeted viewed mark.
     */
    @POST("api/broadcasts/targeted/{id}/viewed")
    suspend fun setBroadcastMessageViewedTargeted(@Path("id") id: Int): Response<Unit>

    /**
     * Manual viewed mark.
     */
    @POST("api/broadcasts/manual/{id}/viewed")
    suspend fun setBroadcastMessageViewedManualChat(@Path("id") id: Int): Response<Unit>

    // ---- device, customer, application

    @POST("api/devices")
    suspend fun registerDeviceAsync(@Body device: NDeviceOut): NDeviceResponse

    /**
     * Updates the registered device by its id, using the same NDeviceOut body as registration.
     */
    @PUT("api/devices/{id}")
    suspend fun updateUserAsync(@Path("id") deviceId: Int, @Body device: NDeviceOut): NDeviceResponse

    /**
     * Posts a customer event as a JSON map; only the status returns.
     */
    @POST("api/customers/{id}/events")
    suspend fun customerEventAsync(
        @Path("id") customerId: Int,
        @Body params: @JvmSuppressWildcards Map<String, Any>,
    ): Response<Unit>

    /**
     * Only the status returns.
     */
    @POST("api/logout")
    suspend fun logoutAsync(): Response<Unit>

    /**
     * Only the status returns.
     */
    @POST("api/ping")
    suspend fun pingOnlineAsync(): Response<Unit>

    /**
     * Loads one application by its id.
     */
    @GET("api/applications/{id}")
    suspend fun getApplicationAsync(@Path("id") applicationId: Int): NApplicationResponse

    /**
     * Lists the departments of one application.
     */
    @GET("api/applications/{id}/departments")
    suspend fun loadDepartments(@Path("id") applicationId: Int): NDepartmentsResponse
}
