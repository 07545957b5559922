package com.app.foodmandu.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the soft keyboard of an activity, at once or when the user touches outside a text field.
 */
class KeyboardUtils(private val activity: Activity?) {

    /**
     * Hides the keyboard. The view's window is used when it is attached, otherwise the focused
     * view's or the activity's window.
     */
    fun hideKeyboard(view: View?) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        val token = view?.windowToken ?: activity.currentFocus?.windowToken ?: activity.window?.decorView?.windowToken
        if (token != null) imm.hideSoftInputFromWindow(token, 0)
    }

    fun hideSoftKeyboard(view: View?) = hideKeyboard(view)

    fun hideSoftInput(view: View?) = hideKeyboard(view)

    fun closeKeyboard(view: View?) = hideKeyboard(view)

    /**
     * Makes a touch on this view, or on any view inside it that is not a text field, hide the
     * keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupUI(view: View?) {
        if (view == null) return
        if (view !is EditText) {
            view.setOnTouchListener { touched, _ ->
                hideKeyboard(touched)
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setupUI(view.getChildAt(i))
        }
    }

    fun setupKeyboardHiding(view: View?) = setupUI(view)

    fun hideOnOutsideTouch(view: View?) = setupUI(view)

    fun hideKeyboardOnOutsideTouch(view: View?) = setupUI(view)
}
