/*
 * Copies every edit of one input into the fragment validator's values map under the item's key;
 * only afterTextChanged does any work.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders

import android.text.Editable
import android.text.TextWatcher
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem

internal class InputTextWatcher(private val fragment: HcDorveNoFragment, private val item: DorveNoItem) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable stores null, and items that share a key overwrite one entry.
        fragment.validator.values[item.key] = s?.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
