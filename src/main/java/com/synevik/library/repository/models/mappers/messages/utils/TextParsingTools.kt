/*
 * Creates a styled SCharSequence for message text. The theme depends on whether the sender has the
 * same role as currentRole. The theme's link, code and accent colors are copied into a
 * MarkwonThemeHelper builder, and the spannable is built before the sequence is returned.
 */
package com.synevik.library.repository.models.mappers.messages.utils

import android.content.Context
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.text.MarkwonThemeHelper
import com.synevik.library.utils.text.SCharSequence
import com.synevik.library.utils.theme_controller.ThemeController

class TextParsingTools(
    private val context: Context,
    private val themeController: ThemeController,
    val currentRole: MessageModel.From
) {

    fun createSequence(
        value: String,
        senderRole: MessageModel.From
    ): SCharSequence {
        // The first argument is true only when the sender's role equals currentRole, so a sender
        // with the current role and any other sender can get different themes.
        val messageTheme = themeController
            .getMessageTheme(
                senderRole == currentRole,
                isDefault = false
            )

        return SCharSequence(
            context,
            themeHelper = MarkwonThemeHelper(
                MarkwonThemeHelper.Builder().apply {
                    linkColor = messageTheme.linkColor
                    codeTextColor = messageTheme.codeTextColor
                    codeBackgroundColor = messageTheme.codeBackgroundColor
                    accentColor = messageTheme.accentColor
                }
            ),
            text = value
        ).apply {
            // Builds the spannable here, so callers receive a sequence already built from value.
            buildSpannable(false)
        }
    }
}
