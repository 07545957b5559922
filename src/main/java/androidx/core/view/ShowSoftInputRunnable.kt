package androidx.core.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A task posted on a view: kind 2 opens the soft keyboard for it once it has focus.
 */
class ShowSoftInputRunnable(private val target: View, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
