/*
 * Pages store images inside a bottom sheet, creating one ImageFragment per image with that image's
 * string in its arguments. A null or empty list still yields one page, and that page gets an empty
 * string. autoSlide starts the loop: it creates the handler that AutoSlideRunnable later reposts
 * on, then schedules the first run three seconds out on a separate Handler.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.storeImadeSliderAdapter

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class StoreImageSliderAdapter(fragment: BottomSheetDialogFragment, private val images: List<String?>?):
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun getItemCount(): Int {
        return if (images.isNullOrEmpty()) 1 else images.size
    }

    override fun createFragment(position: Int): Fragment {
        val imageList : String = if (images.isNullOrEmpty()) "" else images[position] ?:""
        val fragment = ImageFragment()
        fragment.arguments = Bundle().apply {
            putString("image_res_id", imageList)
        }
        return fragment
    }

    internal lateinit var handler: Handler
    private lateinit var runnable: AutoSlideRunnable
    internal var currentPosition: Int? = 0
    fun autoSlide(pager: ViewPager2?) {
        handler = Handler()
        runnable = AutoSlideRunnable(this, pager)
        Handler().postDelayed(runnable, 3000L)
    }

}
