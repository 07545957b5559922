/*
 * Turns outgoing text, files and bot replies into MessageOutModel records, keeps them in a queue,
 * and runs each one through a fixed chain of send handlers. processQueue takes the message for
 * currentMessageId or the next queued one. When the device is offline it puts the message back and
 * starts a single polling coroutine, which calls processQueue again once a connection appears.
 * Handler results and failures reach observers as SendEvent values on the events flow. After every
 * chain run, the finally block calls sendCachedModel, which queues the message for
 * currentMessageId again and restarts processing.
 */
package com.synevik.library.repository.remote.messages

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.chains.BotAnswerHandler
import com.synevik.library.repository.remote.messages.chains.CheckFilesMessageHandler
import com.synevik.library.repository.remote.messages.chains.CreateChatHandler
import com.synevik.library.repository.remote.messages.chains.CreateTempMessageHandler
import com.synevik.library.repository.remote.messages.chains.DebugSendMessageModelHandler
import com.synevik.library.repository.remote.messages.chains.ReplyBroadcastChatHandler
import com.synevik.library.repository.remote.messages.chains.SdkNotifyMessageSentHandler
import com.synevik.library.repository.remote.messages.chains.SendMessageChainBuilder
import com.synevik.library.repository.remote.messages.chains.SendMessageModelHandler
import com.synevik.library.repository.remote.messages.chains.UpdateMessageModelHandler
import com.synevik.library.repository.remote.messages.chains.UploadFileHandler
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.FileUploadException
import com.synevik.library.utils.extensions.formatIsoMillis
import com.synevik.library.utils.extensions.isAuthError
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.uri.SUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope and LifecycleOwner, and passes itself to UploadFileHandler.
 */
class MessagesSender(
        private val context: Context,
        private val api: HcApi,
        private val botApi: BotApi,
        private val filesDao: FilesDao,
        private val uploadWarden: UploadWarden,
        private val messageMappers: MessageMappers,
        private val logger: HcLogger,
        private val notifyMessageSentHandler: SdkNotifyMessageSentHandler,
) : CoroutineScope, LifecycleOwner {

    /**
     * The one active network poller, read and replaced only inside synchronized blocks that lock
     * on this instance.
     */
    private var networkWaitJob: Job? = null
    /**
     * Key passed to takeMessage, which processQueue and sendCachedModel try before falling back to
     * takeNext.
     */
    private var currentMessageId: Int? = null

    interface FileDownloadProgressListener {

    }


    companion object {
    }

    /**
     * The shared queue that every send path writes to and that processQueue reads from.
     */
    val messageCache: MessageSenderCache = MessageSenderCacheImpl()

    /**
     * The getter builds a fresh SupervisorJob on each access, so every launch on this scope gets
     * its own parent job on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + SupervisorJob()

    /**
     * Fixed to "customer", so buildOutModel always writes agentId -1 and never uses the "agent"
     * fallback.
     */
    private val senderRole: String? = "customer"

    /**
     * Being a getter, this reads lifecycleRegistry only when called, after construction, even
     * though the registry is declared below.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Runs after lifecycleRegistry is initialized, because init blocks and property initializers
     * run in declaration order; it moves the owner from CREATED to STARTED.
     */
    init {
        lifecycleRegistry.markState(Lifecycle.State.CREATED)
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
    }

    /**
     * Has no replay and no extra buffer, so emit suspends until current subscribers take the
     * event, and an event emitted with no subscribers is lost.
     */
    private val eventFlow = MutableSharedFlow<SendEvent>()
    /**
     * Maps a UUID string to either a Pair of text and replyTo or an SUri; resendPending reads it.
     */
    private val pendingSources = mutableMapOf<String, Any>()
    val events: SharedFlow<SendEvent> = eventFlow.asSharedFlow()

    sealed class SendEvent() {
        class ChatCreated(val chatData: NChatData) : SendEvent()
        class TempMessageDataCreated(val tempId: Int, val message: MessageModel) : SendEvent()
        class MessagesSent(val tempId: Int, val message: MessageModel) : SendEvent()
        // processQueue fills code with the failed message's chatId, not with an HTTP status.
        class MessageError(val code: Int, val message: String) : SendEvent()
    }

    /**
     * Builds a single outgoing model; id serves as both the send time and the source of createdAt.
     * For example, chatId = null or -5 yields chatId -1 and newChat true, while chatId 12 yields
     * chatId 12 and newChat false.
     */
    fun buildOutModel(
            chatId: Int?,
            agentId: Int? = null,
            email: String? = null,
            isPrivate: Boolean = false,
            parentId: Int? = null,
            singlePartText: String? = null,
            id: Long = System.currentTimeMillis(),
            replyTo: String? = null,
            fileUri: SUri? = null,
            isAuto: Boolean = false,
            isPrivateNote: Boolean = false,
            botMeta: MessageModel.BotParameters? = null,
            optionId: MessageModel.AnswerVariant? = null,
            inputValue: String? = null,
    ): MessageOutModel {

        var botAnswer: MessageOutModel.BotAnswer? = null
        // A bot answer is attached only when bot parameters come with a chosen option or a typed
        // input.
        if (botMeta != null && (optionId != null || inputValue != null)) {
            // Picks the option-selection GraphQL mutation when an option is given, and the
            // data-collection mutation otherwise.
            var query = if (optionId != null) {
                "\n      \n      mutation(\$reply: WorkflowOptionSelectionReply!) {\n        optionSelectionReply(reply: \$reply){\n          state\n        }\n      }\n    "
            } else {
                "\n      \n      mutation(\$reply: WorkflowDataCollectionReply!) {\n        dataCollectionReply(reply: \$reply){\n          state\n        }\n      }\n    "
            }

            // The reply takes sessionId from botMeta.state and labelId from botMeta.label; replyId
            // and optionId stay null when their inputs are absent.
            botAnswer = MessageOutModel.BotAnswer()
                .query(query)
                .variables(
                        MessageOutModel.BotAnswer.Variables()
                                .reply(
                                        MessageOutModel.BotAnswer.Variables.Reply()
                                                .sessionId(botMeta.state)
                                                .replyId(inputValue)
                                                .optionId(optionId?.id)
                                                .labelId(botMeta.label)
                                )
                )
        }

        var file: MessageOutModel.File? = null
        // File name, MIME type, size and thumbnail all come from the SUri itself.
        if (fileUri != null) {
            file = MessageOutModel.File()
                .setFileName(fileUri.name)
                .setFileMime(fileUri.type)
                .setFileSize(fileUri.size)
                .setFileUrl(fileUri)
                .setThumbnail(fileUri.thumbnail)
        }

        // Visibility precedence: a replyTo makes it "email" even when private; otherwise isPrivate
        // or isPrivateNote makes it "private"; otherwise it is "message".
        return MessageOutModel()
                .setChatId(if (chatId != null && chatId >= 0) chatId else -1)
                .setTime(id)
                .setAgentId(if (senderRole == "agent" && agentId != null) agentId else -1)
                .setParentId(parentId)
                .setAuto(isAuto)
                .setReplyTo(replyTo)
                // A message without a valid chat id has to create a new chat first
                .setNewChat(chatId == null || chatId < 0)
                .setHasBotAnswer(botAnswer != null)
                .setVisibility(if (replyTo != null) "email" else if (isPrivateNote || isPrivate) "private" else "message")
                .setSenderRole(senderRole ?: "agent")
                .setCreatedAt(id.formatIsoMillis())
                .setParts(mutableListOf<MessagePart>().apply {
                    // With no text, the parts list stays empty, as it does for file-only messages.
                    if (singlePartText != null) {
                        add(MessagePart.Text(singlePartText))
                    }
                })
                .setFiles(if (file != null) listOf(file) else null)
                .setBotAnswer(botAnswer)
                .apply {
                    localId = -1
                }
    }

    /**
     * Queues a message with the file and no text, then starts processing.
     */
    fun sendFile(chatId: Int?, file: SUri, isAuto: Boolean = false) {
        val message = buildOutModel(chatId = chatId, fileUri = file, isAuto = isAuto)
        messageCache.enqueue(message)
        processQueue()
    }

    fun sendText(
            chatId: Int?,
            message: String?,
            replyTo: String? = null,
            email: String? = null,
            isPrivate: Boolean = false,
            isAuto: Boolean = false,
            parentId: Int? = null,
            agentId: Int? = null,
            isBroadcast: Boolean = false
    ) {
        // A null message queues nothing, while an empty string still goes through the split.
        if (message == null) return

        val baseId = System.currentTimeMillis()

        // Each part returned by splitSafeRegex becomes a separate message.
        val parts = message.splitSafeRegex()
        // Gives each part its own time 10 ms apart so their order is kept: with baseId 1000, three
        // parts get ids 1000, 1010 and 1020.
        val messages = parts.mapIndexed {
            index: Int,
            text: String ->

            buildOutModel(
                    chatId = chatId,
                    agentId = agentId,
                    singlePartText = text,
                    isPrivate = isPrivate,
                    isAuto = isAuto,
                    parentId = parentId,
                    email = email,
                    replyTo = replyTo,
                    id = baseId + index * 10,
            ).also { it.isBroadcast = isBroadcast }
        }

        // processQueue runs once per enqueued part rather than once per batch.
        messages.forEach {
            messageCache.enqueue(it)
            processQueue()
        }
    }

    /**
     * For a Pair, first becomes the message and second becomes replyTo, and text fills the email
     * parameter by position. For an SUri, the file is sent again. The stored entry stays in
     * pendingSources, and values of any other type are ignored.
     */
    fun resendPending(chatId: Int?, id: UUID, text: String?, isPrivate: Boolean) {
        when (val data = pendingSources[id.toString()]) {
            is Pair<*, *> -> sendText(chatId, data.first as String, data.second as String?, text, isPrivate)
        }
        when (val data = pendingSources[id.toString()]) {
            is SUri -> sendFile(chatId, data)
        }
    }

    /**
     * Takes the message for currentMessageId out of the cache, queues it again and restarts
     * processing; it does nothing if no such message is cached.
     */
    private fun sendCachedModel() {
        messageCache.takeMessage(currentMessageId)?.let {
            messageCache.enqueue(it)
            processQueue()
        }
    }

    /**
     * Returns false when there is no active network, and also when one exists but is not
     * connected.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected()
    }

    fun processQueue() {
        // Returns without doing anything when both lookups come back empty.
        val message = messageCache.takeMessage(currentMessageId)
                ?: messageCache.takeNext() ?: return

        // When offline, the message goes back into the cache. The check on networkWaitJob
        // keeps repeated calls from starting more than one poller.
        if (!isNetworkAvailable()) {
            messageCache.enqueue(message)
            synchronized(this) {
                if (networkWaitJob?.isActive != true) {
                    networkWaitJob = launch {
                        waitForNetwork()
                    }
                }
            }
            return
        }

        // The handlers are created fresh on every call, so no handler state carries from one
        // message to the next.
        val checkFilesHandler = CheckFilesMessageHandler(eventFlow, logger)
        val createTempHandler =
                CreateTempMessageHandler(
                        messageMappers.outModelMapper,
                        eventFlow,
                        uploadWarden,
                        logger
                )
        val replyBroadcastHandler =
                ReplyBroadcastChatHandler(api, eventFlow, logger)
        val createChatHandler =
                CreateChatHandler(api, eventFlow, logger)
        val botAnswerHandler =
                BotAnswerHandler(botApi, messageMappers.nMessageMapper, eventFlow, logger)
        val uploadFileHandler = UploadFileHandler(this, filesDao, uploadWarden, logger)
        val updateMessageHandler =
                UpdateMessageModelHandler(messageMappers.nMessageMapper, api, logger, eventFlow)
        val sendMessageHandler =
                SendMessageModelHandler(
                        messageMappers.nMessageMapper,
                        api,
                        logger,
                        eventFlow,
                )
        val debugSendTextHandler =
                DebugSendMessageModelHandler(
                        eventFlow,
                        messageMappers.outModelMapper,
                        logger
                )
        // handle is called only on the first appended handler; the append order checks files,
        // creates the temp message, handles reply and broadcast, creates the chat, answers the
        // bot, uploads, updates, sends and finally notifies.
        val handlerChain = SendMessageChainBuilder()
                .append(checkFilesHandler)
                .append(createTempHandler)
                .append(replyBroadcastHandler)
                .append(createChatHandler)
                .append(botAnswerHandler)
                .append(uploadFileHandler)
                .append(updateMessageHandler)
                .append(sendMessageHandler)
                .append(notifyMessageSentHandler)

        // The message was already removed from the cache before this launch, so it exists only in
        // this coroutine until a catch branch queues it again.
        launch(Dispatchers.Main) {
            try {
                handlerChain.first?.handle(message)
            } catch (e: Exception) {
                logger.e("HCMessagesSender", e)
                if (e is HttpException && e.code() == 404) {
                    // The chat is gone: queue the message again so that a new chat gets created
                    message.setNewChat(true)
                    messageCache.enqueue(message)
                } else {
                    // Auth errors and FileUploadException drop the message; every other error
                    // queues it again. All non-404 errors emit MessageError.
                    if (!e.isAuthError() && e !is FileUploadException) {
                        messageCache.enqueue(message)
                        sendCachedModel()
                    }
                    eventFlow.emit(
                            SendEvent.MessageError(
                                    message.chatId,
                                    e.localizedMessage ?: "unknown error"
                            )
                    )
                }
            } finally {
                // Runs after success and after every caught error.
                sendCachedModel()
            }
        }
    }

    /**
     * Polls every 200 ms with no initial delay. Once the network is back, it clears networkWaitJob
     * so a later offline call can start a new poller, and processes the queue.
     */
    private suspend fun waitForNetwork() {
        // Ties the polling loop to the calling coroutine, so cancelling networkWaitJob stops the
        // loop.
        coroutineScope {
            startNetworkListener(
                    initialDelay = 0L,
                    retryInterval = 200L
            ) {
                // Qualified with the outer class so it takes the same lock as processQueue; a bare
                // this here would be the coroutineScope receiver.
                synchronized(this@MessagesSender) {
                    // This callback runs inside networkWaitJob itself, so the job cancels itself.
                    // That does not stop processQueue, because it does not suspend and launches
                    // its work on the sender's own scope.
                    networkWaitJob?.cancel()
                    networkWaitJob = null
                }
                processQueue()
            }
        }
    }

    /**
     * With retryInterval zero or negative, it calls the callback once after initialDelay without
     * checking the network. Otherwise it checks first and then waits retryInterval between checks:
     * with 0 and 200, the first check is immediate and the next comes after 200 ms.
     */
    private suspend fun startNetworkListener(
            initialDelay: Long,
            retryInterval: Long,
            onNetworkAvailable: () -> Unit
    ) {
        delay(initialDelay)
        if (retryInterval <= 0) {
            onNetworkAvailable()
            return
        }
        // Leaves the loop only when a connection is found or when the enclosing job is cancelled
        // during delay.
        while (true) {
            if (isNetworkAvailable()) {
                SyneVikLogger.i("HCMessagesSender", "has network")
                onNetworkAvailable()
                break
            }
            delay(retryInterval)
        }
    }
}
