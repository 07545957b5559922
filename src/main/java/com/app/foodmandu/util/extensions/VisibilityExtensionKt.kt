package com.app.foodmandu.util.extensions

import android.view.View

/**
 * Visibility shorthands. A null view is ignored, except by [applyVisibility].
 */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

fun View?.hide() {
    this?.visibility = View.GONE
}

fun View?.visible() = show()

fun View?.gone() = hide()

fun View?.showView() = show()

fun View?.hideView() = hide()

@JvmName("showOf")
fun show(view: View?) = view.show()

@JvmName("hideOf")
fun hide(view: View?) = view.hide()

@JvmName("showViewOf")
fun showView(view: View?) = view.show()

@JvmName("hideViewOf")
fun hideView(view: View?) = view.hide()

/**
 * Removes the view from the layout once it has faded out; the view must be there.
 */
fun View?.applyVisibility() {
    this!!.visibility = View.GONE
}
