/*
 * Holds the toolbar's colours, its visibility and its back and close drawable resource ids as
 * mutable fields. The Builder sets only four colours on one instance and returns that same
 * instance from build. The other fields are assigned directly.
 */
package com.synevik.library.core.options.theme

import com.synevik.library.R

import com.synevik.library.utils.theme_controller.HcColorDelegate

class HCToolbarAreaTheme {
    var backgroundColor: Int = HcColorDelegate.WHITE
    /** Null gives the status bar the toolbar's background colour. */
    var statusBarColor: Int? = null
    var outlineColor: Int = HcColorDelegate.LIGHT_GREY
    var agentsTextColor: Int = HcColorDelegate.C_222222
    /**
     * Starts true, so the toolbar shows unless this field is set to false.
     */
    var isVisible: Boolean = true
    var backButtonDrawableRes: Int = R.drawable.hc_ic_back
    var closeButtonDrawableRes: Int = R.drawable.hc_ic_close

    class Builder {
        private val theme = HCToolbarAreaTheme()

        fun setBackgroundColor(color: Int) = apply { theme.backgroundColor = color }
        fun setStatusBarColor(color: Int) = apply { theme.statusBarColor = color }
        fun setOutlineColor(color: Int) = apply { theme.outlineColor = color }
        fun setAgentsTextColor(color: Int) = apply { theme.agentsTextColor = color }

        fun build(): HCToolbarAreaTheme = theme
    }
}
