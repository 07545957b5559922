/*
 * Shows a block of code text in a monospace font, inflating the code layout into this frame and
 * building its binding by hand from the one required text view.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcPartCodeBinding
import com.synevik.library.utils.theme_controller.ThemeController

class HcCodePartView : FrameLayout, ThemeController.Listener {

    val binding: LayoutHcPartCodeBinding

    var author = false
    var isPrivate = false

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_hc_part_code, this)
        // If the layout lacks hcCodeText, construction fails with a NullPointerException naming
        // the missing resource id.
        val codeView = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.hcCodeText)
        if (codeView == null) {
            val missingId = this.resources.getResourceName(R.id.hcCodeText)
            throw NullPointerException("Missing required view with ID: " + missingId)
        } else {
            binding = LayoutHcPartCodeBinding(this, codeView)

            codeView.typeface = Typeface.MONOSPACE
        }
    }

    /**
     * Replaces the whole text; the only formatting applied is the monospace typeface set at
     * construction.
     */
    fun setCode(code: String) {
        binding.codeText.text = code
    }

}
