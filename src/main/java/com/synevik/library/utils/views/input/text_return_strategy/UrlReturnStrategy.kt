package com.synevik.library.utils.views.input.text_return_strategy

import android.text.Editable
import com.synevik.library.utils.extensions.ensureProtocol

class UrlReturnStrategy : TextReturnStrategy {
    override fun returnText(input: Editable?): String {
        // Null input gives an empty string. Otherwise the trimmed text goes through
        // ensureProtocol.
        return input?.toString()?.trim()?.ensureProtocol("https://") ?: ""
    }
}
