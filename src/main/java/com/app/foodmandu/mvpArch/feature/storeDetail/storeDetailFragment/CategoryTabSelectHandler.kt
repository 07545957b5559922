/*
 * Selects the tab at a position after a 100 ms pause. The work runs in the fragment's lifecycle
 * scope, so it is cancelled if that lifecycle ends first.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CategoryTabSelectHandler(
    private val fragment: StoreDetailRevampFragment
) : Function1<Int, Unit> {
    override fun invoke(selectedPosition: Int) {
        fragment.lifecycleScope.launch {
            delay(100)
            // Fails fast while the custom tab layout is not yet initialised
            fragment.storeDetailTabLayout
            val tabLayout = fragment.binding?.tabLayout
            // A position outside the tab range gives a null tab here.
            val tab = tabLayout?.getTabAt(selectedPosition)
            tabLayout?.selectTab(tab, true)
        }
    }
}
