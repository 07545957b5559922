/*
 * Robolectric tests of the main shell, started from the launcher through startApp after each test
 * has saved a delivery address. screen() reads the fragment shown in fragmentContainer, and every
 * test waits on it or on views found by text. The tests scroll the home list, open a category from
 * a row or from a push intent, and answer the update dialog after raising the served version. They
 * also cycle through the bottom tabs as a signed-in user. Server data is changed before startApp,
 * so the app loads the changed data.
 */
package com.app.foodmandu.feature.bottomNav

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.categoryDetail.CategoryDetailFragmentNew
import com.app.foodmandu.mvpArch.feature.more.MoreFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The main shell and its home feed, reached from the start as a returning guest. */
class HomeTest : MainAreaTestBase() {
    /**
     * Fails if current is not a FragmentActivity.
     */
    private fun screen() = (current as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * Runs before each test, so every start finds a saved address and location permission.
     */
    @Before
    fun returningUser() = chooseAddress()

    /**
     * Done only when MainActivity is current and its home fragment is shown.
     */
    private fun toTheMainScreen() = startApp { current is MainActivity && screen() is HomeFragment }

    @Test
    fun theHomeFeedShowsTheServedLayouts() {
        toTheMainScreen()
        // Each text must be found in turn. A missing one fails inside scrollTo.
        for (text in listOf("Categories", "Popular near you", "Himalayan Momo House", "Dishes of the day", "Jhol Momo")) scrollTo(text)
    }

    /** Scrolls the home list until a row shows [text]. */
    private fun scrollTo(text: String) {
        val list = current!!.findViewById<RecyclerView>(R.id.rcyShopList)
        // Steps through the positions one at a time. RecyclerView lays out only the visible rows,
        // so a text further down is not among the views until the list is scrolled to it. Each
        // position is given up to 2 seconds.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            if (runUntil(2_000) { viewWithText(list, text) != null }) return
        }
        // Reached only when no position showed the text. shown then waits once more and throws an
        // AssertionError that lists the screen's texts.
        shown(text)
    }

    @Test
    fun aCategoryOpensItsVendorList() {
        toTheMainScreen()
        // Scrolls first so the row is laid out before it is tapped.
        scrollTo("Momo")
        tap("Momo")
        showsTheVendorsOfMomo()
    }

    private fun showsTheVendorsOfMomo() {
        // Waits for the fragment switch, then for the vendor rows to load.
        assertTrue(runUntil { screen() is CategoryDetailFragmentNew })
        assertTrue(runUntil { viewWithText(current!!.findViewById(R.id.rv_restaurants), "Himalayan Momo House") != null })
    }

    @Test
    fun aPushForACategoryOpensItsVendorList() {
        toTheMainScreen()
        // A tapped push message opens the main screen with its target in the extras.
        val push = Intent(current, MainActivity::class.java).putExtra("targetView", "Category").putExtra("targetId", "101")
        // The push intent builds a new MainActivity directly. The activity is recorded in
        // controllers and becomes current.
        current = Robolectric.buildActivity(MainActivity::class.java, push).setup().also { controllers.add(it) }.get()
        showsTheVendorsOfMomo()
    }

    @Test
    fun aNewerVersionOnTheServerAsksToUpdate() {
        // Set before the start, so the app info the app loads carries the higher version.
        server.data.getAsJsonObject("appInfo").addProperty("version", "4.9.0")
        toTheMainScreen()
        assertTrue(runUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.contains("(4.9.0)") } == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the click before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        // Drains every activity started from the application and expects one to open this
        // package's page in the store.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.dataString == "https://play.google.com/store/apps/details?id=${app.packageName}" })
    }

    @Test
    fun theTabsSwitchTheirScreensForASignedInUser() {
        signIn()
        toTheMainScreen()
        val tabs = mapOf<String, Class<*>>("Notification" to NotificationFragment::class.java, "More" to MoreFragment::class.java, "Cart" to ShoppingCartFragment::class.java,
            "Store" to StoreDetailRevampFragment::class.java, "Account" to AccountFragment::class.java, "Home" to HomeFragment::class.java)
        // mapOf keeps insertion order, so the tabs are tapped as listed and the test ends back on
        // Home. Each assertion's message names the tab.
        for ((tab, fragment) in tabs) {
            tap(tab)
            assertTrue(tab, runUntil { fragment.isInstance(screen()) })
        }
    }
}
