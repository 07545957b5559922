package com.app.foodmandu.feature.bottomNav

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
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
}
