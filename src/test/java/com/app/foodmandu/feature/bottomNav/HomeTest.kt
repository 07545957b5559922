package com.app.foodmandu.feature.bottomNav

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.more.MoreFragment
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Issue 4: the main shell and its home feed, reached from the start as a returning guest. */
class HomeTest : MainAreaTestBase() {
    private fun screen() = (current as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Before
    fun returningUser() = chooseAddress()

    private fun toTheMainScreen() = startApp { current is MainActivity && screen() is HomeFragment }

    @Test
    fun theHomeFeedShowsTheServedLayouts() {
        toTheMainScreen()
        for (text in listOf("Categories", "Popular near you", "Himalayan Momo House", "Dishes of the day", "Jhol Momo")) scrollTo(text)
    }

    /** Scrolls the home list until a row shows [text]. */
    private fun scrollTo(text: String) {
        val list = current!!.findViewById<RecyclerView>(R.id.rcyShopList)
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            if (runUntil(2_000) { viewWithText(list, text) != null }) return
        }
        shown(text)
    }

    @Test
    fun theTabsSwitchTheirScreensForASignedInUser() {
        signIn()
        toTheMainScreen()
        val tabs = mapOf<String, Class<*>>("Notification" to NotificationFragment::class.java, "More" to MoreFragment::class.java, "Cart" to ShoppingCartFragment::class.java,
            "Store" to StoreDetailRevampFragment::class.java, "Account" to AccountFragment::class.java, "Home" to HomeFragment::class.java)
        for ((tab, fragment) in tabs) {
            tap(tab)
            assertTrue(tab, runUntil { fragment.isInstance(screen()) })
        }
    }
}
