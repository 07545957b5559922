package com.app.foodmandu.mvpArch.feature.storeSearch

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.foodmandu.feature.http.GuestLoginHttpService
import com.app.foodmandu.mvpArch.feature.repository.SplashScreenRepository
import com.app.foodmandu.testing.StandInTestBase
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Store search, opened the way the store screen opens it. */
class StoreSearchJobsTest : StandInTestBase() {

    @Before
    fun guestToken() {
        // No location permission: the store loads for 0.0, 0.0 without waiting on a location fix.
        shadowOf(RuntimeEnvironment.getApplication())
            .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The device's network reaches the internet.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val dto = SplashScreenRepository().noTimeoutApiInterface
            .guestLogin("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", null).blockingGet().body()!!
        GuestLoginHttpService.saveCredentials(dto)
        Util.setGuestUser(true)
    }

    private fun openSearch(): StoreSearchActivity {
        val app = RuntimeEnvironment.getApplication()
        Routes.openStoreSearch(app, "9", null)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(StoreSearchActivity::class.java, intent).setup().get()
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(root: View) = texts(root).filter { it.isShown }.map { it.text.toString() }

    private fun search(activity: StoreSearchActivity, text: String) {
        val field = activity.binding!!.etSearch
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun aSearchShowsTheMatchingProducts() {
        val activity = openSearch()
        val binding = activity.binding!!
        search(activity, "bread")
        assertTrue(runUntil { binding.llSearchResult.isShown })
        assertEquals("2 Results Found for ", binding.tvSearchResultCount.text.toString())
        assertEquals("\u201Cbread\u201D", binding.tvSearchQuery.text.toString())
    }

    @Test
    fun aSearchWithNoMatchShowsTheNoResultState() {
        val activity = openSearch()
        val binding = activity.binding!!
        search(activity, "pizza")
        assertTrue(runUntil { binding.llNoResult.isShown })
        assertEquals("No results found for : \u201Cpizza\u201D", binding.tvNoResult.text.toString())
    }
}
