/*
 * Runs one of four focus reactions chosen by the integer action code, casting target to the type
 * that code expects. Code 0 restyles the voucher field in VoucherListBottomSheetFragment, 1 hides
 * the soft keyboard once none of a group of EditText fields keeps focus, 2 passes focus from an
 * HcInputView to its inner editText, and any other code forwards the focus state to a
 * SearchFieldView callback. Target must match the code's type, or the cast throws
 * ClassCastException.
 */
package com.app.foodmandu.mvpArch.feature.voucherListBottomSheet

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.app.foodmandu.R
import com.synevik.library.utils.views.input.HcInputView
import com.synevik.library.utils.views.search_view.SearchFieldView

class FocusChangeDispatcher (private val target: Any,
                             private val action: Int): View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (action) {
            0 -> {
                val frg = target as VoucherListBottomSheetFragment
                when {
                    hasFocus -> {
                        // Gaining focus sets rdets_et_bg and losing it sets rdets_et_bg_1; if
                        // binding is null, the safe calls skip the change.
                        frg.binding?.voucherLl?.setBackgroundResource(R.drawable.rdets_et_bg)
                    }
                    else -> {
                        frg.binding?.voucherLl?.setBackgroundResource(R.drawable.rdets_et_bg_1)
                    }
                }
            }
            1 -> {
                val hcEdtFields: Array<EditText> = target as Array<EditText>
                hcEdtFields.forEach {
                    // keep the keyboard open while any of the fields still has focus
                    if (it.hasFocus()) {
                        // Returning here leaves onFocusChange entirely, so the keyboard is hidden
                        // only when no field in the array has focus.
                        return
                    }
                }

                val imm: InputMethodManager? = ContextCompat.getSystemService(
                    view.context, InputMethodManager::class.java
                )

                // Uses the window token of the view whose focus changed; if the service lookup
                // returns null, nothing is hidden.
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            2 -> {
                val hcInput = target as HcInputView
                if (hasFocus) {
                    // Only focus gain is forwarded; losing focus does nothing.
                    hcInput.editText.requestFocus()
                }
            }
            else -> (target as SearchFieldView).onFocusChangedListener?.invoke(hasFocus)
        }
    }
}
