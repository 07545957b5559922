package com.app.foodmandu.mvpArch.feature.deepLink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainAreaTestBase
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.testing.LocationHost
import io.branch.referral.Branch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LinkService

/** The app opened from a shared link, through the manifest's link filter and the link service stand-in. */
@Config(shadows = [LocationHost::class])
class DeepLinkTest : MainAreaTestBase() {
    private lateinit var links: LinkService

    @Before
    fun linkService() {
        chooseAddress()
        keepSession()
        links = LinkService(server)
        Branch.setAPIUrl(links.start())
        // The device has a fix, which the link's flow looks up before renewing the session.
        setLocationFix(27.7152, 85.3123)
    }

    /** The SDK's state goes with the process. */
    @After
    fun endLinkSession() {
        links.stop()
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
    }

    /** The system hands [address] to the activity whose filter takes it (the app not running). */
    private fun openLink(address: String) {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(address)).addCategory(Intent.CATEGORY_BROWSABLE)
        val name = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(DeepLinkActivity::class.java.name, name)
        @Suppress("UNCHECKED_CAST")
        current = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, link).setup().also { controllers.add(it) }.get()
    }

    @Test
    fun aVendorLinkOpensTheVendorsPage() {
        openLink("https://link.example/pizza-corner")
        assertTrue(follow(30_000) { current is RestaurantDetailActivityK })
        assertEquals("2", current!!.intent.getStringExtra("vendorId"))
        // The main screen was opened with the link's target, once the session was renewed and the home layout saved.
        assertTrue(controllers.any { it.get() is MainActivity && it.get().intent.getStringExtra("targetView") == "Vendor" })
    }

    /** A link the service does not know carries no data: the main screen opens on home. */
    @Test
    fun anUnknownLinkOpensHome() {
        openLink("https://link.example/nothing-here")
        assertTrue(follow(30_000) { current is MainActivity })
        assertNull(current!!.intent.getStringExtra("targetView"))
        shown("Home")
    }
}
