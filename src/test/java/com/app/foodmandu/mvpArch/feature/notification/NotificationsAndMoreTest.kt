package com.app.foodmandu.mvpArch.feature.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainAreaTestBase
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.webView.webViewActivity.WebViewActivity
import com.app.foodmandu.util.gcm.MyFirebaseMessagingService
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 14: a push message's notification and the More screen's pages. */
class NotificationsAndMoreTest : MainAreaTestBase() {
    @Before
    fun returningUser() {
        chooseAddress()
        System.setProperty("web.base.url", server.baseUrl() + "site/")
    }

    @After
    fun clearSetting() {
        System.clearProperty("web.base.url")
    }

    /** The notifications tab lists the signed-in user's messages; the Order tab its order messages. */
    @Test
    fun theTabsListTheMessagesByCategory() {
        signIn()
        startApp { current is MainActivity }
        tap("Notification")
        shown("Weekend offer")
        val tabs = current!!.findViewById<TabLayout>(R.id.tab_layout)
        tabs.getTabAt(2)!!.select()
        shown("Order delivered")
    }

    /** Before the app has loaded a delivery address, a push message opens the location screen first. */
    @Test
    fun aPushMessageBeforeAnAddressOpensTheLocationScreen() {
        val message = RemoteMessage(Bundle().apply { putString("targetView", "Vendor"); putString("targetId", "1") })
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tapped = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(PreferredLocationActivity::class.java.name, tapped.component!!.className)
        assertEquals("Notification", tapped.getStringExtra("intent_source"))
    }

    @Test
    fun eachMoreEntryOpensItsPageOnTheSite() {
        val main = startApp { current is MainActivity }
        tap("More")
        val pages = mapOf("About us" to "Home/AboutM", "Delivery charges" to "Home/DeliveryChargeM",
            "Terms and conditions" to "Home/TermsOfUseM", "FAQs" to "Home/FAQsM", "Privacy policy" to "Home/PrivacyPolicyM")
        for ((entry, page) in pages) {
            current = main
            tap(entry)
            assertTrue(entry, follow { current is WebViewActivity && current!!.findViewById<WebView>(R.id.web_view) != null })
            assertEquals(System.getProperty("web.base.url") + page, shadowOf(current!!.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
    }
}
