package com.app.foodmandu.mvpArch.feature.shared.viewHolder

// Mode 0 hides the count, 1 shows it, 2 reports the count to the cart, others end the animation.
class FavouriteProductRunnable(private val viewHolder: StoreFavouriteProductListViewHolder, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                viewHolder.binding.titleText.alpha = 0f
            }

            1 -> {
                viewHolder.binding.titleText.alpha = 1f
            }
            2 ->{
                // The count is sent as a string. The product id is null when no product is bound.
                viewHolder.navigateToAddToCartDirect.invoke(viewHolder.product?.productId, viewHolder.cartCount.toString(), viewHolder.product)
            }

            // Mode 3 and every unlisted mode both clear the animating flag.
            3 -> {
                viewHolder.animating = false
            }
            else -> {
                viewHolder.animating = false
            }
        }
    }

}
