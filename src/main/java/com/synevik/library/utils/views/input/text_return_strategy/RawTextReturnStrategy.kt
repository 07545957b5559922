package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable

/**
 * The text as typed; null input returns an empty string.
 */
class RawTextReturnStrategy : TextReturnStrategy {
    override fun returnText(input: Editable?): String = input?.toString() ?: ""
}
