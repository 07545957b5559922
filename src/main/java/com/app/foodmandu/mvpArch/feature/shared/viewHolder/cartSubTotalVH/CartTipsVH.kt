/*
 * Holds the views of a tip row in the cart checkout list: the tip amount text and tip icon are
 * looked up once at construction, and a tip selection callback is kept for callers.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH

import android.view.View
import android.widget.ImageView

import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.cart.cartCheckout.CartCheckoutFragment
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView

class CartTipsVH(view: View, listener: CartCheckoutFragment, val tipSelectedCallback: (tipIndex:Any) -> Unit) : CartTotalMainVH(view) {

    val amountText: MediumTextView = itemView.findViewById(R.id.tipAmountText)
    val tipIcon:ImageView= itemView.findViewById(R.id.tipIcon)


    companion object {
        // A tip index constant with value 0.
        const val TIP_NONE=0

    }
}
