/*
 * Holds the loading row of the chat list: an indicator that is null when the layout lacks that id,
 * plus the theme controller for styling it.
 */
package com.synevik.library.ui.screens.chat.adapters.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView

internal class ProgressHolder(
    view: View,
    val themeController: ThemeController
) : RecyclerView.ViewHolder(view) {
    val indicator: AVLoadingIndicatorView? = view.findViewById(R.id.indicator)
}
