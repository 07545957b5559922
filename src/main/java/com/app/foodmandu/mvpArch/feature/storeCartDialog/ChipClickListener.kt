/*
 * Reacts to a chip tap in a StoreFilterBottomSheet by updating its filterOptions, then restyling
 * every chip in the matching group from the updated model. Variant 0 makes the tapped sort option
 * the only selected one, and any other variant toggles the tapped brand.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.view.View
import com.google.android.material.chip.Chip

class ChipClickListener(private val sheet:StoreFilterBottomSheet, private val chip: Chip, private val variant:Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(variant){
            0->{
                with(sheet){
                    filterOptions.sortingOptions.forEach { it.isSelected = it.title == chip.text }
                    // Requires binding and the chip group to be set; otherwise the !! throws.
                    for (i in 0 until binding?.sortChipGroup?.childCount!!) {
                        val chipView = binding?.sortChipGroup?.getChildAt(i) as Chip
                        // A chip whose text matches no option is styled as unselected.
                        val isSelected = filterOptions.sortingOptions.find { it.title == chipView.text }?.isSelected ?: false
                        styleChip(chipView, isSelected)
                    }
                }
            }
            else->{
                with(sheet){
                    // Only the first brand whose title matches is toggled; with no match nothing
                    // changes, but the loop below still restyles.
                    filterOptions.brandList.find { it.title == chip.text }?.let { it.isSelected = !it.isSelected }
                    for (i in 0 until binding?.brandChipGroup?.childCount!!) {
                        val chipView = binding?.brandChipGroup?.getChildAt(i) as Chip
                        val isSelected = filterOptions.brandList.find { it.title == chipView.text }?.isSelected ?: false
                        styleChip(chipView, isSelected)
                    }
                }
            }
        }
    }
}
