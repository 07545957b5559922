/*
 * Holds one welcome-message card row: its root must be a CardView holding the welcomeMessage text
 * view, or construction fails.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.LayoutHcDorveNoWelcomeMessageBinding

internal class TitleHolder(view: View, val theme: HCTheme) : RecyclerView.ViewHolder(view) {

    /**
     * Only one view is looked up here, so the missing id is always welcomeMessage. A root that is
     * not a CardView throws ClassCastException before that lookup runs.
     */
    val binding: LayoutHcDorveNoWelcomeMessageBinding = run {
        val card = view as CardView
        val text = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.welcomeMessage)
        if (text == null) {
            val resourceName = view.resources.getResourceName(R.id.welcomeMessage)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        LayoutHcDorveNoWelcomeMessageBinding(card, text)
    }
}
