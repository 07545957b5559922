/*
 * Holds the views of one department picker row: a text label, a chevron icon and a loading
 * indicator under a FrameLayout root, bound by hand when the holder is built.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.LayoutHcDorveNoPickerBinding
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView

internal class PickerHolder(view: View, val theme: HCTheme) : RecyclerView.ViewHolder(view) {

    /**
     * Views are checked in the order text, chevron, progressBar, and missingId moves forward
     * before each check, so the exception names the first absent view. The FrameLayout root is
     * passed twice and fills the first two constructor arguments of the binding.
     */
    val binding: LayoutHcDorveNoPickerBinding = run {
        val layout = view as FrameLayout
        var missingId = R.id.text
        val text = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text)
        if (text != null) {
            missingId = R.id.chevron
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.chevron)
            if (icon != null) {
                missingId = R.id.progressBar
                val progress = ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, R.id.progressBar)
                if (progress != null) {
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
