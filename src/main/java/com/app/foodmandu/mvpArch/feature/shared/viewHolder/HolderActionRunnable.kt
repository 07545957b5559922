/*
 * Runs a deferred action on a list row holder, chosen by an integer code. Codes 0 to 4 treat the
 * holder as a ProductListViewHolder: 0 opens direct add-to-cart, 1 and 2 hide and show the title,
 * and 3 and 4 clear the animating flag. Any other code resizes the caption image of a
 * CategoryDetailViewHolder. A holder of the wrong type for its code throws a ClassCastException.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

class HolderActionRunnable(
    val holder: RecyclerView.ViewHolder,
    private val action: Int,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val productListViewHolder = holder as ProductListViewHolder
                val item = productListViewHolder.product
                // The count is passed as a string, and a null product gives a null id.
                productListViewHolder.navigateToAddToCartDirect(
                    item?.productId,
                    productListViewHolder.currentCartCount.toString(),
                    item
                )
            }
            1 -> {
                val productListViewHolder = holder as ProductListViewHolder
                productListViewHolder.binding.titleText.alpha = 0f
            }
            2 -> {
                val productListViewHolder = holder as ProductListViewHolder
                productListViewHolder.binding.titleText.alpha = 1f
            }
            3 -> {
                val productListViewHolder = holder as ProductListViewHolder
                productListViewHolder.isAnimating = false
            }
            4 -> {
                val productListViewHolder = holder as ProductListViewHolder
                productListViewHolder.isAnimating = false
            }
            else -> {
                //keep the image height at half of its width
                val categoryDetailViewHolder = holder as CategoryDetailViewHolder
                with(categoryDetailViewHolder) {
                    // Uses the width from the last layout, so a 400 px width gives a 400 by 200
                    // image; the new params replace the old ones and drop any margins or rules.
                    val viewWidth = captionImage.width.toFloat()
                    val layoutParams =
                        RelativeLayout.LayoutParams(
                            viewWidth.toInt(),
                            (viewWidth * 0.50).toInt()
                        )
                    captionImage.layoutParams = layoutParams
                }
            }
        }
    }
}
