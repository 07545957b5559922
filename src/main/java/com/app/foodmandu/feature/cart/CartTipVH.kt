/*
 * A cart row holder that finds a tip title, four tip labels and a tip input field in its layout.
 * It reports each edit of the input to the RiderTipListener it was built with. Only onTextChanged
 * acts; the other two watcher callbacks are empty.
 */
package com.app.foodmandu.feature.cart

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.model.listener.RiderTipListener
import com.app.foodmandu.util.customView.customFontView.medium.MediumEditText
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView

class CartTipVH(itemView: View, val listener: RiderTipListener) :
    CartTotalHolderMain(itemView) {
    private val primaryLabel = itemView.findViewById<MediumTextView>(R.id.tvTipTitle)
    private val secondaryLabel = itemView.findViewById<MediumTextView>(R.id.tvTip1)
    private val tertiaryLabel = itemView.findViewById<MediumTextView>(R.id.tvTip2)
    private val quaternaryLabel = itemView.findViewById<MediumTextView>(R.id.tvTip3)
    private val quinaryLabel = itemView.findViewById<MediumTextView>(R.id.tvTip4)
    private val tipEditText = itemView.findViewById<MediumEditText>(R.id.tipEdt)

    /**
     * Kept as a field so a single watcher instance is attached for the life of this holder.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Sends the field's whole current text, not the changed part. Clearing the field sends an
        // empty string, and each typed character triggers a call.
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            listener.onTipChanged(text.toString())
        }

    }

    init {
        // Attached once at construction, so a recycled holder keeps reporting to the same
        // listener.
        tipEditText.addTextChangedListener(textWatcher)
    }


}
