package com.app.foodmandu.model.listener

/**
 * Told which button of a two-button dialog was tapped.
 */
interface OnDialogClickListener<T> {
    fun onPosClicked()
    fun onNegClicked()
}
