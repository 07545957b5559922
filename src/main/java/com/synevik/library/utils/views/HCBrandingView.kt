/*
 * A centred one-line text showing the powered-by string. setTheme gives it the chat area's
 * background with faded text. openBrandingLink opens a link built from rootPackageName.
 */
package com.synevik.library.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.di.rootPackageName
import com.synevik.library.utils.extensions.getTextColor
import com.synevik.library.utils.extensions.openUrl
import com.synevik.library.utils.extensions.withAlpha

/**
 * The "powered by" line under the chat and the knowledge base; a tap opens the maker's site.
 */
class HCBrandingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        // The textSize setter takes sp units, so the text scales with the user's font size.
        textSize = 11f
        setText(R.string.hc_powered_by)
        // Converts 6dp to pixels: at density 2.0 this gives 12px padding on every side.
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setTheme(theme: HCTheme) {
        val background = theme.chatArea.backgroundColor
        setBackgroundColor(background)
        // The text colour is getTextColor's choice for this background, passed through withAlpha
        // at 0.5.
        setTextColor(withAlpha(0.5f, getTextColor(background)))
    }

    fun openBrandingLink() {
        context.openUrl("https://synevik.$rootPackageName")
    }
}
