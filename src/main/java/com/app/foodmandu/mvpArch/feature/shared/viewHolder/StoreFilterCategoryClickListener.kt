/*
 * Handles taps on a store filter category row. In mode 0 it shows or hides the row's subcategory
 * container, reading the current state from the container's visibility and changing the row
 * background and arrow image to match. Nothing happens when no category is bound or it has no
 * subcategories. Any other mode passes the category id and -1 to onSubCategorySelected.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View
import androidx.core.content.ContextCompat

// Mode 0 expands or collapses the subcategories, any other mode selects the whole category.
class StoreFilterCategoryClickListener(private val viewHolder: StoreFilterCategoryViewHolder, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when(mode){

            0 -> {
                viewHolder.category?.apply {
                    if (subcategories != null && subcategories!!.isNotEmpty()) {
                        val b = viewHolder.binding
                        // The container's visibility is the only record of the expanded state, so
                        // no separate flag has to be kept in step with it.
                        val isExpanded = b.subCategoryContainer.visibility == View.VISIBLE
                        val subcategoryList = b.subCategoryContainer
                        val background = b.root
                        val icon = b.categoryArrow
                        val categoryLayout = b.categoryName

                        if (isExpanded) {
                            categoryLayout.setBackgroundResource(2131230900)
                            icon.setImageDrawable(ContextCompat.getDrawable(background.context, 2131231548))
                            subcategoryList.visibility = View.GONE
                        } else {
                            categoryLayout.setBackgroundResource(2131230887)
                            icon.setImageDrawable(ContextCompat.getDrawable(background.context, 2131231389))
                            subcategoryList.visibility = View.VISIBLE
                        }
                    }
                }
            }
            else -> {
                // The category id may be null here when no category is bound, and -1 is always
                // sent as the second argument.
                viewHolder.onSubCategorySelected.invoke(viewHolder.category?.categoryId, -1)
            }

        }

    }

}
