/*
 * Combines the domain, token, customer and settings stores, Room storage, the remote API and a
 * socket.io connection into one facade for chat and knowledge-base work. initSocket saves the
 * token and user id in SocketRepository, builds a connection when none is live, and calls
 * subscribeToEvents to forward organization, application and customer channel events to
 * SocketRepository handlers. Knowledge-base calls read the locale from settings, fetch remote data
 * and map it; ratings and article views are also kept in Room. The chat-creation threshold keeps a
 * window start in settings: setChatsCreationThresholdCount opens the window and
 * getChatCreationThreshold counts chats inside it or clears it.
 */
package com.synevik.library.repository

import com.synevik.library.core.options.HCOptions
import com.synevik.library.di.rootPackageName
import com.synevik.library.repository.models.mappers.categories.KbCategoriesListMapper
import com.synevik.library.repository.models.mappers.categories.KbCategoryMapper
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.kb.articles.KbArticleMapper
import com.synevik.library.repository.models.mappers.kb.config.NKbConfigToKbConfigMapper
import com.synevik.library.repository.models.mappers.search.KbSearchMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.HcStorageRepository
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.AdvancedSettingsRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.ui.models.chat.ChatCreationThreshold
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.knowledge_base.KbArticle
import com.synevik.library.ui.models.url.ParsedUrl
import com.synevik.library.utils.extensions.formatDate
import com.synevik.library.utils.extensions.getInitials
import com.synevik.library.utils.logger.HcLogger
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URL

/**
 * Log tag for the chat-creation threshold messages written by getChatCreationThreshold.
 */
private const val TAG = "ChatsThresholdWarden"

class Repository(
    val domainRepository: DomainRepository,
    val remoteRepository: RemoteRepository,
    val secureRepository: SecureRepository,
    val customerRepository: CustomerRepository,
    val settingsRepository: SettingsRepository,
    private val advancedSettingsRepository: AdvancedSettingsRepository,
    val socketRepository: SocketRepository,
    val memoryRepository: InMemoryRepository,
    val storageRepository: HcStorageRepository,
    private val chatInfoMapper: NChatDataToChatInfoMapper,
    private val logger: HcLogger
) {

    /** A customer exists once the device is registered and holds its token. */
    val isUserCreated: Boolean
        get() = secureRepository.getToken() != null

    /**
     * Does nothing without a stored domain. It writes domain and application id into
     * SocketRepository before it looks at the socket, so initSocket can build its URL from them
     * even when no socket exists yet.
     */
    fun subscribeToEvents() {
        val domain = domainRepository.get()
        // -1 stands for a missing registration and is still used in the application channel name.
        val appId = secureRepository.getRegistrationData()?.id ?: -1
        if (domain == null) return
        socketRepository.domain = domain
        socketRepository.applicationId = appId

        // Organization and application channels depend only on domain and application id; the
        // customer block below also uses the userId set in initSocket.
        socketRepository.socket?.let { socket ->
            subscribeChannel(socket, "organization[" + socketRepository.domain + "].chat_enabled.changed") { args ->
                socketRepository.onChatEnabledChanged(args)
            }
            subscribeChannel(socket, "organization[" + socketRepository.domain + "].team_online.changed") { args ->
                socketRepository.onTeamOnlineChanged(args)
            }
            subscribeChannel(
                socket,
                "application[" + socketRepository.domain + "][android][" + socketRepository.applicationId + "].changed"
            ) { args ->
                socketRepository.onApplicationChanged(args)
            }
        }
        socketRepository.socket?.let { socket ->
            subscribeChannel(
                socket,
                "customer[" + socketRepository.domain + "][" + socketRepository.userId + "].changed"
            ) { args ->
                socketRepository.onCustomerChanged(args)
            }
            subscribeChannel(
                socket,
                "customer[" + socketRepository.domain + "][" + socketRepository.userId + "].logout"
            ) { args ->
                socketRepository.onCustomerLogout(args)
            }
        }
    }

    // Replaces any previous listener of the channel and asks the server to subscribe to it
    private fun subscribeChannel(socket: Socket, channel: String, listener: Emitter.Listener) {
        // off(channel) drops every listener on the channel, so calling this again replaces the
        // handler rather than running it twice for each event.
        if (socket.hasListeners(channel)) {
            socket.off(channel)
        }
        // The server-side subscription is requested before the local listener is attached.
        socket.emit("subscribe", socketRepository.subscriptionPayload(channel))
        socket.on(channel, listener)
        socketRepository.logger.log("HCSocketRepository", "subscribed: $channel")
    }

    fun initSocket() {
        val token = secureRepository.getToken()
        val userId = getUserId()
        socketRepository.token = token?.token
        socketRepository.userId = userId
        // Counts every call, including skipped ones, and only appears in the log.
        socketRepository.initCount++
        // Nothing to do when already initialized and connected, or when there is no user yet
        if (socketRepository.isInitialized && socketRepository.checkConnection() || socketRepository.userId == -1) {
            socketRepository.logger.log(
                "HCSocketRepository",
                "Initializing: skip init. Initializations count: " + socketRepository.initCount
            )
        } else {
            // Sets the socket's domain and application id from the stored registration
            subscribeToEvents()
            // A new socket is built only when none exists or the current one is disconnected. The
            // old socket loses its listeners and is closed first.
            val current = socketRepository.socket
            if (current == null || !current.connected()) {
                current?.off()
                current?.close()
                var socket: Socket? = null
                try {
                    // For a domain "acme", the host becomes "acme.synevik." followed by
                    // rootPackageName.
                    val url = "https://" + socketRepository.domain + ".synevik." + rootPackageName
                    val options = IO.Options()
                    options.path = "/service-socket.io"
                    // Connects through WebSocket only, on a custom socket.io path.
                    options.transports = arrayOf("websocket")
                    val newSocket = IO.socket(url, options)
                    newSocket.on("connect") { socketRepository.onConnect() }
                    newSocket.on("reconnect") { socketRepository.onReconnect(newSocket) }
                    newSocket.on("connect_error") { socketRepository.onConnectError() }
                    newSocket.connect()
                    socket = newSocket
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                socketRepository.socket = socket
                // The second call subscribes the channels on the newly built socket; the first
                // call ran against the previous socket.
                subscribeToEvents()
            }
            socketRepository.logger.log(
                "HCSocketRepository",
                "Initializing: \ndomain: " + socketRepository.domain + "\nuserId: " + socketRepository.userId +
                        "\napplicationId: " + socketRepository.applicationId
            )
            socketRepository.checkConnection()
            // Set after every pass that is not skipped, whether or not a socket was built.
            socketRepository.isInitialized = true
        }
    }

    /**
     * Returns null when the feature is off, the input is empty or negative, or the stored limits
     * are not positive. Otherwise it returns the chats over the limit and the milliseconds left in
     * the window, but only when the limit is reached inside the window.
     */
    fun getChatCreationThreshold(threadId: Long, customerChatsCreationTime: List<Long>): ChatCreationThreshold? {
        if (!settingsRepository.chatsCreationThresholdEnabled) return null
        if (threadId < 0) return null
        if (customerChatsCreationTime.isEmpty()) return null
        val maxChatsCount = settingsRepository.chatsCreationThresholdCount
        val chatsCreationThresholdTime = settingsRepository.chatsCreationThresholdTime
        if (chatsCreationThresholdTime <= 0) return null
        if (maxChatsCount <= 0) return null

        logger.log(
            TAG,
            "maxChatsCount = $maxChatsCount, chatsCreationThresholdTime = ${chatsCreationThresholdTime / 1000}s"
        )
        // When no window is running, threadId is stored as the window start. From then on it is
        // compared, as milliseconds, with the creation times and with the current time.
        var thresholdTimeStart = settingsRepository.chatsCreationThresholdTimeStart
        if (thresholdTimeStart <= 0L) {
            settingsRepository.setChatsCreationThresholdTimeStart(threadId)
            thresholdTimeStart = threadId
        }

        // Example: max 3, window 60000 ms, start at 1000, now 31000, times [1000, 5000, 20000,
        // 25000]. The count is 4 and the difference is 30000, so the result is
        // ChatCreationThreshold(1, 30000).
        val chatsCountInTimeInterval = customerChatsCreationTime
            .filter { it >= thresholdTimeStart }
            .size

        val creationDiffMillis = System.currentTimeMillis() - thresholdTimeStart

        logger.log(
            TAG, "diff: ${creationDiffMillis / 1000}s, chats count: $chatsCountInTimeInterval, time: " +
                    "[${customerChatsCreationTime.joinToString { it.formatDate("hh:mm:ss dd:MM ") }}]"
        )

        if (creationDiffMillis < chatsCreationThresholdTime && chatsCountInTimeInterval >= maxChatsCount) {
            logger.log(TAG, "timer stared for ${(chatsCreationThresholdTime - creationDiffMillis) / 1000}s")
            return ChatCreationThreshold(
                chatsCountInTimeInterval - maxChatsCount,
                chatsCreationThresholdTime - creationDiffMillis
            )
        } else if (creationDiffMillis > chatsCreationThresholdTime) {
            logger.log(TAG, "threshold cleared 'cause creationDiffMillis = ${creationDiffMillis / 1000}s and chatsCreationThresholdTime = ${chatsCreationThresholdTime / 1000}s")
            settingsRepository.setChatsCreationThresholdTimeStart(null)
        }

        return null
    }

    /**
     * The locale is chosen the same way as in getKbArticle's rating lookup. Any exception, remote
     * or Room, gives false.
     */
    suspend fun rateArticle(articleId: Int, type: Int, isLocalized: Boolean): Boolean = try {
        val locale = if (isLocalized) settingsRepository.kbLocale else settingsRepository.kbLocalePrimary
        val ratingId = storageRepository.roomRepository.database.getKbDao()
            .getRatingId(articleId, storageRepository.pendingIndex, locale) ?: -1
        // Falls back to the local id when the response has no data.
        val id = remoteRepository.rateArticle(articleId, type, locale, ratingId).data?.id ?: ratingId
        val customerId = getUserId()
        val history = DRatingHistory(locale, id, articleId, type, customerId)
        // The stored row is keyed by pendingIndex, the same key used for the lookup above, not by
        // the user id.
        history.customerId = storageRepository.pendingIndex
        storageRepository.roomRepository.database.getKbDao().insertRating(history)
        true
    } catch (e: Exception) {
        false
    }

    suspend fun loadChat(chatId: Int, isBroadcast: Boolean) = run {
        val response = if (!isBroadcast) remoteRepository.getChat(chatId) else remoteRepository.getBroadcastChat(chatId)
        // Throws when the response has no data.
        chatInfoMapper.mapSuspend(response.data!!)
    }

    suspend fun parseUrl(urlString: String): ParsedUrl {
        val remote = remoteRepository.parseUrlAsync(urlString)
        val data = remote.data
        // A type value with no matching entry is treated as UNKNOWN.
        val type = ParsedUrl.Type.entries.firstOrNull { it.value == data.type } ?: ParsedUrl.Type.UNKNOWN
        return when (type) {
            ParsedUrl.Type.ARTICLE -> {
                // Throws MalformedURLException for an invalid URL. The result keeps the host part
                // before the first dot, e.g. "example.synevik.com" gives "example".
                val host = URL(urlString).host
                ParsedUrl(urlString, type, data.id, host.substringBefore("."))
            }
            ParsedUrl.Type.UNKNOWN -> ParsedUrl(urlString, ParsedUrl.Type.UNKNOWN, null, null)
        }
    }

    suspend fun getKbCategories() = run {
        val locale = settingsRepository.kbLocale
        val response = remoteRepository.getKbCategories(locale)
        KbCategoriesListMapper(locale).mapCategories(response)
    }

    /**
     * Negative ids are ignored, so the stored last chat and its broadcast flag stay unchanged.
     */
    fun updateCustomerState(id: Int, isBroadcast: Boolean) {
        if (id < 0) return
        customerRepository.lastChat = id
        customerRepository.isLastChatBroadcast = isBroadcast
    }

    suspend fun getKbArticle(id: Int): KbArticle {
        val s = settingsRepository.kbLocale
        val article = remoteRepository.getKbArticle(id, s)
        val kbArticle = KbArticleMapper(settingsRepository.kbLocale).map(article)

        // The rating is looked up in the locale that rateArticle uses for the same localized flag,
        // so a saved rating is found again. It is null when no row exists.
        val t = if (kbArticle.isLocalized) {
            settingsRepository.kbLocale
        } else {
            settingsRepository.kbLocalePrimary
        }
        kbArticle.rating = storageRepository.roomRepository.database.getKbDao()
            .getRating(id, storageRepository.pendingIndex, t)
            ?.type

        return kbArticle
    }

    suspend fun searchKb(query: String) = run {
        val locale = settingsRepository.kbLocale
        KbSearchMapper(locale).map(remoteRepository.search(query, locale))
    }

    /**
     * Throws NoSuchElementException when no language is marked primary. Later knowledge-base calls
     * read the kbLocale and kbLocalePrimary set here.
     */
    suspend fun getKnowledgeBaseConfig() = run {
        val response = remoteRepository.getKnowledgeBaseConfig()
        val primary = response.languages.first { it.primary }.langTag
        val locale = settingsRepository.kbLocale
        // A blank locale, or one missing from the server's list, is replaced by the primary one.
        // For example, a saved "de" with languages en (primary) and fr becomes "en".
        if (locale.isBlank()) {
            settingsRepository.kbLocale = primary
        } else {
            val codes = response.languages.map { it.langTag }
            if (locale !in codes) {
                settingsRepository.kbLocale = primary
            }
        }
        settingsRepository.kbLocalePrimary = primary
        NKbConfigToKbConfigMapper().map(response)
    }

    suspend fun getKbArticlePreview(id: Int): KbOutModel {
        // Default options are used when none are stored, so the localized-preview flag always has
        // a value.
        val options = settingsRepository.options ?: HCOptions.getDefault()
        val locale = when {
            options.isArticlesLocalizedPreviewEnabled() -> settingsRepository.kbLocale
            else -> settingsRepository.kbLocalePrimary
        }
        val response = remoteRepository.getKbArticlePreview(id, locale)
        return KbOutModel(response.title, id, 8, response.slug)
    }

    suspend fun updateArticleViewers(id: Int, isLocalized: Boolean) {
        val locale = when {
            isLocalized -> settingsRepository.kbLocale
            else -> settingsRepository.kbLocalePrimary
        }
        // Viewer rows are keyed by the user id, unlike rating rows, which use pendingIndex.
        val customerId = getUserId()
        val viewerId = storageRepository.roomRepository.database.getKbDao()
            .getViewerId(id, customerId, locale)

        // Views are sent only once per article, customer and locale. The remote call comes
        // before the insert, so a failed call records nothing and is retried next time.
        if (viewerId != null) return
        remoteRepository.kbApi.updateArticleViewers(locale, id)
        val history = DViewingHistory(0, id, customerId, locale)
        storageRepository.roomRepository.database.getKbDao().insertViewer(history)
    }

    suspend fun signInKb(token: String) {
        val userJson = remoteRepository.signInKb(token)
        // The user returned by the sign-in call is kept in secure storage.
        secureRepository.currentUser = userJson
    }

    suspend fun getKbCategory(id: Int) = run {
        val locale = settingsRepository.kbLocale
        val category = remoteRepository.getKbCategory(id, locale)
        KbCategoryMapper(settingsRepository.kbLocale).map(category)
    }

    /**
     * -1 means there is no customer; initSocket and isLoggedIn check for it.
     */
    fun getUserId(): Int = customerRepository.userId ?: -1

    /**
     * Returns null without a stored user. A missing name becomes an empty string, and the initials
     * are built from it.
     */
    fun getCurrentUserModel(): HcUserModel? = customerRepository.user?.let {
        HcUserModel().apply {
            serverId = it.serverId
            val userName = it.name ?: ""
            name = userName
            initials = userName.getInitials()
            email = it.email
        }
    }

    /**
     * A message that went to a new chat opens the chat-creation threshold window when none is
     * running.
     */
    fun setChatsCreationThresholdCount(messageId: Int, inExistingChat: Boolean) {
        if (inExistingChat || !settingsRepository.chatsCreationThresholdEnabled) return
        // A running window is not moved by later messages; it is cleared only by
        // getChatCreationThreshold once it expires.
        if (settingsRepository.chatsCreationThresholdTimeStart <= 0L) {
            settingsRepository.setChatsCreationThresholdTimeStart(System.currentTimeMillis())
        }
    }

    fun isLoggedIn(): Boolean {
        // Both the user id and the device id must be known, neither equal to -1.
        return getUserId() != -1 && customerRepository.deviceId != -1
    }
}
