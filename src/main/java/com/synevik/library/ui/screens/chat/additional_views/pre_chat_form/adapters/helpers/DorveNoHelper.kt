/*
 * Holds pre-chat form state in plain mutable fields: two item lists, required and enabled flags
 * that start false, and an optional error message.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers

import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem

class DorveNoHelper {

    val items = ArrayList<DorveNoItem>()
    val failedItems = ArrayList<DorveNoItem>()

    var isRequired = false
    var isEnabled = false

    var errorMessage: String? = null

    /** The department chosen for the next chat. */
    var chatToken: String? = null
}
