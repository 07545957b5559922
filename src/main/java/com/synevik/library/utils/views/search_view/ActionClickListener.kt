/*
 * Click listener that calls the stored action on each click; the index picks a branch, but every
 * branch makes the same call.
 */
package com.synevik.library.utils.views.search_view

import android.view.View

internal class ActionClickListener(
        private val action: () -> Unit,
        private val actionIndex: Int
) : View.OnClickListener {

    // Every action index runs the given action
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> action()
            1 -> action()
            2 -> action()
            3 -> action()
            else -> action()
        }
    }
}
