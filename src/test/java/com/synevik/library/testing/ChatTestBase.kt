package com.synevik.library.testing

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.SimpleArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainAreaTestBase
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.testing.PlayServicesHost
import com.app.foodmandu.testing.StartChat
import com.google.gson.JsonObject
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.koinInstance
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.chatserver.ChatServer

/**
 * Base of the chat library's tests: a fresh chat stand-in per test on loopback, the manifest's
 * com.synevik.sdk.HOST pointed at it, and the app with its backend stand-in, whose start hands the
 * library its chat account (app info, then the app's tables, then the More screen).
 */
@Config(shadows = [PlayServicesHost::class])
@RunWith(RobolectricTestRunner::class)
abstract class ChatTestBase {
    lateinit var server: ChatServer
    /** The app's side: its backend stand-in, its start from the launcher and its screens. */
    val main = object : MainAreaTestBase() {}
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startChatServer() {
        main.startServer()
        server = StartChat.start()
        closeLibrary()
        dropPendingFontRequests()
        // the platform creates the library's provider, which reads the host and starts the library
        main.createProviders()
    }

    @After
    fun stopChatServer() {
        main.controllers.forEach { runCatching { it.pause().stop().destroy() } }
        runCatching { koinInstance().get<Repository>().socketRepository.socket?.disconnect() }
        main.endProcess()
        main.stopServer()
        StartChat.stop()
    }

    /** Closes the library's objects of an earlier test (they outlive it), so that it starts again. */
    private fun closeLibrary() {
        val koinField = Class.forName("com.synevik.library.utils.KoinInstanceKt").getDeclaredField("libraryKoin")
        koinField.isAccessible = true
        // the earlier library's socket is closed too, so it can't reach this test's server
        runCatching { koinInstance().get<Repository>().socketRepository.socket?.disconnect() }
        (koinField.get(null) as? org.koin.core.KoinApplication)?.close()
        koinField.set(null, null)
        val routerField = SyneVik::class.java.getDeclaredField("router")
        routerField.isAccessible = true
        routerField.set(SyneVik, null)
    }

    /**
     * Forgets the font requests an earlier test left unanswered: androidx answers them on the main looper,
     * which is emptied between tests, and keeps them by font, so that later requests for that font (the
     * library's for each notification) would wait on them for ever.
     */
    private fun dropPendingFontRequests() {
        val pending = Class.forName("androidx.core.provider.FontRequestWorker").getDeclaredField("PENDING_REPLIES")
        pending.isAccessible = true
        (pending.get(null) as SimpleArrayMap<*, *>).clear()
    }

    /**
     * The app's start for a signed-in returning customer: the backend's app info carries the chat
     * account of [organization] (the data file's when null), the main screen stores it and the More
     * screen starts the library with it; then waits until the library is ready.
     */
    fun initialize(organization: String? = null) {
        organization?.let { domain ->
            val application = server.organization(domain)!!.getAsJsonArray("applications")[0].asJsonObject
            main.server.data.getAsJsonObject("appInfo").add("syneVik", JsonObject().apply {
                addProperty("organisation", domain)
                addProperty("appId", application.get("id").asString)
                add("secret", application.get("secret"))
            })
        }
        main.chooseAddress()
        main.signIn()
        main.startApp { main.current is MainActivity && SyneVikDbManager.getCredentials().isNotEmpty() }
        main.tap("More")
        check(runUntil { SyneVik.getState() == SyneVik.State.READY || SyneVik.getState().isError }) { "library not ready" }
        check(SyneVik.getState() == SyneVik.State.READY) { "initialisation failed: ${SyneVik.getState()}; requests: ${server.log}" }
    }

    /** Taps "Chat with us" on the app's screen in front and follows it to the library's screen. */
    fun tapChat(): FragmentActivity {
        main.tap("Chat with us")
        check(main.follow { main.current is SyneVikMainActivity }) { "no chat screen" }
        return main.current as FragmentActivity
    }

    /** Opens the chat screen from the More screen and waits for the chats list. */
    fun openChatScreen(): FragmentActivity {
        val activity = tapChat()
        check(runUntil { fragment(activity, "HCChatsListFragment")?.view != null }) { "no chats list" }
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the main looper until [done] holds, for at most [timeoutMs]; network answers and
     * socket events arrive from background threads in between.
     */
    fun runUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(20)
        }
        idle()
        return done()
    }

    /** The texts of the visible text views under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view under [root] (itself included, depth first) that [match] takes, or null. */
    fun findView(root: View, match: (View) -> Boolean): View? = when {
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findView(root.getChildAt(it), match) }
        else -> null
    }

    /** Taps the view that takes clicks around the text view reading [text] under [root]. */
    fun clickText(root: View, text: String) {
        var view = findView(root) { it is TextView && it.text.toString() == text } ?: error("no \"$text\" in ${texts(root)}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /** The fragment with [tag] anywhere under [activity], or null. */
    fun fragment(activity: FragmentActivity, tag: String): Fragment? {
        fun find(fm: FragmentManager): Fragment? =
            fm.findFragmentByTag(tag) ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        return find(activity.supportFragmentManager)
    }

    fun <T : View> Fragment.view(id: Int): T = requireView().findViewById<T>(id) ?: error("no view ${resources.getResourceEntryName(id)}")

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id) ?: error("no view ${resources.getResourceEntryName(id)}")
}
