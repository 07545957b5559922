package com.app.foodmandu.mvpArch.feature.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainAreaTestBase
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailActivity.OrderHistoryDetailNewActivity
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.notification.notificationDetail.NotificationDetailActivity
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.webView.webViewActivity.WebViewActivity
import com.app.foodmandu.util.gcm.MyFirebaseMessagingService
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The inbox, push messages' notifications and the More screen's pages. */
class NotificationsAndMoreTest : MainAreaTestBase() {
    @Before
    fun returningUser() {
        chooseAddress()
    }

    /** The notifications tab lists the signed-in user's messages; the Order tab its order messages. */
    @Test
    fun theTabsListTheMessagesByCategory() {
        signIn()
        startApp { current is MainActivity }
        tap("Notification")
        shown("Weekend offer")
        val tabs = current!!.findViewById<TabLayout>(R.id.tab_layout)
        // The tabs are the only way between the categories: the pages do not swipe.
        assertEquals(View.VISIBLE, tabs.visibility)
        tabs.getTabAt(2)!!.select()
        shown("Order delivered")
    }

    /** A tap on a message opens its detail and the tap is logged for that message. */
    @Test
    fun aTappedMessageOpensItsDetail() {
        signIn()
        keepSession()
        startApp { current is MainActivity }
        tap("Notification")
        tap("New in the app")
        assertTrue(follow { current is NotificationDetailActivity })
        assertEquals("New in the app", (current!!.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.title)).text.toString())
        assertTrue(runUntil { server.data.getAsJsonArray("clickLog")?.any { it.asJsonObject.get("actionFromId")?.asInt == 3 } == true })
    }

    /** The main screen's badge counts the unread messages; once the list has shown them (read on the server), it goes. */
    @Test
    fun theBadgeCountsUnreadMessagesUntilTheListShowsThem() {
        signIn()
        startApp { current is MainActivity }
        val bar = current!!.findViewById<View>(R.id.bottomNavigation)
        assertTrue(follow { viewWithText(bar, "2") != null })
        tap("Notification")
        shown("Weekend offer")
        assertTrue(follow { viewWithText(bar, "2") == null })
    }

    /** A push message with [data], as Firebase hands it to the app's messaging service; then its notification, tapped. */
    private fun pushAndTap(vararg data: Pair<String, String>) {
        val message = RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(runUntil { manager.allNotifications.isNotEmpty() })
        manager.allNotifications.single().contentIntent.send()
    }

    /** A push message with a vendor target, tapped, opens that vendor. */
    @Test
    fun aTappedVendorPushOpensTheVendor() {
        startApp { current is MainActivity }
        // The host has no Play services to answer a last location: the vendor is looked up without one.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        pushAndTap("targetView" to "Vendor", "targetId" to "2")
        assertTrue(follow { current is RestaurantDetailActivityK })
        assertEquals("2", current!!.intent.getStringExtra("vendorId"))
    }

    /** A push message for the app as a whole (no known target), tapped, opens the app's main screen. */
    @Test
    fun aTappedAppPushOpensTheApp() {
        startApp { current is MainActivity }
        pushAndTap("targetView" to "App")
        assertTrue(follow { current is MainActivity })
    }

    /** A push message with a category target, tapped, opens the vendors of that category. */
    @Test
    fun aTappedCategoryPushOpensItsVendorList() {
        startApp { current is MainActivity }
        pushAndTap("targetView" to "Category", "targetId" to "101")
        assertTrue(follow { (current as? MainActivity)?.supportFragmentManager?.findFragmentById(R.id.fragmentContainer) is CategoryDetailFragmentNew })
    }

    /** A push message with an order target, tapped, opens that order of the signed-in user. */
    @Test
    fun aTappedOrderPushOpensTheOrder() {
        signIn()
        startApp { current is MainActivity }
        pushAndTap("targetView" to "Order", "targetId" to "7001")
        assertTrue(follow { current is OrderHistoryDetailNewActivity && viewWithText(current!!.window.decorView, "Order #107001") != null })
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
