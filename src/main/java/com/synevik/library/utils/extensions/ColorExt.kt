package com.synevik.library.utils.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.synevik.library.utils.theme_controller.HcColorDelegate

// Colours worked out from a background: light text on a dark background, dark text on a light one.

internal fun Int.isDarkColor(): Boolean = ColorUtils.calculateLuminance(this or 0xFF000000.toInt()) < 0.5

internal fun Int.isDark(): Boolean = isDarkColor()

internal fun isLightColor(color: Int): Boolean = !color.isDarkColor()

internal fun Int.contrastingTextColor(): Int = if (isDarkColor()) Color.WHITE else HcColorDelegate.C_222222

internal fun Int.contrastingColor(): Int = if (isDarkColor()) Color.WHITE else Color.BLACK

internal fun Int.contrastColor(): Int = contrastingTextColor()

internal fun Int.resolveColor(): Int = contrastingTextColor()

internal fun Int.normalizeColor(): Int = contrastingColor()

internal fun Int.toOpaqueColor(): Int = ColorUtils.setAlphaComponent(this, 255)

@JvmName("contrastColorOf")
internal fun contrastColor(color: Int): Int = color.contrastingTextColor()

internal fun contrastTextColor(background: Int): Int = background.contrastingTextColor()

internal fun contrastIconColor(background: Int): Int = background.contrastingColor()

internal fun getContrastColor(color: Int): Int = color.contrastingColor()

internal fun getContrastTextColor(background: Int): Int = background.contrastingTextColor()

internal fun getTextColor(background: Int): Int = background.contrastingTextColor()

internal fun getAccentContrastColor(background: Int): Int = background.contrastingColor()

internal fun tintColor(background: Int): Int = background.contrastingColor()

/** The colour with its alpha multiplied by the factor, so 0.5 halves its opacity. */
internal fun adjustAlpha(factor: Float, color: Int): Int =
    ColorUtils.setAlphaComponent(color, (Color.alpha(color) * factor).toInt().coerceIn(0, 255))

internal fun withAlpha(factor: Float, color: Int): Int = adjustAlpha(factor, color)

internal fun colorWithAlpha(factor: Float, color: Int): Int = adjustAlpha(factor, color)

internal fun colorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)
