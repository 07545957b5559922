/*
 * Shows a dialog that lists the Food entries for the cart id in its arguments, with continue and
 * cancel buttons, and takes an ItemInBaskedCallback at construction. show adds it through a
 * transaction, onCreateView inflates the nullable binding, onStart sizes the window, and
 * onViewCreated loads the list and attaches ExistingItemsNewClickListener to both buttons. Every
 * later view access goes through safe calls on binding.
 */
package com.app.foodmandu.mvpArch.feature.cart.existingItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.DialogExistingCartItemsNewBinding
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment.ItemInBaskedCallback
import com.app.foodmandu.model.Food
import com.app.foodmandu.util.DensityUtils
import dialogclick.ExistingItemsNewClickListener

class ExistingItemsDialogFragmentNew(val callback: ItemInBaskedCallback) : DialogFragment() {
    var binding: DialogExistingCartItemsNewBinding? = null

    /**
     * Adds the dialog under the tag ExistingItemsDialogFragment, which ExistingItemsDialogFragment
     * also uses, and only prints the trace if the commit throws.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, "ExistingItemsDialogFragment")
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogExistingCartItemsNewBinding.inflate(layoutInflater)
        // The !! holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // For example, 1080 pixels from getWidth less 96 from getDp(32) gives a 984-pixel
            // window; its height wraps the content.
            val width: Int = DensityUtils.getWidth(context) - DensityUtils.getDp(32)
            val window = dialog.window
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments this returns before either button gets a listener.
        if (arguments == null) return
        if (requireArguments().containsKey("INTENT_EXISTING_CART_ID")) {
            val items: List<Food>? = Food.getFoodByRestaurantid(
                getArguments()?.getString("INTENT_EXISTING_CART_ID")
            )
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding?.recyclerView?.adapter = ExistingItemsAdapter(items)
            // A list of 10 or more items is held to 300 dp and scrolls inside that height; shorter
            // lists keep the layout height.
            if (items?.size!! >= 10) {
                binding?.recyclerView?.layoutParams?.apply {
                    val maxheight: Int = DensityUtils.getDp(300)
                    height = maxheight
                }
            }
        }
        // Here continue passes 0 and cancel passes 1, which reverses the codes used by
        // ExistingItemsDialogFragment.
        binding?.btnContinue?.setOnClickListener(ExistingItemsNewClickListener(this, 0))
        binding?.btnCancel?.setOnClickListener(ExistingItemsNewClickListener(this, 1))
    }
}
