/*
 * Wraps one inflated TextView for a text part of a message, setting its font and routing link taps
 * and link long-presses to the optional listener. Click and long-click listeners set on the
 * wrapper go to the inner TextView, and a flag records whether the latest long-press landed on a
 * link.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.synevik.library.R
import com.synevik.library.utils.extensions.setLinkListeners
import com.synevik.library.utils.theme_controller.ThemeController

internal class HcTextPartView(
    context: Context,
    private val listener: HcMessageView.Listener?
) : FrameLayout(context), ThemeController.Listener {

    val textView: TextView

    var author: Boolean = false
    var isPrivate: Boolean = false
    
    /**
     * Written by the link long-click callback; PartLongClickListener reads it to decide whether to
     * skip the part's own long-press handling.
     */
    var wasLongPressRegisteredOnLink = false

    init {
        View.inflate(context, R.layout.layout_hc_part_text, this)

        textView = findViewById(R.id.text)
        textView.typeface = ResourcesCompat.getFont(textView.context, R.font.rubik_regular)
        textView.setLinkListeners(
            onLinkClick = { listener?.onLinkClick(it) },
            onLinkLongClick = { listener?.onLinkLongClick(it) },
            linkLongClickRegisteredCallback = { wasLongPressRegisteredOnLink = it }
        )
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        textView.setOnClickListener(listener)
    }
    
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        textView.setOnLongClickListener(listener)
    }
}
