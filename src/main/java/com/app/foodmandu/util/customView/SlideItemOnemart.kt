package com.app.foodmandu.util.customView

import android.content.Context

import com.app.foodmandu.util.SliderLayout
import com.app.foodmandu.util.libs.baseSliderView.SliderTypes.BaseSliderView

/**
 * slider is a plain constructor parameter, not a property, so it is not kept after construction.
 */
class SlideItemOnemart(
    val context: Context,
    val items: List<*>,
    slider: SliderLayout,
) : BaseSliderView.OnSliderClickListener {

    override fun onSliderClick() {
    }

}
