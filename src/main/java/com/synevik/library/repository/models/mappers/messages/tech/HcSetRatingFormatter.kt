/*
 * Turns a tech message's rating into text for the set-rating string. Rating kind 5 maps 10, 20,
 * 30, 40 and 50 to the one- to five-star strings. Other kinds map 1, 2 and 3 to the two-, three-
 * and five-star strings. Any other value, including a missing rating that defaults to 0, is shown
 * as the raw number.
 */
package com.synevik.library.repository.models.mappers.messages.tech

import android.content.Context
import com.synevik.library.R
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.formatWithCustomTypeface

class HcSetRatingFormatter(
    val context: Context,
    val message: MessageModel
) : HcTechMessageFormatter() {

    override fun format(): CharSequence = with(context) {
        val rating = message.tech?.rating ?: 0
        // For example, kind 5 with rating 30 gives the three-star string, while another kind with
        // rating 3 gives the five-star string.
        val ratingText = if (message.tech?.ratingKind == 5) {
            when (rating) {
                10 -> getString(R.string.hc_star_1)
                20 -> getString(R.string.hc_star_2)
                30 -> getString(R.string.hc_star_3)
                40 -> getString(R.string.hc_star_4)
                50 -> getString(R.string.hc_star_5)
                else -> rating.toString()
            }
        } else {
            when (rating) {
                1 -> getString(R.string.hc_star_2)
                2 -> getString(R.string.hc_star_3)
                3 -> getString(R.string.hc_star_5)
                else -> rating.toString()
            }
        }

        return@with formatWithCustomTypeface(R.string.hc_intl_chat_set_rating, ratingText)
    }
}
