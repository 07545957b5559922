/*
 * Toggles the tapped option's `isSelected` in the fragment's shared list and redraws the whole
 * list. Tapping twice returns the option to its original state.
 */
package com.app.foodmandu.mvpArch.feature.cart.cancelTip

import com.app.foodmandu.model.listener.OnItemClickListener

class CancelTipItemListener(val fragment: CancelTipDialogFragment) : OnItemClickListener {

    override fun onClick(position: Int) {
        val feedback = fragment.feedbacks[position]
        feedback.isSelected = !feedback.isSelected

        fragment.adapter?.notifyDataSetChanged()
    }
}
