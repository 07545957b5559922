package com.synevik.library.testing

import android.app.Activity
import app.support.chat.CredentialLoader
import com.activeandroid.ActiveAndroid
import com.app.foodmandu.feature.bottomNav.home.SynevikInitializerUtil
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.UserInfo
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.mvpArch.feature.more.MoreFragment
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.synevik.library.core.SyneVik
import com.synevik.library.di.rootPackageName
import com.synevik.library.di.rootPackageNameCopy
import com.synevik.library.repository.Repository
import com.synevik.library.utils.koinInstance
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.chatserver.ChatServer

/**
 * Base of the chat library's tests: a fresh chat stand-in per test on loopback, the library's HOST
 * setting pointed at it, and the library started again for this test's application (its service
 * objects outlive a test otherwise).
 */
@RunWith(RobolectricTestRunner::class)
abstract class ChatTestBase {
    lateinit var server: ChatServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun startChatServer() {
        server = ChatServer().start()
        rootPackageName = server.host
        rootPackageNameCopy = server.host
        restartLibrary(app)
    }

    @After
    fun stopChatServer() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        runCatching { koinInstance().get<Repository>().socketRepository.socket?.disconnect() }
        server.stop()
        // The app's tables live in the test's own data folder; the next test's app opens its own.
        ActiveAndroid.dispose()
    }

    companion object {
        /** Closes the library's objects of an earlier test and starts it as the init provider does. */
        fun restartLibrary(app: Application) {
            val koinField = Class.forName("com.synevik.library.utils.KoinInstanceKt").getDeclaredField("libraryKoin")
            koinField.isAccessible = true
            // the earlier library's socket is closed too, so it can't reach this test's server
            runCatching { koinInstance().get<Repository>().socketRepository.socket?.disconnect() }
            (koinField.get(null) as? org.koin.core.KoinApplication)?.close()
            koinField.set(null, null)
            val routerField = SyneVik::class.java.getDeclaredField("router")
            routerField.isAccessible = true
            routerField.set(SyneVik, null)
            SyneVik.initService(app)
        }
    }

    /**
     * Starts the library as the app does: the chat credentials and the signed-in user are in the
     * app's tables, CredentialLoader reads them and SynevikInitializerUtil initialises the library;
     * then waits until it is ready.
     */
    fun initialize(organization: String = "demo", appId: Int = 1, secret: String = "demo-android-secret") {
        storeCredentials(organization, appId, secret)
        @Suppress("UNCHECKED_CAST")
        val credentials = Single.create(CredentialLoader(SyneVikDbManager) as SingleOnSubscribe<HelpCrunchCredentials>).blockingGet()
        SynevikInitializerUtil.initializeSyneVik(app, credentials, hashMapOf("city" to "Kathmandu"))
        awaitReady()
    }

    /** The chat credentials and the signed-in user in the app's tables. */
    private fun storeCredentials(organization: String = "demo", appId: Int = 1, secret: String = "demo-android-secret") {
        HelpCrunchCredentials().apply {
            this.organisation = organization
            this.appId = appId
            this.secret = secret
        }.save()
        UserInfo().apply {
            userId = 42
            fullName = "Sita Sharma"
            email = "sita@example.com"
            phoneNumber = "9800000000"
        }.save()
    }

    private fun awaitReady() {
        check(runUntil { SyneVik.getState() == SyneVik.State.READY || SyneVik.getState().isError }) { "library not ready" }
        check(SyneVik.getState() == SyneVik.State.READY) { "initialisation failed: ${SyneVik.getState()}; requests: ${server.log}" }
    }

    /** Opens the chat screen as the app's menu does, and waits for the chats list. */
    fun openChatScreen(): FragmentActivity {
        SyneVik.showChatScreen()
        return chatsList()
    }

    /**
     * The app's More screen, as its main shell shows it, starts the library with the stored
     * credentials; its chat button opens the chat screen. Waits for the chats list.
     */
    fun openChatFromMoreMenu(): FragmentActivity {
        storeCredentials()
        val shell = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { controllers.add(it) }.get()
        val more = MoreFragment()
        shell.supportFragmentManager.beginTransaction().add(android.R.id.content, more).commitNow()
        awaitReady()
        more.binding!!.chatButton.performClick()
        return chatsList()
    }

    private fun chatsList(): FragmentActivity {
        val activity = launchStarted()
        check(runUntil { fragment(activity, "HCChatsListFragment")?.view != null }) { "no chats list" }
        return activity
    }

    /** Launches the activity the library started last, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun launchStarted(): FragmentActivity {
        val intent: Intent = shadowOf(app).nextStartedActivity ?: error("no activity started")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        idle()
        return controller.get() as FragmentActivity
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

    /** The fragment with [tag] anywhere under [activity], or null. */
    fun fragment(activity: FragmentActivity, tag: String): Fragment? {
        fun find(fm: FragmentManager): Fragment? =
            fm.findFragmentByTag(tag) ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        return find(activity.supportFragmentManager)
    }

    fun <T : View> Fragment.view(id: Int): T = requireView().findViewById<T>(id) ?: error("no view ${resources.getResourceEntryName(id)}")

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id) ?: error("no view ${resources.getResourceEntryName(id)}")
}
