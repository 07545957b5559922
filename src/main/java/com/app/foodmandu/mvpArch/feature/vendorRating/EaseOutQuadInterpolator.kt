/*
 * Maps animation progress t to 1 − (1 − t)², so motion starts fast and slows near the end; t = 0.5
 * gives 0.75.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import android.view.animation.Interpolator
import kotlin.math.pow

class EaseOutQuadInterpolator(private val activity: VendorRatingActivity): Interpolator {
    override fun getInterpolation(input: Float): Float {
        return (1f - (1f - input).toDouble().pow(2)).toFloat()
    }
}
