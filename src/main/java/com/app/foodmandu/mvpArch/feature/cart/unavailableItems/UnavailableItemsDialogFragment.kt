/*
 * A dialog that lists the cart items that cannot be ordered and names the restaurant whose cart
 * they belong to. onCreateView inflates the layout and builds the binding by hand, throwing if a
 * required view is missing. onStart sets the width of the dialog window, and onViewCreated fills
 * the list and message from the fragment arguments. The binding set in onCreateView is read by
 * every later step through null-safe calls, so those steps do nothing if it was never set.
 */
package com.app.foodmandu.mvpArch.feature.cart.unavailableItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.app.foodmandu.R
import com.app.foodmandu.databinding.DialogUnavailableItemsBinding
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.util.DensityUtils

class UnavailableItemsDialogFragment : DialogFragment() {

    var binding: DialogUnavailableItemsBinding? = null

    /**
     * Commits its own add transaction under the fixed tag "UnavailableItemsDialogFragment",
     * whatever tag the caller passes. Any exception from the commit is printed and swallowed, so a
     * failed show leaves no dialog and raises no error.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, "UnavailableItemsDialogFragment")
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Views are looked up in a fixed order. At the first one that is absent, the method stops and
     * throws a NullPointerException that names that view's resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val localView = layoutInflater.inflate(R.layout.dialog_unavailable_items, null, false)

        // Id of the view that is checked last, reported when it is missing
        var missingId = R.id.btnClose
        val btnClose = ViewBindings.findChildViewById<Button>(localView, R.id.btnClose)
        if (btnClose != null) {
            missingId = R.id.rvItems
            val rvItems = ViewBindings.findChildViewById<RecyclerView>(localView, R.id.rvItems)
            if (rvItems != null) {
                missingId = R.id.tvConfirmCartMessage
                val tvConfirmMessage = ViewBindings.findChildViewById<TextView>(localView, R.id.tvConfirmCartMessage)
                if (tvConfirmMessage != null) {
                    // The root of the layout must be a LinearLayout, or this cast throws a
                    // ClassCastException.
                    val layout = localView as LinearLayout
                    binding = DialogUnavailableItemsBinding(layout, btnClose, rvItems, tvConfirmMessage)

                    return layout
                }
            }
        }
        val resourceName = localView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The window layout is set here, once the dialog exists. The width is the screen width less
     * DensityUtils.dpToPx(32), and the height wraps the content.
     */
    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            val width = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(32)
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The item names come from the string list under "INTENT_UNAVAILABLE_ITEMS" and are shown
        // in a vertical, non-reversed list.
        val hasLocations = arguments?.containsKey("INTENT_UNAVAILABLE_ITEMS")
        if (hasLocations!!) {
            val unavailableItems = arguments?.getStringArrayList("INTENT_UNAVAILABLE_ITEMS")

            binding?.rvItems?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            binding?.rvItems?.adapter = UnavailableItemsAdapter(unavailableItems)
        }

        // The message is two string resources followed by the vendor name of the cart found for
        // "cartRestaurantId". If no cart matches or it has no vendor name, an empty string is
        // appended instead.
        val hasCartVendorId = arguments?.containsKey("cartRestaurantId")
        if (hasCartVendorId!!) {
            val cartRestaurantId = arguments?.getString("cartRestaurantId")
            if (cartRestaurantId != null) {
                val currentCart = ShoppingCart.findByRestaurantId(cartRestaurantId)
                val cartRestaurant = currentCart?.vendorName

                binding?.tvConfirmCartMessage?.text = getString(R.string.unavailable_items_message) + getString(R.string.unavailable_items_from) + (cartRestaurant ?: "")
            }
        }
        // dismissAllowingStateLoss closes the dialog even when the fragment state has already been
        // saved, where dismiss would throw.
        binding?.btnClose?.setOnClickListener { dismissAllowingStateLoss() }
    }
}
