package com.app.foodmandu.util.extensions

import android.content.Context
import kotlin.math.roundToInt

/**
 * Pixels for [dp] density-independent pixels on the context's display.
 */
fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
