package com.synevik.library.utils.views.kb_toolbar

import androidx.annotation.DrawableRes
import com.synevik.library.R

class HcToolbarMenuItem(val id: Int, @DrawableRes val iconRes: Int, val width: Int = 28) {
    /**
     * These are fixed at null or false. Only id, icon and width differ per item.
     */
    val tintColor: Int? = null
    val backgroundColor: Int? = null
    val selected: Boolean = false

    companion object {
        fun createDefault() = HcToolbarMenuItem(id = 140, iconRes = R.drawable.ic_hc_kb_toolbar_remove)
    }
}
