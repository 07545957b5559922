/*
 * Holds the views of one GDPR checkbox row in the pre-chat list. Its binding is built by hand at
 * construction: the checkbox icon and the text are looked up under the root view, which must be a
 * LinearLayout.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.databinding.LayoutHcDorveNoCheckboxBinding

class GdprCheckBoxHolder(view: View, val theme: HCTheme) : RecyclerView.ViewHolder(view) {

    var isChecked: Boolean = false

    /**
     * The checkbox is checked first, then the text; missingId names the first view that is absent,
     * so a row lacking both reports the checkbox id. The NullPointerException is thrown from the
     * holder's constructor.
     */
    val binding: LayoutHcDorveNoCheckboxBinding = run {
        var missingId = R.id.checkbox
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.checkbox)
        if (icon != null) {
            val layout = view as LinearLayout
            val text = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text)
            if (text != null) {
                return@run LayoutHcDorveNoCheckboxBinding(layout, icon, text)
            }
            missingId = R.id.text
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {

        const val VIEW_TYPE = 0
    }
}
