/*
 * Binds one store product card, where taps open the product, add it to the cart, step its quantity
 * or toggle it as a favourite. Login-gated taps call onShowLoginPrompt when the user is not logged
 * in with a session. Every quantity tap follows the same steps: change cartCount, restart the
 * delayed cart callback, animate the count, then refresh the plus button. cartCount is the working
 * quantity, and currentCount is the value last shown. updateCount compares the two to pick the
 * animation direction and to decide when to swap layouts.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.activeandroid.util.Log
import com.app.foodmandu.R
import com.app.foodmandu.databinding.StoreProductAdapterGridBinding
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.subscribeClick

class StoreFavouriteProductListViewHolder(
    val binding: StoreProductAdapterGridBinding,
    val navigateToProductDetail: (productDetail: Any?) -> Unit,
    val navigateToAddToCartDirect: (currentCartCount: Any?, id: Any?, price: Any?) -> Unit,
    val favProduct: (productId: Any?, addedToFavourite: Boolean) -> Unit,
    val onShowLoginPrompt: () -> Unit,
    val handler: Handler?
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Must be set by the binding code before taps arrive; while it is null, the availability
     * checks fail and the product, add and quantity taps do nothing.
     */
    var product: StoreProductsItem? = null
    /**
     * Local flag only; each tap flips it and reports the new value, so it starts from false unless
     * the binding code sets it.
     */
    var favourite: Boolean = false

    /**
     * Set when swapViews starts; while true, later swap requests are dropped rather than queued.
     */
    var animating = false
    /**
     * Count last passed to updateCount; it is read before being overwritten, so updateCount sees
     * the previous value.
     */
    var currentCount = 0
    var cartCount = 0

    companion object {
        const val DEFAULT_VALUE = 0

    }

    init {


        subscribeClick(binding.container, object : OnClickListener {
            override fun onClicked() {
                if (product?.available == true) {
                    navigateToProductDetail(product?.productId)
                }
            }
        })

        // The first add always resets the quantity to 1 instead of incrementing.
        subscribeClick(binding.rightLayout, object : OnClickListener {
            override fun onClicked() {
                if (product?.available == true) {
                    if (Util.isLoggedIn() && Util.hasLoginSession(itemView.context)) {
                        cartCount = 1
                        Log.d("currentCartCount", cartCount.toString())
                        scheduleDelayedCallback()
                        updateCount(cartCount)
                        updateQuantityButtons()

                    } else {
                        onShowLoginPrompt.invoke()
                    }

                }
            }
        })

        binding.iconImage.setOnClickListener {
            // The quantity is capped only when maxCartQuantity is non-null; for example, with a
            // max of 5 and a count of 5, the tap is ignored.
            if (product?.maxCartQuantity?.let { cartCount >= it } == true) {
                return@setOnClickListener
            }
            cartCount++
            Log.d("currentCartCount", cartCount.toString())
            scheduleDelayedCallback()
            updateCount(cartCount)
            updateQuantityButtons()
        }

        binding.badgeImage.setOnClickListener {
            // With a minCartQuantity of 1 and a count of 1, the tap is ignored, so the minimum is
            // the lowest value reached by decrementing.
            if (cartCount == product?.minCartQuantity) {
                return@setOnClickListener
            }
            cartCount--
            Log.d("currentCartCount", cartCount.toString())
            scheduleDelayedCallback()
            updateCount(cartCount)
            updateQuantityButtons()
        }

        subscribeClick(binding.image, object : OnClickListener {
            override fun onClicked() {
                if (Util.isLoggedIn() && Util.hasLoginSession(itemView.context)) {
                    favourite = !favourite
                    favProduct.invoke(product?.productId, favourite)
                } else {
                    onShowLoginPrompt.invoke()
                }
            }

        })

    }

    // Slides one view out and the other in; direction picks which side moves.
    fun swapViews(viewToHide: View, viewToShow: View, direction: Boolean) {
        // The guard stops overlapping swaps, which would leave both layouts part-translated.
        if (animating) return
        animating = true

        // For true, the shown view starts one width to the right and transparent, and the hidden
        // view slides one width left and fades over 150 ms. For false, the roles mirror, with the
        // end-action mode set to 1 instead of 0.
        if (direction) {
            viewToShow.visibility = View.VISIBLE
            viewToShow.translationX = viewToShow.width.toFloat()
            viewToShow.alpha = 0f
            viewToHide.animate()
                .translationX(-viewToHide.width.toFloat())
                .alpha(0f)
                .setDuration(150L)
                .withEndAction(
                    FavouriteRowAnimator(
                        viewToHide,
                        viewToShow,
                        this,
                        0
                    )
                )
                .start()
        } else {
            viewToHide.visibility = View.VISIBLE
            viewToHide.translationX = -viewToHide.width.toFloat()
            viewToHide.alpha = 0f
            viewToShow.animate()
                .translationX(viewToShow.width.toFloat())
                .alpha(0f)
                .setDuration(150L)
                .withEndAction(
                    FavouriteRowAnimator(
                        viewToShow,
                        viewToHide,
                        this,
                        1
                    )
                )
                .start()
        }
    }

    fun updateQuantityButtons() {
        // The elvis operator binds looser than +, so this reads as maxCartQuantity ?: 1. With no
        // product or no max, a count of 1 already disables the plus button.
        val maxQty = product?.maxCartQuantity ?: DEFAULT_VALUE + 1
        if (cartCount >= maxQty) {
            binding.iconImage.isEnabled = false
            binding.iconImage.setImageResource(R.drawable.chip_circle_disabled)
        } else {
            binding.iconImage.isEnabled = true
            binding.iconImage.setImageResource(R.drawable.chip_circle)
        }
    }

    // Debounces cart updates so rapid taps send a single callback.
    fun scheduleDelayedCallback() {
        // A null token removes every pending callback and message on this handler, which restarts
        // the 500 ms window on each tap.
        handler?.removeCallbacksAndMessages(null)
        // The lambda reads cartCount and product when it runs, not when it is posted, so only the
        // latest count is sent. The menu entry is chosen at product.position, or at index 0 if
        // position is null, and getOrNull yields null when the index is out of range. With a null
        // handler, nothing is posted.
        val delayedCallback = Runnable {
            navigateToAddToCartDirect(cartCount.toString(), product?.productId, product?.menu?.getOrNull((product?.position
                ?: DEFAULT_VALUE)
            ))
        }
        handler?.postDelayed(delayedCallback, 500L)
    }

    fun updateCount(newCount: Int) {
        // Reaching zero only swaps back to the add layout; the title text keeps its old number.
        if (newCount == 0) {
            swapViews(binding.rightLayout, binding.leftLayout, false)
        } else {
            // The title enters from 50 px below when the count rises (for example 2 to 3) and from
            // 50 px above when it falls.
            if (newCount > currentCount) {
                binding.titleText.translationY = 50f
            } else {
                binding.titleText.translationY = -50f
            }

            binding.titleText.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(300L)
                .withStartAction(
                    FavouriteProductRunnable(
                        this,
                        0
                    )

                )
                .withEndAction(
                    FavouriteProductRunnable(
                        this,
                        1
                    )
                )
                .start()

            // Leaving zero, for example after the first add, swaps the add layout out for the
            // quantity controls.
            if (currentCount == 0) {
                swapViews(binding.rightLayout, binding.leftLayout, true)
            }

            binding.titleText.text = newCount.toString()
        }
        currentCount = newCount
    }

}
