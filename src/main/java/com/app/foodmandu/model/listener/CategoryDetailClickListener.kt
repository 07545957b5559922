package com.app.foodmandu.model.listener

import android.view.View

/**
 * Told when a row of a vendor list is tapped; type says which part of the row.
 */
interface CategoryDetailClickListener {
    fun onItemClicked(view: View, position: Int, type: Int)
}
