/*
 * Closes a revealed row in a favourite product list. It resets the hidden view at once, then
 * slides and fades the main view back to rest over 150 ms. When the animation ends, it hands the
 * holder to a FavouriteProductRunnable whose code depends on the action given here.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View

class FavouriteRowAnimator(
    val hiddenView: View,
    val mainView: View,
    val holder: StoreFavouriteProductListViewHolder,
    private val action: Int,
) : Runnable {

    companion object {
        private val cons150ms = 150.toLong()
    }

    override fun run() {
        when (action) {
            0 -> {
                // The hidden view is reset to zero offset and full opacity while it is gone, so a
                // later reveal starts from a neutral state.
                with(hiddenView) {
                    visibility = View.GONE
                    translationX = 0f
                    alpha = 1f
                }

                // The end action runs only when the animation ends normally, and a cancel skips
                // it; action 0 passes code 4 and any other action passes code 3.
                mainView.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(cons150ms)
                    .withEndAction(
                        FavouriteProductRunnable(
                            holder,
                            4
                        )
                    )
                    .start()
            }
            else -> {
                with(hiddenView) {
                    visibility = View.GONE
                    translationX = 0f
                    alpha = 1f
                }

                mainView.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(cons150ms)
                    .withEndAction(
                        FavouriteProductRunnable(
                            holder,
                            3
                        )
                    )
                    .start()
            }
        }
    }
}
