package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable

/**
 * How the input's text is returned for sending; the input picks one per state.
 */
interface TextReturnStrategy {
    fun returnText(input: Editable?): String
}
