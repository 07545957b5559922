package com.app.foodmandu.util

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Screen sizes and dp/px conversion. Conversions use the device's display density.
 */
object DensityUtils {

    /** The screen width in pixels; without a context the system's display is used. */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getWidth(context: Context?): Int = getScreenWidth(context)

    /** Pixels for [dp] density-independent pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun getDp(dp: Int): Int = dpToPx(dp)
}
