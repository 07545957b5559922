/*
 * Click listener bound to a SearchFieldView: index 0 acts as the clear icon, and any other index
 * acts as a tap on the input.
 */
package com.synevik.library.utils.views.search_view

import android.view.View

internal class SearchFieldClickListener(
        private val searchField: SearchFieldView,
        private val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                searchField.onClearIconClick?.invoke()
                // The clear callback runs before the text is emptied, so it can still read the old
                // input.
                searchField.binding.searchInput.text?.clear()
            }

            else -> {
                searchField.onInputClickListener?.invoke()
            }
        }
    }
}
