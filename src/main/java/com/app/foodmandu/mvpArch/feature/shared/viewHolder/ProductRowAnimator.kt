/*
 * Closes a revealed product row. It resets the hidden view at once, then animates the main view
 * back to zero offset and full opacity over 150 ms. When the animation ends normally, it runs
 * HolderActionRunnable with code 3 for action 0 and code 4 otherwise; both codes clear the
 * holder's animating flag.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.view.View

class ProductRowAnimator(
    val hiddenView: View,
    val mainView: View,
    val holder: ProductListViewHolder,
    private val action: Int,
) : Runnable {

    companion object {
        private val cons150ms = 150.toLong()
    }

    override fun run() {
        when (action) {
            0 -> {
                // The view is reset while it is gone, so a later reveal starts from zero offset at
                // full opacity.
                with(hiddenView) {
                    visibility = View.GONE
                    translationX = 0f
                    alpha = 1f
                }

                // A cancelled animation skips the end action.
                mainView.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(cons150ms)
                    .withEndAction(
                        HolderActionRunnable(
                            holder,
                            3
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
                        HolderActionRunnable(
                            holder,
                            4
                        )
                    )
                    .start()
            }
        }
    }
}
