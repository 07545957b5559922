package com.synevik.library.core

import android.content.Context
import androidx.core.os.bundleOf
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.utils.startLibraryKoin
import kotlinx.coroutines.launch

/**
 * The library's entry point for the host app: start, open the chat, send, update the user, log out.
 */
object SyneVik {

    /** Library state, broadcast locally as "HC_STATE" whenever it changes. */
    enum class State {
        IDLE, LOADING, READY, HIDDEN, ERROR_INITIALIZATION, ERROR_BLOCKED_USER;

        val isError: Boolean
            get() = this == ERROR_INITIALIZATION || this == ERROR_BLOCKED_USER

        /** The application is loaded and the customer registered; the chat may be hidden. */
        fun isInitialized(): Boolean = this == READY || this == HIDDEN
    }

    /** Events the library broadcasts locally as "HC_EVENTS". */
    enum class Event {
        SCREEN_OPENED, SCREEN_CLOSED, MESSAGE_SENDING, CHAT_CREATED, ON_UNREAD_COUNT_CHANGED,
        ON_ANY_OTHER_URL, ON_IMAGE_URL, ON_FIREBASE_NOTIFICATION
    }

    enum class Screen { CHATS_LIST, CHAT, PRE_CHAT_FORM, IMAGE_PREVIEW }

    private var router: SyneVikRouter? = null

    private val viewModel: SyneVikViewModel
        get() = router?.getViewModel() ?: throw IllegalStateException("SyneVik service is not started")

    /** The stored customer, null before the first registration. */
    @JvmStatic
    val user: HCUser?
        get() = router?.getViewModel()?.repository?.customerRepository?.user

    /**
     * Starts the library's own dependency graph. The init provider calls it when the app starts.
     */
    @JvmStatic
    fun initService(context: Context) {
        if (router != null) return
        startLibraryKoin(context.applicationContext)
        router = SyneVikRouter(context.applicationContext)
    }

    /**
     * Registers the application (organization, app id, secret) and the customer, then loads the
     * application's settings and connects the socket. The callback reports the outcome.
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(
        organization: String,
        appId: Int,
        secret: String,
        user: HCUser? = null,
        options: HCOptions? = null,
        callback: Callback<Any>? = null,
    ) {
        viewModel.callbackRef = callback?.let { java.lang.ref.WeakReference(it) }
        viewModel.init(organization, appId, secret, user, callback, options)
    }

    @JvmStatic
    fun isInitialized(): Boolean = router != null && viewModel.state.isInitialized()

    @JvmStatic
    fun getState(): State = router?.getViewModel()?.state ?: State.IDLE

    /**
     * Opens the chat screen; options given here replace the stored ones first.
     */
    @JvmStatic
    @JvmOverloads
    fun showChatScreen(hcOptions: HCOptions? = null, callback: Callback<Any>? = null) {
        val router = router ?: return
        if (hcOptions != null) {
            router.getViewModel().launch { SaveOptionsTask(router.getViewModel(), hcOptions).run() }
        }
        router.openMainActivity(bundleOf(), callback)
    }

    /**
     * Sends a text as the customer, into the last chat unless newChat is set.
     */
    @JvmStatic
    fun sendMessage(message: String, newChat: Boolean) {
        val model = viewModel
        model.launch { SendMessageTask(model, newChat, message).run() }
    }

    /**
     * Sends the user's details again; a different user id logs the stored one out first.
     */
    @JvmStatic
    @JvmOverloads
    fun updateUser(user: HCUser?, callback: Callback<Any?>? = null) {
        user ?: return
        val model = viewModel
        val stored = model.repository.customerRepository.user
        val forceLogout = stored?.userId != null && stored.userId != user.userId
        model.launch { UpdateUserTask(forceLogout, model, true, user, callback).run() }
    }

    @JvmStatic
    @JvmOverloads
    fun logout(callback: Callback<Any?>? = null) {
        val model = viewModel
        model.launch { model.logoutAsync(true, callback) }
    }
}
