/*
 * Holds the views of one text input row, building its binding by hand when created: an edit text
 * and a required-mark label under a FrameLayout root.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.LayoutHcDorveNoInputBinding

internal class InputHolder(view: View, val theme: HCTheme) : RecyclerView.ViewHolder(view) {

    /**
     * The lookup order is text, then requiredMark; a missing view throws NullPointerException
     * naming its id, and a root that is not a FrameLayout fails the cast.
     */
    val binding: LayoutHcDorveNoInputBinding = run {
        var missingId = R.id.text
        val input = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.text)
        if (input != null) {
            missingId = R.id.requiredMark
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.requiredMark)
            if (title != null) {
                return@run LayoutHcDorveNoInputBinding(view as FrameLayout, input, title)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
