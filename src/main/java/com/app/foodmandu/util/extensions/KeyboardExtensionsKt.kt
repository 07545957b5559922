package com.app.foodmandu.util.extensions

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

/**
 * Extension function to hide the current keyboard
 */
fun Activity.hideKeyboard() {
    // With no focused view, a new unattached View stands in; its windowToken is null.
    hideKeyboardFromView(this.currentFocus ?: View(this))
}

/**
 * Extension function to hide keyboard from the screen
 */
fun Activity.hideKeyboardFromView(view: View) {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 hide the keyboard even if it was shown explicitly.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Extension function to hide keyboard from the screen
 */
fun Fragment.hideFragmentKeyboard() {
    // Does nothing when the fragment has no view or is not attached to an activity.
    view?.run { activity?.hideKeyboardFromView(this) }
}
