/*
 * Central view model of the library: it owns the broadcast state, runs initialization, logout and
 * device registration, keeps an optional online ping going, and reacts to sender and socket
 * events. Two coroutines started at construction collect the message sender's and the socket
 * repository's event streams. They turn those events into local broadcasts, repository updates and
 * state changes. Every assignment to state records the prior value and broadcasts the new one,
 * which lets TeamEnabled restore what was shown before hiding. init stores registration and
 * options, then calls runInitialization, which may start the ping loop kept in pingJob until
 * logoutAsync cancels it.
 */
package com.synevik.library.core

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.synevik.library.base.BaseViewModel
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.theme.LegacyThemeMapper
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.local.InitModel
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.MessagesSender.SendEvent
import com.synevik.library.repository.socket.SocketRepository.SocketEvent
import com.synevik.library.repository.use_cases.HcCustomerHaveChatsUseCase
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.repository.use_cases.HcLogoutUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import com.synevik.library.utils.extensions.cancelNotification
import com.synevik.library.utils.extensions.sendEvent
import com.synevik.library.utils.firebase.FirebaseServiceHelper
import com.synevik.library.utils.koinInstance
import com.synevik.library.utils.hcAppConfig
import com.synevik.library.utils.isPingEnabled
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.theme_controller.ThemeController
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import java.lang.ref.WeakReference

class SyneVikViewModel(
    context: Context,
    repository: Repository,
    val messagesSender: MessagesSender,
    val themeController: ThemeController,
    val logoutUseCase: HcLogoutUseCase,
    val updateUserUseCase: HcUpdateUserUseCase,
    val loadApplicationUseCase: HcLoadApplicationUseCase,
    val customerHaveChatsUseCase: HcCustomerHaveChatsUseCase,
    val logger: HcLogger
) : BaseViewModel(context, repository), KoinComponent {

    /**
     * Holds the single ping loop; runInitialization starts one only while this is null, and
     * logoutAsync cancels and clears it.
     */
    var pingJob : Job? = null

    /**
     * Held weakly, so once the caller's callback has been collected, the results sent from the
     * event collectors and SendMessageTask are dropped.
     */
    var callbackRef: WeakReference<Callback<Any>>? = null

    var previousState: SyneVik.State = SyneVik.State.IDLE

    var state: SyneVik.State = SyneVik.State.IDLE
        set(value) {
            // Recording before the write is what lets TeamEnabled undo HIDDEN: READY then HIDDEN
            // leaves previousState at READY, and re-enabling assigns READY back.
            previousState = field
            field = value
            // When a context is present, each change goes out as a local HC_STATE broadcast
            // carrying the new state; without one, only the fields change.
            context?.let {
                LocalBroadcastManager
                    .getInstance(it)
                    .sendBroadcast(
                        Intent("HC_STATE")
                            .putExtra("HC_STATE_TYPE", value)
                    )
            }
        }

    init {
        // Both collectors start at construction, so events are handled even before init runs.
        launch {
            messagesSender.events.collect { event ->
                when (event) {
                    is SendEvent.MessagesSent -> {
                        val message = event.message

                        context.sendEvent(
                            SyneVik.Event.MESSAGE_SENDING,
                            data = hashMapOf("data" to message.text)
                        )

                        // The event's temp id and whether the message already had a chat are
                        // handed to the repository's chat-creation threshold bookkeeping.
                        repository.setChatsCreationThresholdCount(
                            event.tempId,
                            message.chatId != null
                        )

                        callbackRef?.get()?.onSuccess(message.text)
                    }
                    is SendEvent.ChatCreated -> {
                        val chatData = event.chatData
                        // This is null when the created chat carries no first message, and the
                        // broadcast data then holds null.
                        val data = chatData.firstMessage?.text

                        context.sendEvent(
                            SyneVik.Event.MESSAGE_SENDING,
                            data = hashMapOf("data" to data)
                        )

                        repository.setChatsCreationThresholdCount(
                            chatData.id,
                            chatData.isAssigned
                        )
                    }
                    is SendEvent.TempMessageDataCreated -> {}
                    is SendEvent.MessageError -> {
                        logger.log("HCLog", "onMessageError called. ChatId: ${event.code}, messageCode: ${event.message}")

                        context.sendEvent(
                            SyneVik.Event.MESSAGE_SENDING,
                            data = hashMapOf("error" to "error_message_sending")
                        )

                        callbackRef?.get()?.onSuccess("error_message_sending")
                    }
                }
            }
        }

        launch {
            repository.socketRepository.events.collect { event ->
                when (event) {
                    is SocketEvent.ChatsUnreadChanged -> {
                        context.sendEvent(
                            SyneVik.Event.ON_UNREAD_COUNT_CHANGED,
                            data = hashMapOf("UNREAD_CHATS" to event.unreadChatsCount.count.toString())
                        )
                    }
                    is SocketEvent.CustomerChanged -> {
                        val customer = event.customer
                        // Only a change of the blocked flag is acted on; other customer updates
                        // are ignored here.
                        if (customer.isBlockedChanged) {
                            val currentVale = customer.isBlocked
                            val customerRepository = repository.customerRepository
                            val user = customerRepository.user
                            // The stored user and the muted flag follow the new value, and
                            // startPing sends nothing while muted.
                            if (user != null) {
                                user.blocked = currentVale
                                customerRepository.user = user
                                repository.memoryRepository.setMuted(currentVale)
                            }

                            if (customer.isBlocked) {
                                state = SyneVik.State.ERROR_BLOCKED_USER
                            } else if (state == SyneVik.State.ERROR_BLOCKED_USER) {
                                launch { onCustomerChanged() }
                            }
                        }
                    }
                    is SocketEvent.SettingsChanged -> {
                        val settings = event.settings
                        // The threshold start time is reset on every settings change, and each
                        // field below is applied only when the event carries it.
                        repository.settingsRepository.setChatsCreationThresholdTimeStart(null)

                        settings.searchQuery?.let {
                            repository.memoryRepository.searchQuery = it
                        }
                        settings.attachments?.let {
                            repository.settingsRepository.isAttachments = it
                        }
                        settings.showBranding?.let { showBranding ->
                            repository.settingsRepository.isBranding = !showBranding
                        }
                        settings.isOnline?.let { isOnline ->
                            repository.memoryRepository.setOnline(isOnline)
                        }
                        settings.isTeamOnline?.let { isTeamOnline ->
                            repository.memoryRepository.setReady(!isTeamOnline)
                        }
                    }
                    is SocketEvent.TeamEnabled -> {
                        val isOnline = event.settings.isEnabled
                        repository.memoryRepository.teamEnabled = isOnline

                        // Disabling sets HIDDEN. Enabling restores previousState, which is the
                        // state before the last assignment.
                        state = if (event.settings.isEnabled) {
                            previousState
                        } else {
                            SyneVik.State.HIDDEN
                        }
                    }
                    is SocketEvent.Logout -> {
                        logger.log("HCLog", "onLogout called")
                        // Notifications are cleared and LOADING is shown before the logout, which
                        // clears data and sets READY on success.
                        context.cancelNotification(null)

                        state = SyneVik.State.LOADING

                        // NonCancellable keeps the logout running to its end even if this
                        // collector's scope is cancelled in the meantime.
                        launch(NonCancellable) {
                            logoutAsync(true, object: Callback<Any?>() {
                                override fun onSuccess(result: Any?) {
                                    state = SyneVik.State.READY
                                }

                                override fun onError(message: String) {
                                    logger.log("HCLog", message)
                                }
                            })
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Koin lookups through this component use koinInstance() instead of the default global
     * instance.
     */
    override fun getKoin(): Koin = koinInstance()


    // -----------------    SYNEVIK INIT    --------------------

    private suspend fun onCustomerChanged() {
        val user = repository.customerRepository.user
        // Passing errorBlockedUser as true skips initSocket while the socket stream that reported
        // the unblock keeps running.
        runInitialization(user = user, callback = null, errorBlockedUser = true, ignorePing = false)
    }

    /**
     * Loads the application, optionally opens the socket, registers the given user, then reports
     * success and settles on READY. errorBlockedUser skips initSocket, and ignorePing is handed to
     * loadApplication.
     */
    suspend fun runInitialization(
        user: HCUser?,
        callback: Callback<Any>?,
        errorBlockedUser: Boolean,
        ignorePing: Boolean
    ) {
        state = SyneVik.State.LOADING
        try {
            loadApplicationUseCase.loadApplication(ignorePing)

            if (errorBlockedUser.not()) {
                repository.initSocket()
            }

            // HIDDEN is broadcast when the memory repository is not ready; a successful run still
            // ends with READY below.
            if (repository.memoryRepository.getReady().not()) {
                state = SyneVik.State.HIDDEN
            }

            if (user != null) {
                // A user with a non-blank userId forces an update. For example, a userId of "  "
                // counts as no id and registers without forcing.
                val hasId = user.userId.orEmpty().isNotBlank()
                registerDeviceOrUpdate(user = user, forceUpdate = hasId)
            }

            callback?.onSuccess(Any())

            // The ping loop starts at most once per view model while ping is enabled; a later run
            // keeps the existing pingJob.
            if (hcAppConfig.isPingEnabled()) {
                if (pingJob == null) {
                    pingJob = launch {
                        startPing()
                    }
                }
            }

            state = SyneVik.State.READY

            logger.onInitialized()
        } catch (e: Exception) {
            val message = e.localizedMessage ?: "application: unknown error"
            logger.error("Initialization error: $message")

            callback?.onError(message)
            // "user_blocked" is the message registerDeviceOrUpdate throws for a blocked customer,
            // so that case maps to ERROR_BLOCKED_USER and every other failure maps to
            // ERROR_INITIALIZATION. An exception without a message becomes "application: unknown
            // error".
            state = when {
                message != "user_blocked" -> SyneVik.State.ERROR_INITIALIZATION
                else -> SyneVik.State.ERROR_BLOCKED_USER
            }
        }
    }

    // -----------------    SYNEVIK LOGOUT    --------------------

    suspend fun logoutAsync(clearData: Boolean, callback: Callback<Any?>?) {
        try {
            logoutUseCase()

            if (clearData) {
                FirebaseServiceHelper.clearData()
            }
        } catch (e: Exception) {
            logger.logError("logout", e)

            callback?.onError(e.localizedMessage ?: "unknown error")
        } finally {
            // The finally block runs after failures too, so the callback then gets onError
            // followed by onSuccess(null). The ping loop is stopped and the state is set to READY
            // in every case.
            pingJob?.cancel()
            pingJob = null

            callback?.onSuccess(null)
            state = SyneVik.State.READY
        }
    }

    // -----------------   SYNEVIK REGISTER DEVICE   --------------------

    suspend fun registerDeviceOrUpdate(
        user: HCUser?,
        forceUpdate: Boolean = false,
        callback: Callback<Any?>? = null) {
        // getUserData must yield a device. A null device throws here, and so does a null result
        // from the update use case.
        val data = getUserData(user)
        val fbUser = updateUserUseCase(data.device!!, forceUpdate)
            ?: throw Exception("Can't update user. User data is null.")

        // The blocked check reads the stored user after the update and throws the "user_blocked"
        // message that runInitialization recognises.
        if (repository.customerRepository.user?.blocked == true) {
            state = SyneVik.State.ERROR_BLOCKED_USER
            throw Exception("user_blocked")
        }

        // Any error state still shown is replaced by READY once registration gets this far.
        if (state.isError) {
            state = SyneVik.State.READY
        }

        customerHaveChatsUseCase.hasChats()

        callback?.onSuccess(fbUser)
    }

    private suspend fun startPing() {
        while (true) {
            try {
                // Pinging needs the app in the foreground, an unmuted customer and a logged-in
                // session. The stored userId must also be present and non-negative, with an absent
                // id counting as -1.
                if (isAppInForeground(context)
                    && repository.memoryRepository.getMuted().not()
                    && repository.isLoggedIn()) {
                    if ((repository.customerRepository.userId ?: -1) >= 0) {
                        repository.remoteRepository.apiDevice.pingOnlineAsync()
                    }
                }
                delay(30_000)
            } catch (e: Exception) {
                logger.logError("PING", e)
                break
            }
        }
    }
    /**
     * Reports whether a process named like this app's package has foreground importance; a null
     * process list counts as background.
     */
    private fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false
        val packageName = context.packageName
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName == packageName) {
                return true
            }
        }
        return false
    }

    // -----------------    SYNEVIK INIT    --------------------

    fun init(
        organization: String,
        id: Int,
        secret: String,
        user: HCUser?,
        callback: Callback<Any>? = null,
        options: HCOptions? = null,
        forceUpdate: Boolean = false
    ) {
        val initModel = InitModel(organization, id, secret)
        val userModel = user ?: repository.customerRepository.user
        launch {
            // A forced init skips storing registration and options. Because forceUpdate is passed
            // as errorBlockedUser, it also skips initSocket.
            if (forceUpdate.not()) {
                repository.secureRepository.apply {
                    val oldSecureUserModel = getRegistrationData()
                    // Registration and domain are rewritten only when the stored model differs
                    // from the new one. A change first clears settings, customer storage and the
                    // old organization's secure entry.
                    when (oldSecureUserModel != initModel) {
                        false -> {}
                        true -> {
                            if (oldSecureUserModel != initModel) {
                                repository.settingsRepository.clear()
                                repository.customerRepository.resetStorage(true)
                                remove(oldSecureUserModel?.organization)
                            }
                            saveRegistrationData(initModel)
                            repository.domainRepository.setDomain(initModel.organization)
                        }
                    }
                }
                saveOptionsAsync(options)
            }
            runInitialization(userModel, callback, forceUpdate, false)
        }
    }

    companion object

    /** Sends a custom event of the customer to the organisation; the callback gets its name. */
    fun trackEvent(eventName: String, properties: Map<String, Any?>?, callback: Callback<Any>?) {
        launch {
            try {
                // Without a stored userId the coroutine returns early and the callback is never
                // called.
                val userId = repository.customerRepository.userId ?: return@launch
                @Suppress("UNCHECKED_CAST")
                val data = properties.orEmpty().filterValues { it != null } as Map<String, Any>
                callback?.onSuccess(repository.remoteRepository.sendCustomerEvent(userId, eventName, data))
            } catch (e: Exception) {
                callback?.onError(e.message ?: "")
            }
        }
    }

    suspend fun saveOptionsAsync(options: HCOptions?) {
        if (options == null) {
            return
        }

        // When a legacy theme is set, it is mapped and replaces options.theme; otherwise the
        // existing theme stays.
        options.theme = options.themeLegacy?.let { LegacyThemeMapper(context).map(it) }
            ?: options.theme

        repository.settingsRepository.options = options
        themeController.applyTheme(options.theme)
    }

}
