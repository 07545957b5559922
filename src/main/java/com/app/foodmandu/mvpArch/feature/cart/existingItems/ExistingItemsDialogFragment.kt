/*
 * Shows a dialog that lists the Food entries found for the cart id passed in the arguments, with
 * cancel and continue buttons. onCreateView inflates the binding, onStart sizes the window, and
 * onViewCreated fills the list and wires the buttons, so binding must be set before onViewCreated
 * reads it. Both buttons use ExistingItemsDialogClickListener and are told apart by the code 0 or
 * 1.
 */
package com.app.foodmandu.mvpArch.feature.cart.existingItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.databinding.DialogExistingCartItemsBinding
import com.app.foodmandu.model.Food
import com.app.foodmandu.util.DensityUtils
import dialogclick.ExistingItemsDialogClickListener

class ExistingItemsDialogFragment() : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogExistingCartItemsBinding

    /**
     * Added and committed under a fixed tag, as ExistingItemsDialogFragmentNew does. If the commit
     * throws, the trace is printed and nothing is shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().add(this, "ExistingItemsDialogFragment").commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogExistingCartItemsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        if (dialog != null) {
            // Width is DensityUtils.getWidth less getDp(32); if those returned 1080 and 96 pixels,
            // the window would be 984 wide, and its height follows the content.
            val width = DensityUtils.getWidth(context) - DensityUtils.getDp(32)
            val window = dialog.window

            window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments this returns before either button gets a listener.
        if (arguments == null) return

        if (requireArguments().containsKey("INTENT_EXISTING_CART_ID")) {
            val items =
                Food.getFoodByRestaurantid(arguments?.getString("INTENT_EXISTING_CART_ID"))

            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = ExistingItemsAdapter(items)

                // With 10 or more items the list is held to 300 dp and scrolls inside that height;
                // with 9 it keeps the layout's own height.
                if (items?.size!! >= 10) {
                    this.layoutParams?.apply {
                        val maxHeight = DensityUtils.getDp(300)
                        height = maxHeight
                    }
                }
            }
        }

        binding.btnCancel.setOnClickListener(ExistingItemsDialogClickListener(this, 0))
        binding.btnContinue.setOnClickListener(ExistingItemsDialogClickListener(this, 1))
    }
}
