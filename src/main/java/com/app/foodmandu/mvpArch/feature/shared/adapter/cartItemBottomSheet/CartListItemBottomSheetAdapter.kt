/*
 * Recycler adapter for a bottom-sheet cart list. It inflates item_cart_list_bottom_sheet and wraps
 * the root RelativeLayout in CartListItemBottomSheetViewHolder once the name, quantity and price
 * text views are found. Binding does nothing and the item count is fixed at zero.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItemBottomSheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.shared.viewHolder.CartListItemBottomSheetViewHolder
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView

class CartListItemBottomSheetAdapter() :
    RecyclerView.Adapter<CartListItemBottomSheetViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CartListItemBottomSheetViewHolder {
        val inflater: View = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_list_bottom_sheet, parent, false)

        // the id of the first required view that is missing
        var missingId = R.id.cart_sheet_item_name
        // Each check sets missingId before the next view is tested, so the exception names the
        // first absent view. For example, if name and quantity exist but price does not, the
        // message names cart_sheet_item_price.
        if (ViewBindings.findChildViewById<MediumTextView>(inflater, R.id.cart_sheet_item_name) != null) {
            missingId = R.id.cart_sheet_item_quantity
            if (ViewBindings.findChildViewById<MediumTextView>(inflater, R.id.cart_sheet_item_quantity) != null) {
                missingId = R.id.cart_sheet_item_price
                if (ViewBindings.findChildViewById<MediumTextView>(inflater, R.id.cart_sheet_item_price) != null) {
                    return CartListItemBottomSheetViewHolder(inflater as RelativeLayout)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(
            inflater.resources.getResourceName(missingId)))
    }

    override fun onBindViewHolder(
        holder: CartListItemBottomSheetViewHolder,
        position: Int
    ) {
    }

    override fun getItemCount(): Int {
        // With a count of zero, RecyclerView never asks this adapter to create or bind a row.
        return 0
    }


}
