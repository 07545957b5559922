package com.app.foodmandu.feature.custom

/**
 * Told which slide of a layout J card was tapped: the card's position and the slide's link id.
 */
interface OnLayoutJElementClickListener {
    fun onElementClicked(pos: Int, linkId: Long)
}
