package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.LayoutHcDorveNoPickerBinding
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView

internal class PickerHolder(view: View, val theme: HCTheme) : RecyclerView.ViewHolder(view) {

    /**
     * Lookups run text, then icon, then progress. missingId is advanced before each one, so the
     * exception names the first child that is absent.
     */
    val binding: LayoutHcDorveNoPickerBinding = run {
        // This cast runs before any lookup, so a wrong root type throws ClassCastException even
        // when every child exists.
        val layout = view as FrameLayout
        var missingId = 2131427843
        val text = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131427843)
        if (text != null) {
            missingId = 2131428790
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428790)
            if (icon != null) {
                missingId = 2131428836
                val progress = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, 2131428836)
                if (progress != null) {
                    // The FrameLayout root fills two slots of the binding.
                    return@run LayoutHcDorveNoPickerBinding(layout, layout, text, icon, progress)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {

        const val VIEW_TYPE = 0
    }
}
