package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable

/**
 * A date typed as "MM / dd / yyyy" is returned without the spaces, as "MM/dd/yyyy".
 */
class DateTextReturnStrategy : TextReturnStrategy {
    override fun returnText(input: Editable?): String = input?.toString()?.replace(" ", "") ?: ""
}
