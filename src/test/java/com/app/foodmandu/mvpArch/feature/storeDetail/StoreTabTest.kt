package com.app.foodmandu.mvpArch.feature.storeDetail

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.R
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.MainAreaTestBase
import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment.StoreDetailRevampFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main shell's store tab, there when the app info's store config shows the store menu. */
class StoreTabTest : MainAreaTestBase() {
    private fun screen() = (current as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun theStoreTabShowsTheConfiguredStore() {
        chooseAddress()
        startApp { current is MainActivity && screen() is HomeFragment }
        // The host gives no location fix: the store loads for 0.0, 0.0 as it does without permission.
        shadowOf(RuntimeEnvironment.getApplication())
            .denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        tap("Store")
        assertTrue(runUntil { (screen() as? StoreDetailRevampFragment)?.binding?.tvDeliveryLabel1?.text?.toString() == "Delivery in 30 min" })
        // The first category's banner heads the product list.
        shown("Fresh fruits")
    }
}
