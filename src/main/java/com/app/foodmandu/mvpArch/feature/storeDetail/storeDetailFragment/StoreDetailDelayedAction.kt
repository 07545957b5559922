/*
 * Runs deferred store detail work on the fragment it holds. Kind 0 refreshes the cart bar, and any
 * other kind attaches an InitListenersCallback offset listener to the app bar.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

class StoreDetailDelayedAction(
    private val fragment: StoreDetailFragment,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                fragment.updateCartBar()
            }
            else -> {
                // If this runs after the binding is cleared, nothing is attached and no exception
                // is thrown.
                if (fragment.binding != null) {
                    fragment.binding?.appBarLayout?.addOnOffsetChangedListener(
                        InitListenersCallback(
                            fragment
                        )
                    )
                }
            }
        }
    }
}
