package com.app.foodmandu.testing

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.activeandroid.ActiveAndroid
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.mvpArch.feature.repository.LoginRepository
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.StandInServer

/**
 * Base of the app's tests: a fresh backend stand-in per test, started on loopback, and the app
 * pointed at it through the `api.base.url` setting (and its site part, below "site/", through
 * `web.base.url`); the app's tables are closed after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTestBase {
    lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer()
        System.setProperty("api.base.url", server.start())
        System.setProperty("web.base.url", server.baseUrl() + "site/")
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("api.base.url")
        System.clearProperty("web.base.url")
        // The app's tables live in the test's own data folder; the next test's app opens its own.
        ActiveAndroid.dispose()
        // The address the app keeps in memory goes with its process.
        LocationPreference.userAddress = null
        // So does a token request whose answer never came: with it still counted as running, the
        // next test's requests would wait for it and never be sent.
        FoodManduRestClient.inProgress = false
        Util.loginInProgress = false
        // And a progress dialog still up: kept, it would stop the next test's progress from showing.
        Util.dismissProgressDialog()
        // And WorkManager with the start-up that made it: the next test's providers start them on its own app.
        for ((type, names) in listOf(AppInitializer::class.java to listOf("sInstance"),
                WorkManagerImpl::class.java to listOf("sDefaultInstance", "sDelegatedInstance")))
            for (name in names) type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    /**
     * The platform's part at process start: the manifest's content providers are created before the app runs.
     * The app runs in its default process, named after its package as the platform names it (the host leaves
     * the name out; WorkManager runs work only in that process).
     */
    open fun createProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** The user allows what the permission [request] asks, or refuses it; the platform hands [caller] the answer. */
    fun answerPermissions(caller: Activity, request: Intent, granted: Boolean = true) {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: emptyArray()
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
    }

    /** The device's network reaches the internet, as the screens check before loading. */
    fun connectToInternet() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The device's location providers are on, each with the fix [lat], [lng]. */
    fun setLocationFix(lat: Double, lng: Double) {
        val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(locations).setProviderEnabled(provider, true)
            shadowOf(locations).simulateLocation(Location(provider).apply {
                latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
    }

    /** Signs in with the password grant of the token route and keeps the session as the login does. */
    open fun signIn(email: String = "asha@example.com", password: String = "secret123") {
        val dto = LoginRepository().noTimeoutApiInterface
            .login("", email, password, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password").blockingGet().body()!!
        GuestLoginHttpService.saveCredentials(dto)
        Util.setLoggedIn(true)
    }

    /** The texts of the shown text views under [view]. */
    fun shownTexts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the main looper until [done] holds, for at most [timeoutMs]; network answers arrive
     * from background threads in between.
     */
    fun runUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }
}
