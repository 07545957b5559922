package com.app.foodmandu.model.listener

import android.content.Context

/**
 * Told when a view is tapped, with the context it was set up with.
 */
interface OnClickedListener {
    fun onClicked(context: Context)
}
