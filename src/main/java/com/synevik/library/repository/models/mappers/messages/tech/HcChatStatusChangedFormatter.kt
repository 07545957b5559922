/*
 * Builds the display text for a chat status change tech message. With a known user name, codes 1–4
 * insert a status name into the status-changed string, code 5 uses the muted-user string, and
 * other codes give empty text. With no name, isMuted false gives the muted text, while true or
 * null gives the become-muted text. A missing status code gives empty text.
 */
package com.synevik.library.repository.models.mappers.messages.tech

import android.content.Context
import com.synevik.library.R
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.NounCase
import com.synevik.library.utils.extensions.formatWithCustomTypeface

class HcChatStatusChangedFormatter(
    val context: Context,
    val message: MessageModel,
    val user: HcUserModel?
) : HcTechMessageFormatter() {

    override fun format(): CharSequence = with(context) {
        val name = this@HcChatStatusChangedFormatter.user?.name
        val statusCode = message.tech?.statusCode ?: return@with ""
        val isMuted = message.tech?.isMuted
        return@with when {
            // The status code maps to an array index one lower; for example, code 3 reads index 2,
            // and getOrNull with orEmpty gives empty text if the array is shorter.
            name != null && statusCode in 1..4 -> formatWithCustomTypeface(
                R.string.hc_intl_status_changed,
                resources.getStringArray(R.array.hc_agent_status_names)
                    .getOrNull(statusCode - 1)
                    .orEmpty(),
                name
            )

            name != null && statusCode == 5 ->
                formatWithCustomTypeface(R.string.hc_muted_user_status_changed, name)

            // Other statuses with a known user produce no text
            name != null -> ""

            isMuted == false -> {
                val nounCase = NounCase.NOMINATIVE
                val mutedResId = R.string.hc_muted_user
                // Looks up a nominative variant named after this entry with a lowercase case
                // suffix; if getIdentifier finds none it returns 0, getString then throws, and the
                // catch falls back to the base muted string.
                val resourceName = resources.getResourceEntryName(mutedResId)
                val muted = try {
                    getString(
                        resources.getIdentifier(
                            "${resourceName}_${nounCase.name.lowercase()}",
                            "string", packageName
                        )
                    )
                } catch (e: Exception) {
                    getString(mutedResId)
                }

                formatWithCustomTypeface(R.string.hc_intl_status_muted, muted)
            }

            else -> formatWithCustomTypeface(
                R.string.hc_intl_status_become_muted,
                resources.getStringArray(R.array.hc_agent_status_names)
                    .getOrNull(statusCode - 1)
                    .orEmpty()
            )
        }
    }

}
