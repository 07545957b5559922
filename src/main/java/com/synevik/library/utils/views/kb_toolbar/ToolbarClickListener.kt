/*
 * Routes a click to the toolbar: kind 0 calls onNavigationClick, and every other kind calls
 * onActionClick.
 */
package com.synevik.library.utils.views.kb_toolbar

import android.view.View

class ToolbarClickListener(
    val toolbar: HcToolbarSimple,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> toolbar.onNavigationClick()
            else -> toolbar.onActionClick()
        }
    }

}
