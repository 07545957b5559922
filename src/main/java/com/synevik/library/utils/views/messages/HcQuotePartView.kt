/*
 * Inflates layout_hc_quote into itself and exposes the quote bar image and a nested HcMessageView.
 * HcMessageView's block-quote rendering sets the flags, colors the bar and renders the quoted
 * parts into that nested view.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.R

import com.synevik.library.utils.theme_controller.ThemeController

internal class HcQuotePartView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ThemeController.Listener {

    var textListener: HcMessageView.Listener? = null
    var author: Boolean = false
    var isPrivate: Boolean = false

    val quoteImage: ImageView
    val innerMessageView: HcMessageView

    init {
        View.inflate(context, com.synevik.library.R.layout.layout_hc_quote, this)

        quoteImage = findViewById(com.synevik.library.R.id.quote_image)
        innerMessageView = findViewById(R.id.text)
    }
}
