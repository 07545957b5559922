/*
 * Makes part of the GDPR text clickable: a click passes the item's link to the fragment listener's
 * onInputChanged, and does nothing when the link or the listener is null.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.text.style.ClickableSpan
import android.view.View
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem

internal class GdprCheckBoxLinkSpan(private val fragment: HcDorveNoFragment, private val item: DorveNoItem) : ClickableSpan() {

    override fun onClick(widget: View) {
        item.link?.let { fragment.listener?.onInputChanged(it) }
    }
}
