/*
 * Feeds a ViewPager2 from a fixed list of prebuilt fragments, one page per entry.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.voucher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class VoucherListPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle,
                              private val fragments: ArrayList<Fragment?>
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // A null slot becomes an empty Fragment, so the page count still matches the list size.
        return  fragments[position] ?: Fragment()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
