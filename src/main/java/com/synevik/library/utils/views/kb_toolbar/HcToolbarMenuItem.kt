package com.synevik.library.utils.views.kb_toolbar

import androidx.annotation.DrawableRes
import com.synevik.library.R

class HcToolbarMenuItem(val width: Int, @DrawableRes val iconRes: Int, val enabled: Boolean = true) {
    /**
     * These are fixed at null or false. Only width, icon and enabled differ per item.
     */
    val tintColor: Int? = null
    val backgroundColor: Int? = null
    val selected: Boolean = false

    companion object {
        fun createDefault() = HcToolbarMenuItem(width = 140, iconRes = R.drawable.ic_hc_kb_toolbar_remove)
    }
}
