/*
 * Banner block holder keeping an optional HomeFragment plus a slider and page indicator that are
 * lateinit and must be assigned before use.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.homepageViewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.feature.bottomNav.home.HomeFragment
import com.app.foodmandu.util.SliderLayout
import com.app.foodmandu.util.libs.baseSliderView.Indicators.PagerIndicator

class LayoutBannerVH(itemView: View, val homeFragment: HomeFragment?) : RecyclerView.ViewHolder(itemView){
    lateinit var sliderLayout: SliderLayout
    lateinit var pagerIndicator: PagerIndicator


}
