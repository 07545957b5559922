/*
 * Bridges a socket.io connection to a Kotlin event stream: payloads from subscribed topics are
 * logged, decoded with Gson and republished as SocketEvent values on the shared flow events, which
 * callers collect. Topic names are built from accountId, customerId and applicationId at the
 * moment each subscribe or on... method runs, so those fields must be set first, and later changes
 * do not rename topics already subscribed. The socket is assigned from outside through
 * messagingSocket or its alias socket, and the subscribe methods return early without it. Read
 * receipts go through ReadMessagesHandler, which batches message ids per chat before
 * onMessagesRead emits them.
 */
package com.synevik.library.repository.socket

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.socket.SocketTyping
import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import com.synevik.library.repository.models.socket.new_api.MessagesSocketDeleted
import com.synevik.library.repository.models.socket.new_api.SChatChanged
import com.synevik.library.repository.models.socket.new_api.SSettings
import com.synevik.library.repository.models.socket.new_api.SUnreadChatsCount
import com.synevik.library.repository.models.socket.new_api.SUnreadMessagesCount
import com.synevik.library.repository.models.socket.new_api.application.SApplicationSettings
import com.synevik.library.repository.models.socket.new_api.onliner.SUserChanged
import com.synevik.library.repository.remote.helpers.ReadMessagesHandler
import com.synevik.library.utils.logger.HcLogger
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Acts as its own CoroutineScope, which the Org... listeners receive as scope. It is also the
 * ReadMessagesHandler listener that it passes to the handler at construction.
 */
class SocketRepository(
    val gson: Gson,
    val logger: HcLogger
) : ReadMessagesHandler.Listener, CoroutineScope {

    /**
     * Set from outside. Every emit, on and off in this class goes through it, and a null value
     * turns those calls into no-ops or early returns.
     */
    var messagingSocket: Socket? = null
    /**
     * Read here only by the diagnostic line in isConnected.
     */
    var initCount = 0
    var initialized = false
    private val readMessagesHandler = ReadMessagesHandler(this)

    /**
     * Has no replay and no buffer. emit suspends until every current collector has taken the
     * event, and an event emitted while nothing is collecting is lost.
     */
    private val mutableEvents = MutableSharedFlow<SocketEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Stays -1 until assigned. The number is written verbatim into customer-scoped topic names
     * when they are built.
     */
    var customerId: Int = -1
    var chatId: Int = -1
    var authToken: String? = null
    var accountId: String? = null

    // Repository.initSocket and subscribeToEvents set up the socket under these names.
    var socket: Socket? by this::messagingSocket
    var domain: String? by this::accountId
    var userId: Int by this::customerId
    var token: String? by this::authToken
    /**
     * isInitialized and initialized would otherwise both compile to a JVM setter named
     * setInitialized, so this renames the alias's setter.
     */
    @set:JvmName("setSocketInitialized")
    var isInitialized: Boolean by this::initialized
    /**
     * Used only in the application-settings topic built by onApplicationChanged, and stays -1
     * until assigned.
     */
    var applicationId: Int = -1

    /** 0 without a socket, 1 while it connects, 2 once connected. */
    val connectionState: Int
        get() = when {
            // connected() is tested first because a connected socket also reports isActive, which
            // would otherwise map it to 1.
            messagingSocket?.connected() == true -> 2
            messagingSocket?.isActive == true -> 1
            else -> 0
        }

    /**
     * Every value published on events. Broadcast topics reuse NewMessage, GotNewChat, ChatChanged
     * and ChatDeleted, so collectors cannot tell them apart from the direct-chat topics.
     */
    sealed class SocketEvent {
        class ChatsUnreadChanged(val unreadChatsCount: SUnreadChatsCount) : SocketEvent()
        class ChatMessagesUnreadChanged(val unreadMessagesCount: SUnreadMessagesCount) :
            SocketEvent()

        class NewMessage(val message: NMessage) : SocketEvent()
        class TypingMessage(val customer: NCustomer?) : SocketEvent()
        class GotNewChat(val newChat: NChatData) : SocketEvent()
        class ChatChanged(val chatChanged: SChatChanged) : SocketEvent()
        class ChatDeleted(val deletedChat: NChatData) : SocketEvent()
        class MessageDeleted(val deletedMessages: MessagesSocketDeleted) :
            SocketEvent()

        class MessageChanged(val messageEdit: MessageSocketEdit?) : SocketEvent()
        class MessagesRead(val chatId: Int, val messagesIds: ArrayList<Int>) : SocketEvent()
        class TeamEnabled(val settings: SSettings) : SocketEvent()
        class TeamOnline(val settings: SSettings) : SocketEvent()
        class CustomerChanged(val customer: SUserChanged) : SocketEvent()
        class AgentOnline(val userChanged: SUserChanged) : SocketEvent()
        class SettingsChanged(val settings: SApplicationSettings) : SocketEvent()
        data object Logout : SocketEvent()
        data object Idle : SocketEvent()
    }

    /**
     * Each call launches its own coroutine, so emitEvent never suspends the caller, and two calls
     * in quick succession may reach collectors in either order.
     */
    fun emitEvent(event: SocketEvent) {
        launch {
            logger.d(LOG_TAG, "emitEvent: ${event.javaClass.simpleName}")
            mutableEvents.emit(event)
        }
    }

    /**
     * Logs the init counters alongside the result for diagnostics. checkConnection and
     * isInternetAvailable both delegate here.
     */
    fun isConnected(): Boolean {
        logger.d(
            LOG_TAG,
            "init count: $initCount\nisInitialized: $initialized\nmessagingSocket connected: ${messagingSocket?.connected()}\n"
        )
        return messagingSocket?.connected() == true
    }

    /**
     * For example, subscriptionPayload("agent[7].changed") gives {"event_id":"agent[7].changed"},
     * which is the body used for both subscribe and unsubscribe.
     */
    fun subscriptionPayload(eventName: String): JSONObject =
        JSONObject(mapOf("event_id" to eventName))

    // Replaces any previous listener for the topic, asks the server to subscribe to it
    // and hands every received payload to onMessage.
    private inline fun Socket.subscribe(
        eventName: String,
        crossinline onMessage: (String) -> Unit
    ) {
        // Dropping the earlier listener first stops a repeated subscribeOnMessageEvents from
        // attaching a second handler, which would emit each event twice.
        if (hasListeners(eventName)) off(eventName)
        on(eventName, object : Emitter.Listener {
            override fun call(vararg args: Any?) {
                // A message with no arguments is logged and never reaches onMessage.
                if (args.isEmpty()) {
                    logger.d(LOG_TAG, "$eventName: can't retrieve message")
                    return
                }
                val message = args[0].toString()
                logger.d(LOG_TAG, "$eventName: $message")
                onMessage(message)
            }
        })
        // The listener is attached before the subscribe request is emitted, so it is already in
        // place when messages for this topic start arriving.
        emit("subscribe", subscriptionPayload(eventName))
        logger.d(LOG_TAG, "subscribed: $eventName")
    }

    fun checkConnection(): Boolean = isConnected()

    /** The socket is the library's view of the network. */
    fun isInternetAvailable(): Boolean = isConnected()

    /**
     * Each on... method below builds a new listener object per call and runs its call immediately,
     * rather than registering it on the socket.
     */
    fun onConnect() = MessagingConnectListener(this, 0).call()

    fun onConnectError() = MessagingConnectListener(this, 1).call()

    fun onReconnect(socket: Socket) = ReconnectListener(socket, this).call()

    /**
     * The topic string is used only in the listener's log lines, and nothing is subscribed here.
     */
    fun onChatEnabledChanged(args: Array<out Any?>) =
        OrgTeamEnabledListener(this, "organization[$accountId].chat_enabled.changed", this).call(*args)

    fun onTeamOnlineChanged(args: Array<out Any?>) =
        OrgTeamOnlineListener(this, "organization[$accountId].team_online.changed", this).call(*args)

    fun onApplicationChanged(args: Array<out Any?>) =
        OrgSettingsChangedListener(this, "application[$accountId][android][$applicationId].changed", this).call(*args)

    fun onCustomerChanged(args: Array<out Any?>) =
        OrgCustomerChangedListener(this, "customer[$accountId][$customerId].changed", this).call(*args)

    fun onCustomerLogout(args: Array<out Any?>) =
        OrgCustomerLogoutListener(this, "customer[$accountId][$customerId].logout", this).call(*args)

    /** Tells the server the customer has the chat open, so its messages count as read there. */
    fun notifyChatOpened(chatId: Int) {
        // The chat id is stored even when there is no socket, in which case the emit is skipped.
        this.chatId = chatId
        messagingSocket?.emit("chat_opened", JSONObject(mapOf("chat" to chatId)))
    }

    /**
     * Reverses subscribeForTypingEvents for the same customer id: it removes the local listener
     * and sends unsubscribe with the same topic payload.
     */
    fun unsubscribeFromTypingEvents(typingCustomerId: Int) {
        val eventName = "typingInsight[$accountId][$typingCustomerId]"
        messagingSocket?.off(eventName)
        messagingSocket?.emit("unsubscribe", subscriptionPayload(eventName))
    }

    fun subscribeOnMessageEvents() {
        val socket = messagingSocket ?: return

        // For example, accountId "a1" and customerId 12 give chat[a1][12].unreadMessagesCount. All
        // topics below follow this pattern except the account-wide agent topic.
        val unreadMessagesCountEvent = "chat[$accountId][$customerId].unreadMessagesCount"
        socket.subscribe(unreadMessagesCountEvent) {
            val message = gson.fromJson<SUnreadMessagesCount>(
                it,
                object : TypeToken<SUnreadMessagesCount>() {}.type
            )
            emitEvent(SocketEvent.ChatMessagesUnreadChanged(message))
        }

        val unreadChatsCountEvent = "navCounters[$accountId][$customerId].changed"
        socket.subscribe(unreadChatsCountEvent) {
            val message = gson.fromJson<SUnreadChatsCount>(
                it,
                object : TypeToken<SUnreadChatsCount>() {}.type
            )
            emitEvent(SocketEvent.ChatsUnreadChanged(message))
        }

        val newMessageEvent = "message[$accountId][$customerId].added"
        socket.subscribe(newMessageEvent) {
            val message = gson.fromJson<NMessage>(it, object : TypeToken<NMessage>() {}.type)
            emitEvent(SocketEvent.NewMessage(message))
        }

        val messageChangedEvent = "message[$accountId][$customerId].changed"
        socket.subscribe(messageChangedEvent) {
            val editedMessages = gson.fromJson<MessageSocketEdit>(
                it,
                object : TypeToken<MessageSocketEdit>() {}.type
            )
            if (editedMessages.isRead) {
                // Read ids are collected per chat and delivered together after a delay
                val editedChatId = editedMessages.chat
                val messageId = editedMessages.id
                // pendingRunnables is keyed by chat id, so reads in different chats keep separate
                // batches. A missing entry gets a new IdsRunnable, which is stored before use.
                val runnables = readMessagesHandler.pendingRunnables
                val runnable = runnables.get(editedChatId)
                    ?: ReadMessagesHandler.IdsRunnable(
                        editedChatId,
                        readMessagesHandler.socketRepository,
                        readMessagesHandler.removeItselfCallback
                    ).also { created -> runnables.put(editedChatId, created) }
                runnable.ids.add(messageId)
                val handler = readMessagesHandler.handler
                // Removing and re-posting restarts the delay. If message 5 is read at 0 ms and
                // message 6 at 300 ms with a delayMs of 500, the runnable runs once, near 800 ms,
                // holding both ids.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, readMessagesHandler.delayMs)
            } else emitEvent(SocketEvent.MessageChanged(editedMessages))
        }

        val messageDeletedEvent = "message[$accountId][$customerId].deleted"
        socket.subscribe(messageDeletedEvent) {
            val deletedMessages = gson.fromJson<MessagesSocketDeleted>(
                it,
                object : TypeToken<MessagesSocketDeleted>() {}.type
            )
            val messageDeleted = SocketEvent.MessageDeleted(deletedMessages)
            emitEvent(messageDeleted)
        }

        val newChatEvent = "chat[$accountId][$customerId].added"
        socket.subscribe(newChatEvent) {
            val chat = gson.fromJson<NChatData>(it, object : TypeToken<NChatData>() {}.type)
            val newChat = SocketEvent.GotNewChat(chat)
            emitEvent(newChat)
        }

        val chatChangedEvent = "chat[$accountId][$customerId].changed"
        socket.subscribe(chatChangedEvent) {
            val chat = gson.fromJson<SChatChanged>(it, object : TypeToken<SChatChanged>() {}.type)
            val chatChanged = SocketEvent.ChatChanged(chat)
            emitEvent(chatChanged)
        }

        val chatDeletedEvent = "chat[$accountId][$customerId].deleted"
        socket.subscribe(chatDeletedEvent) {
            val deletedChat = gson.fromJson<NChatData>(it, object : TypeToken<NChatData>() {}.type)
            emitEvent(SocketEvent.ChatDeleted(deletedChat))
        }

        val broadcastMessageAddedEvent = "broadcastMessage[$accountId][$customerId].added"
        socket.subscribe(broadcastMessageAddedEvent) {
            val message = gson.fromJson<NMessage>(
                it,
                object : TypeToken<NMessage>() {}.type
            )
            val newMessage = SocketEvent.NewMessage(message)
            emitEvent(newMessage)
        }

        val broadcastChatChangedEvent = "broadcastChat[$accountId][$customerId].changed"
        socket.subscribe(broadcastChatChangedEvent) {
            val broadcastChat = gson.fromJson<SChatChanged>(
                it,
                object : TypeToken<SChatChanged>() {}.type
            )
            emitEvent(SocketEvent.ChatChanged(broadcastChat))
        }

        val broadcastChatCreatedEvent = "broadcastChat[$accountId][$customerId].added"
        socket.subscribe(broadcastChatCreatedEvent) {
            val broadcastChat = gson.fromJson<NChatData>(
                it,
                object : TypeToken<NChatData>() {}.type
            )
            val newChat = SocketEvent.GotNewChat(broadcastChat)
            emitEvent(newChat)
        }

        val broadcastChatDeletedEvent = "broadcastChat[$accountId][$customerId].deleted"
        socket.subscribe(broadcastChatDeletedEvent) {
            val broadcastChat = gson.fromJson<NChatData>(
                it,
                object : TypeToken<NChatData>() {}.type
            )
            emitEvent(SocketEvent.ChatDeleted(broadcastChat))
        }

        // Keyed by account only, so agent changes for the whole account arrive here regardless of
        // customerId.
        val agentOnlineEvent = "agent[$accountId].changed"
        socket.subscribe(agentOnlineEvent) {
            val onlineEvent = gson.fromJson<SUserChanged>(
                it,
                object : TypeToken<SUserChanged>() {}.type
            )
            emitEvent(SocketEvent.AgentOnline(onlineEvent))
        }

    }

    /**
     * Receives the batches that ReadMessagesHandler delivers, as the listener it was constructed
     * with, and republishes each batch as one MessagesRead event.
     */
    override fun onMessagesRead(chatId: Int, ids: ArrayList<Int>) {
        emitEvent(SocketEvent.MessagesRead(chatId, ids))
    }

    fun subscribeForTypingEvents(typingCustomerId: Int) {
        val socket = messagingSocket
        if (socket == null) {
            logger.e(LOG_TAG, "subscribeForTypingEvents: socket is null")
            return
        }

        val logger = logger

        logger.d(LOG_TAG, "subscribeForTypingEvents: $typingCustomerId")
        messagingSocket?.subscribe("typingInsight[$accountId][$typingCustomerId]") {
            // Only payloads whose top-level object has a user key are decoded, and then the whole
            // object, not just user, goes to Gson as SocketTyping. For example, {"user":{...}}
            // passes while {} is dropped, and a non-object payload makes asJsonObject throw.
            val json = JsonParser.parseString(it)
            val objWithTypeJson = json.asJsonObject
            val containsUser = objWithTypeJson.has("user")
            val userJson = if (containsUser) objWithTypeJson.toString() else null
            if (userJson == null) return@subscribe
            val customerTokenType = object : TypeToken<SocketTyping>() {}.type
            val socketTyping = gson.fromJson<SocketTyping>(userJson, customerTokenType)
            // A decoded typing payload with a null customer emits nothing.
            socketTyping
                .customer
                ?.let { user ->
                    val typingMessage = SocketEvent.TypingMessage(user)
                    emitEvent(typingMessage)
                }
        }
    }

    /**
     * The getter runs on every access, so each launch here gets a new SupervisorJob on
     * Dispatchers.IO, and a failure in one event's coroutine is not tied to the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    companion object {
        private const val LOG_TAG = "HCSocketRepository"
    }
}
