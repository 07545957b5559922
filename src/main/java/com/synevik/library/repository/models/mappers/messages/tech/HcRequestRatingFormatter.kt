/*
 * Formats the tech message that asks for a rating from a single string resource with no arguments.
 */
package com.synevik.library.repository.models.mappers.messages.tech

import android.content.Context
import com.synevik.library.R
import com.synevik.library.utils.extensions.formatSpannable

class HcRequestRatingFormatter(private val context: Context) : HcTechMessageFormatter() {

    override fun format() = with(context) {
        return@with formatSpannable(R.string.hc_intl_send_rating_request)
    }
}
