/*
 * Forwards the vendor list's empty and non-empty signals to
 * UniversalSearchActivity.updateEmptyState as true and false.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.listener.EmptyListener

class VendorEmptyListener(private val activity: UniversalSearchActivity) : EmptyListener {

    override fun onEmpty() {
        UniversalSearchActivity.updateEmptyState(activity, true)
    }

    override fun onNotEmpty() {
        UniversalSearchActivity.updateEmptyState(activity, false)
    }
}
