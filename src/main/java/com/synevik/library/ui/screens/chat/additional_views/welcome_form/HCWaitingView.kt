/*
 * Builds a centered vertical layout with a loading indicator above a fixed waiting text, and
 * starts the indicator as soon as the view is constructed. setTheme later colors the background,
 * the text and the indicator from the theme's chat area.
 */
package com.synevik.library.ui.screens.chat.additional_views.welcome_form

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.utils.extensions.getTextColor
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView

/**
 * The waiting form: tells the customer that the message was received and an agent will answer.
 */
class HCWaitingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val indicator = AVLoadingIndicatorView(context)
    private val text = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        text.gravity = Gravity.CENTER
        text.setText(R.string.hc_waiting_form_text)
        addView(indicator)
        addView(text)
        // The indicator runs from construction, in its default color until setTheme is called.
        indicator.show()
    }

    fun setTheme(theme: HCTheme) {
        val background = theme.chatArea.backgroundColor
        setBackgroundColor(background)
        // The text color is chosen by getTextColor from the same background color that was just
        // set.
        text.setTextColor(getTextColor(background))
        indicator.indicatorColor = theme.chatArea.progressViewsColor
    }
}
