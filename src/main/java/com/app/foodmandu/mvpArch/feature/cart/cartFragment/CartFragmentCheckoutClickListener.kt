/*
 * Handles the cart's checkout button by running a fixed chain of guards and stopping at the first
 * one that fails: an empty local Food table, no network, missing or unrendered totals, or a
 * subtotal under the vendor minimum for home delivery. When every guard passes and the user is
 * logged in with items in foodList, it copies vendor data into a Restaurant and packs it with the
 * order details into a Bundle. It then swaps CartCheckoutFragment into the fragment container.
 * Otherwise it opens login or shows an empty-cart alert, and all the state it reads lives on the
 * CartFragment it is given.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.enums.OrderType
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.Util

class CartFragmentCheckoutClickListener(private val fragment: CartFragment) : OnClickListener {
    override fun onClicked() {
        if (Food.getAll().size == 0) {
            // With no vendor the safe calls yield null and the plain empty-cart text shows; a
            // minimum of 300 shows as the minimum text, then 300.00, then the postfix.
            val minOrder = fragment.cartTotals?.vendor?.vendorMinOrder?.toString()?.toFloatOrNull()
            Util.showMessage(
                fragment.context,
                if (minOrder == null) fragment.getString(R.string.cart_empty_error)
                else fragment.getString(R.string.minimum_amount_text) + String.format(
                    "%.2f",
                    minOrder
                ) + fragment.getString(R.string.minimum_amount_text_postfix)
            )
            return
        }
        if (!Util.isNetworkAvailable(fragment.context)) {
            Util.showNoInternetMessage(fragment.context)
            return
        }

        // Also stops when the totals list exists but its RecyclerView has no rendered rows yet,
        // and calls updateCartTotal before the toast.
        if (fragment.cartTotalsList == null || fragment.cartTotalsList!!.isEmpty() || fragment.binding!!.rvSubTotal.childCount <= 0) {
            fragment.updateCartTotal()
            Toast.makeText(fragment.context, fragment.getString(R.string.cart_empty_error), Toast.LENGTH_SHORT)
                .show()
            return
        }

        // Entry 0 of cartTotalsList is taken as the subtotal; for example 450 against a vendor
        // minimum of 500 on home delivery stops checkout with the 500.00 minimum message, while
        // other order types skip this check.
        if (fragment.cartTotalsList!![0].value.toFloat() < fragment.cartTotals?.vendor?.vendorMinOrder.toString()
                .toFloat() && fragment.orderType == OrderType.HOMEDELIVERY
        ) {
            Util.showMessage(
                fragment.context,
                fragment.getString(R.string.minimum_amount_text) + String.format(
                    "%.2f",
                    fragment.cartTotals?.vendor?.vendorMinOrder.toString().toFloat()
                )
                        + fragment.getString(R.string.minimum_amount_text_postfix)
            )
            return
        }

        if (!Util.isNetworkAvailable(fragment.context)) {
            Util.showNoInternetMessage(fragment.context)
            return
        }

        // Checkout needs both a logged-in user and a non-empty foodList; a logged-out user falls
        // through to the login screen below.
        if (Util.isLoggedIn() && fragment.foodList != null && fragment.foodList!!.size > 0) {
            if (fragment.activity != null && fragment.activity is BaseMvpActivity<*, *>) {
                (fragment.activity as BaseMvpActivity<*, *>?)?.hideSecondaryIcon()
            }
            val orderedRestaurant = Restaurant()
            orderedRestaurant.vendorLogo = fragment.cartTotals?.vendor?.vendorLogo
            orderedRestaurant.restaurantId = fragment.restaurantId
            orderedRestaurant.name = fragment.cartTotals?.vendor?.vendorName
            orderedRestaurant.distance = fragment.binding?.txtDistance?.text.toString()
            orderedRestaurant.openingHours = fragment.cartTotals?.vendor?.openingHours
            orderedRestaurant.minimumOrderAmount =
                fragment.cartTotals?.vendor?.vendorMinOrder.toString()
            // The last entry labelled exactly "DELIVERY CHARGE" wins. If no label matches, no
            // delivery charge is passed.
            var deliveryChargePosition: Int? = null
            for (i in fragment.cartTotalsList!!.indices) {
                if (fragment.cartTotalsList!![i].label.equals("DELIVERY CHARGE")) {
                    deliveryChargePosition = i
                }
            }
            val deliveryCharge =
                deliveryChargePosition?.let { fragment.cartTotalsList!![it].value }
            val checkoutFragment = CartCheckoutFragment()
            checkoutFragment.arguments = Bundle().apply {
                putSerializable("intent_restaurant_data_cart", orderedRestaurant)
                putSerializable("intent_order_type", fragment.orderType)
                putSerializable("intent_cart_id", fragment.cartId)
                putSerializable("intent_delivery_charge", deliveryCharge)
                putSerializable("intent_subtotal", fragment.cartTotal)
                // A null fromReorder is sent as false.
                putBoolean("is_from_reorder", fragment.fromReorder ?: false)
                putString("STORE", fragment.cartSource)
            }
            val context = fragment.context
            if (context != null) {
                val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
                // fragmentContainer is the container view that hosts the checkout screen
                transaction.replace(R.id.fragmentContainer, checkoutFragment, "CartCheckoutFragment")
                // Keeping the transaction on the back stack lets Back return from checkout to the
                // cart.
                transaction.addToBackStack(null)
                transaction.commit()
            }
            return
        }

        if (!Util.isLoggedIn()) {
            fragment.startActivity(Intent(fragment.context, LoginActivity::class.java))
            return
        }

        if (fragment.foodList != null && fragment.foodList!!.size != 0) return
        // Reached when the user is logged in but foodList is null or empty.
        fragment.showAlert(fragment.getString(R.string.cart_is_empty))
    }

}
