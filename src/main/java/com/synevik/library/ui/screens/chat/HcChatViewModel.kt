/*
 * Backs the chat screen: it tracks the open chat's id and broadcast flag, and hands results to the
 * UI through LiveData, one-shot LiveEvents and the viewState flow. Outgoing text and files go
 * through messagesSender, and bot answers are first built and queued in its message cache. Pages
 * of history come from messagesPageUseCase, and page 0 also loads chat info and decides whether
 * the bot-answer prompt shows. A customer who does not exist yet is registered before the first
 * message is sent. Coroutines copy chatId when they start, so a later setChatId call does not
 * change a request already running.
 */
package com.synevik.library.ui.screens.chat

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.gapps.library.api.VideoService
import com.synevik.library.base.BaseViewModel
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.repository.models.mappers.MessageMappers
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcDorveNoDataUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.DorveNoHelper
import com.synevik.library.ui.screens.chat.states.ChatViewState
import com.synevik.library.utils.getOrganizationOnline
import com.synevik.library.utils.hcAppConfig
import com.synevik.library.utils.live_data.LiveEvent
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.logger.SyneVikLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.ui.screens.chat.states.MessageViewState
import com.synevik.library.utils.uri.SUri
import java.util.LinkedHashSet
import java.util.UUID

class HcChatViewModel(
    context: Context,
    repository: Repository,
    val draftMessagesRepository: DraftMessagesRepositoryI,
    val videoService: VideoService,
    val messagesSender: MessagesSender,
    val dorveNoHelper: DorveNoHelper,
    val messageMappers: MessageMappers,
    val customerToUserMapper: NCustomerToHcUserModelMapper,
    val chatDataToInfoMapper: NChatDataToChatInfoMapper,
    val messagesPageUseCase: HcMessagesPageUseCase,
    val updateUserUseCase: HcUpdateUserUseCase,
    val dorveNoDataUseCase: HcDorveNoDataUseCase,
    val logger: HcLogger
) : BaseViewModel(
    context,
    repository
), MetricsDelegate.Listener {
    /**
     * Set by the owner of this view model and cleared again in onComplete.
     */
    var metricsDelegate: MetricsDelegate? = null
    /**
     * Bound to the main looper, so anything posted here, such as navCountersWait, runs on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())

    var chatToken: String? = null
    var uuid: String? = null

    /**
     * Posts the counter's unreadCount at the moment it runs, so a value set just before posting is
     * the one delivered; postValue also accepts calls from background threads.
     */
    val navCountersWait: NavCountersWait = NavCountersWait { unreadCount ->
        unreadLiveData.postValue(unreadCount)
    }

    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val chatDataLiveData: MutableLiveData<ChatData> = MutableLiveData()
    val usersLiveData: MutableLiveData<Any> = MutableLiveData()
    val chatLoadingEvent: LiveEvent<LoadingState<*>> = LiveEvent()
    val otherLoadingEvent: LiveEvent<LoadingState<*>> = LiveEvent()
    val operatorsLiveData: MutableLiveData<Any> = MutableLiveData()
    val errorEvent: LiveEvent<Any> = LiveEvent()
    val typingLiveData: MutableLiveData<Any> = MutableLiveData()
    val unreadLiveData: MutableLiveData<Any> = MutableLiveData()
    val ratingLiveData: MutableLiveData<Any> = MutableLiveData()
    val historyLiveData: MutableLiveData<Any> = MutableLiveData()
    val messageEvent: LiveEvent<Any> = LiveEvent()
    val viewState: MutableStateFlow<ChatViewState> = MutableStateFlow(ChatViewState.Loading)
    val welcomeLiveData: MutableLiveData<Any> = MutableLiveData()
    var currentUser: HcUserModel? = null
    /**
     * A LinkedHashSet keeps ids in insertion order and ignores duplicates.
     */
    val selectedUserIds: LinkedHashSet<Int> = LinkedHashSet()
    val textBuilder = StringBuilder()
    var chatData: ChatData? = null
    /**
     * Starts at -1, which isNewChat treats as a new chat, like any id at or below 0.
     */
    var chatId: Int = -1
    var operator: HcUserModel? = null
    val isOfflineEnabled: Boolean = repository.memoryRepository.isOfflineEnabled
    var isVisible: Boolean = false
    var isChatActive: Boolean = false
    var isLoading: Boolean = false
    var isLoadingMessages: Boolean = false
    /**
     * A value set in hcAppConfig takes precedence, and the memory repository's online flag is used
     * only when that value is null.
     */
    val isOrganizationOnline : Boolean get() {
        val overrideValue = hcAppConfig.getOrganizationOnline()
        return overrideValue ?: repository.memoryRepository.getOnline()
    }
    var canLoadMessages: Boolean = true
    val pendingMessages = ArrayList<MessageOutModel>()

    /**
     * Joins the given user into the stored customer, and uses the given user alone when none is
     * stored. A null user stays null. The message is sent only after the user update returns
     * non-null.
     */
    fun createUserAndSendMessage(user: HCUser?, message: String?) {
        val storedUser = repository.customerRepository.user
        val hcUser = user?.let { storedUser?.merge(it) ?: it }
        launch {
            try {
                val userData = getUserData(hcUser)
                // Without device data nothing is updated or sent, and the message is dropped.
                val device = userData.device ?: return@launch
                val updatedUser = updateUserUseCase(device, false)
                if (updatedUser != null) {
                    if (repository.isUserCreated) {
                        // Once the repository reports the user as created, the customer is
                        // reloaded before sending.
                        loadCurrentCustomer()
                    }
                    messagesSender.sendText(chatId, message)
                    requestWelcomeForm()
                }
            } catch (e: Exception) {
                SyneVikLogger.error("HCLog", "Can't update or create user: " + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Chat-loading states and all other loading states go to separate events, so observers can
     * tell them apart.
     */
    fun setLoadingState(
        isChatLoading: Boolean,
        state: LoadingState<*>
    ) = if (isChatLoading) {
        chatLoadingEvent.setValue(state)
    } else {
        otherLoadingEvent.setValue(state)
    }

    fun getUsersByIds(ids: Set<Int>?): ArrayList<HcUserModel> {
        return ArrayList<HcUserModel>().also { list ->
            if (ids.isNullOrEmpty()) {
                repository.memoryRepository.getAllUsers().forEach {
                    if (it.isActive && !it.isDeleted) list.add(it)
                }
            } else {
                for (userId in ids) {
                    val user = getUserModel(userId)
                    if (user != null) list.add(user)
                }
            }
        }
    }

    override fun onComplete() {
        metricsDelegate = null
    }

    fun loadMessagesPage(localId: Int = 0) {
        if (canLoadMessages || isLoadingMessages) return
        // Set before the launch, so a second call made while the request is running returns at
        // once.
        isLoadingMessages = true

        // Copied so this request stays on the chat that was open when it started.
        val currentChatId = chatId
        launch {
            try {
                messagesPageUseCase(
                    chatId = currentChatId,
                    limit = 20,
                    page = localId,
                    before = null,
                    isBroadcast = isBroadcast
                )
            } finally {
                // Reset in finally, so a failed request does not block later page loads.
                isLoadingMessages = false
            }
        }
    }

    /**
     * Java callers see this method as changeChatId.
     */
    @JvmName("changeChatId")
    fun setChatId(newChatId: Int) {
        chatId = newChatId
        // The sender's queue is processed once the new id is in place.
        messagesSender.processQueue()
    }

    fun checkOrganizationOffline() {
        launch {
            if (repository.memoryRepository.isTeamOnline()) {
                viewState.emit(ChatViewState.TeamOnline)
            } else {
                viewState.emit(ChatViewState.TeamOffline)
            }
        }
    }

    fun endChat() {
        launch {
            try {
                repository.remoteRepository.endChat(chatId)
            } catch (e: Exception) {
                Log.e("endChat", "", e)
            }
        }
    }

    private fun clearDraft() {
        launch {
            // Deletes the stored draft for the current chat, if there is one.
            repository.storageRepository.roomRepository.database.getDraftMessagesDao().let { dao -> dao.getDraftMessage(chatId)?.let { dao.delete(it) } }
        }
    }

    fun sendBotAnswer(
        botParameters: MessageModel.BotParameters,
        variant: MessageModel.AnswerVariant? = null,
        answerText: String? = null,
        inputText: String?
    ) {
        // The shown text prefers answerText, then the variant's text, then inputText. The sent
        // value prefers the variant's value, then its text, then inputText. For example, a variant
        // with text "Yes" and value "1" and no answerText shows "Yes" and sends "1".
        val text = answerText ?: variant?.text ?: inputText
        val message = messagesSender.buildOutModel(
            chatId = chatId,
            singlePartText = text ?: "",
            botMeta = botParameters,
            optionId = variant,
            inputValue = variant?.value ?: variant?.text ?: inputText ?: ""
        )
        // Queued in the sender's cache and then processed, not sent directly.
        messagesSender.messageCache.enqueue(message)
        messagesSender.processQueue()
        clearDraft()
        // Hides the prompt right away, without waiting for the send.
        viewState.value = ChatViewState.ChatBotAnswerRequestGone
    }

    fun updateBotAnswerState(parameters: MessageModel?) {
        viewState.apply {
            val botParams = parameters?.botParameters
            // True when there is no message, no bot parameters, or bot parameters with no options,
            // question, field type or placeholder. For example, empty options, a blank question,
            // FieldType.NONE and a blank placeholder make takeIf return null, so the prompt is
            // hidden.
            val invisibleByData = botParams?.takeIf {
                !it.options.isNullOrEmpty()  ||
                !it.question.isNullOrBlank() ||
                it.fieldType != MessageModel.BotParameters.FieldType.NONE ||
                !it.placeholder.isNullOrBlank()
            } == null
            // An answered message hides the prompt even if it still carries bot data.
            val invisibleByUserResponse = parameters?.isAnswered == true
            value = if (invisibleByData || invisibleByUserResponse) {
                ChatViewState.ChatBotAnswerRequestGone
            } else {
                // This branch runs only when invisibleByData is false, which means both parameters
                // and its botParameters are non-null.
                val message = parameters!!
                val params = message.botParameters!!
                // The author is looked up only when the message has an authorId, and a missing id
                // gives a null user.
                val author = message.authorId?.toInt()?.let { userId ->
                    getUserModel(userId)
                }
                ChatViewState.ChatBotAnswerRequestVisible(
                    parameters = params,
                    user = author
                )
            }
        }
    }

    fun canRequestRating(fromSide: Boolean): Boolean {
        // With no chat data loaded yet, rating is never offered.
        val data = chatDataLiveData.value ?: return false
        // All four conditions must hold: the rating setting is on, the caller passes true, the
        // chat has no rating yet, and its status is exactly 5.
        return repository.settingsRepository.isChatRating
                && fromSide
                && data.rating == null
                && data.status == 5
    }

    private fun requestRating(rating: Int) {
        launch {
            repository.remoteRepository.rateChat(rating, chatId)
        }
    }

    fun setChatReadState() {
        val viewModel = this
        // Marks the chat read only for an id of 0 or more while the socket is connected, and does
        // nothing otherwise.
        viewModel.chatId.takeIf {
            it >= 0 && repository.socketRepository.isConnected()
        }?.let {
            viewModel.launch {
                viewModel.repository.remoteRepository.readChat(it, isBroadcast)
            }
        }
    }

    /** Jobs started for the chat screen; cancelled together with its view. */
    val jobs = ArrayList<Job>()
    var isBroadcast: Boolean = false
    /**
     * Both the initial -1 and 0 count as a new chat.
     */
    val isNewChat: Boolean get() = chatId <= 0
    val isAttachmentsAllowed: Boolean get() = repository.settingsRepository.isAttachments
    val isMoreButtonVisible: Boolean get() = !isBroadcast
    val currentAgent: HcUserModel? get() = operator

    fun setChatId(newChatId: Int, isBroadcastChat: Boolean) {
        // The flag is set before the id changes, so the queue processed inside setChatId already
        // sees the new broadcast value.
        isBroadcast = isBroadcastChat
        setChatId(newChatId)
    }

    fun getAgent(agentId: Int): HcUserModel? = getUserModel(agentId)

    /**
     * Loads a page of the chat's messages, page 0 being the newest, together with the chat's info
     * (its agents) on the first page, whose load marks the chat read. A new chat has nothing to
     * load and is put into the new-chat state.
     */
    fun loadMessages(page: Int) {
        if (isNewChat) {
            launch { setChatId() }
            return
        }
        // Copied so this page load and its chat info belong to the chat that was open at launch.
        val currentChatId = chatId
        launch {
            try {
                if (page == 0) loadChatInfo(currentChatId)
                val bundle = messagesPageUseCase(currentChatId, 20, page, null, isBroadcast)
                // Only MessageModel items from the bundle reach the UI, and other entries are
                // filtered out.
                messageEvent.setValue(MessageViewState.NewMessages(bundle.messages.filterIsInstance<MessageModel>()))
                LoadMessagesPageCallback(page, this@HcChatViewModel).onMessagesLoaded(bundle.totalCount, bundle.messages.filterIsInstance<MessageModel>())
                // On page 0 the first message of the bundle decides whether the bot-answer prompt
                // shows.
                if (page == 0) updateBotAnswerState(bundle.messages.firstOrNull() as MessageModel?)
            } catch (e: Exception) {
                SyneVikLogger.error("HCLog", "Can't load messages: " + e.message)
            }
        }
    }

    /**
     * Sends the text to the open chat, or to a new one while there is none. Before the customer
     * exists it is registered first.
     */
    fun sendMessage(text: String) {
        // With no customer yet, the stored user is registered first and then sends the text.
        if (!repository.isUserCreated) {
            createUserAndSendMessage(repository.customerRepository.user, text)
            return
        }
        messagesSender.sendText(chatId, text)
        // The welcome-form request runs only after the text has been handed to the sender.
        launch { requestWelcomeForm() }
    }

    fun sendFile(uri: SUri) {
        messagesSender.sendFile(chatId, uri)
    }

    fun removeMessage(message: MessageModel) {
        // Only asks the UI to drop the message, and nothing here deletes it on the server.
        messageEvent.setValue(MessageViewState.DeleteMessage(listOf(message)))
    }

    /** Stores what the customer entered in the pre-chat form and the department chosen there. */
    fun updateUser(user: HCUser, departmentId: String?) {
        // The department is set at once, before the customer update starts.
        setDepartmentId(departmentId)
        launch {
            try {
                repository.customerRepository.user = user
                // The update runs only when device data exists, and passes along whether the user
                // was already created.
                getUserData(user).device?.let { updateUserUseCase(it, repository.isUserCreated) }
            } catch (e: Exception) {
                SyneVikLogger.error("HCLog", "Can't update user: " + e.message)
            }
        }
    }

    fun loadVideo(url: String?, callback: (VideoPreviewModel) -> Unit) {
        videoService.loadVideoPreview(url, callback)
    }

    /**
     * Its Runnable reports whatever unreadCount holds when it runs, not when it is created.
     */
    class NavCountersWait(private val callback: (unreadCount: Int) -> Unit) : Runnable {
        var unreadCount: Int = 0
        override fun run() = callback(unreadCount)
    }

    companion object
}
