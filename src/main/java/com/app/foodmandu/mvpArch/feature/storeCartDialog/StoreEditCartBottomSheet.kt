/*
 * Shows one cart product in a full-height bottom sheet where the user changes its quantity,
 * removes it, toggles it as a favourite or closes the sheet. onCreateDialog expands the sheet,
 * onCreateView inflates the binding, and onViewCreated wires the click streams, fills the product
 * fields and seeds the favourite and quantity state from the product. The quantity field and the
 * tvQuantity text are kept in step on each plus or minus tap, and updateAddButton re-checks the
 * cap after each change. Actions leave through the constructor callbacks, which receive the
 * product id; onUpdateCart also receives the quantity as the displayed text.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.app.foodmandu.R
import com.app.foodmandu.databinding.StoreEditCartBottomSheetBinding
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.storeImadeSliderAdapter.StoreImageSliderAdapter
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.hide
import com.app.foodmandu.util.extensions.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding.view.RxView
import com.tbuonomo.viewpagerdotsindicator.attacher.ViewPager2Attacher
import java.util.Locale

/**
 * The system recreates the sheet without its product and callbacks, so a recreated sheet closes at
 * once.
 */
class StoreEditCartBottomSheet(
    internal val product: FoodItemsDto? = null,
    onStoreClicked: () -> Unit = {},
    private val onUpdateCart: (productId: Int?, quantity: String) -> Unit = { _, _ -> },
    private val onItemAction: (productId: Int?) -> Unit = {},
    internal val onFavouriteToggle: (productId: Int?, isFavourite: Boolean) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    // Set in onCreateView; every access goes through ?. so a call made while it is null changes
    // nothing.
    var binding: StoreEditCartBottomSheetBinding? = null
    // Seeded from isFavouriteProduct and flipped locally on each icon tap before onFavouriteToggle
    // is told the new value.
    internal var favourite=false
    // Plus and minus reread this from the tvQuantity text before changing it, so the shown text is
    // what the count continues from.
    private var quantity: Int = 0
    // Assigned in setImageSlider before the page callback that reads it is registered.
    private lateinit var imageSliderAdapter: StoreImageSliderAdapter

    override fun getTheme(): Int {
        return R.style.MyTransparentBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expanding before the dialog is shown makes it open fully rather than at its peek height.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The sheet's container view is looked up only once the dialog is shown, so the height
        // change waits for this listener.
        dialog.setOnShowListener {
            // Stretch the sheet to the full screen height
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet?.requestLayout()
        }

        return dialog
    }



    // With maxCartQuantity 5, a quantity of 4 keeps plus enabled and 5 disables it.
    private fun updateAddButton() {
        val maxQty = product?.maxCartQuantity
        // The plus button is disabled when the count reaches or exceeds maxCartQuantity. A null
        // maximum leaves it enabled with no cap.
        if (maxQty != null && quantity >= maxQty) {
            binding?.ivPlus?.isEnabled = false
        } else {
            binding?.ivPlus?.isEnabled = true
        }
    }


    // For a logged-out user the icon is hidden instead of redrawn, so its click handler cannot be
    // reached.
    fun updateFavouriteIcon(isFavourite: Boolean) {
        if (Util.isLoggedIn()) {
            binding?.ivFavourite?.setImageResource(
                if (isFavourite) R.drawable.ic_fav_filled
                else R.drawable.ic_fav_outline
            )
        } else {
           binding?.ivFavourite?.visibility = View.GONE
        }
    }


    // Each call builds a new adapter, starts its auto-slide on the pager and attaches the dots
    // indicator to the same pager.
    private fun setImageSlider(data: List<String>?) {
        imageSliderAdapter = StoreImageSliderAdapter(this, data)
        binding?.vpProductImages?.adapter = imageSliderAdapter
        imageSliderAdapter.autoSlide(binding?.vpProductImages)
        binding?.let { ViewPager2Attacher().setup(it.dotsIndicator, it.vpProductImages) }

        binding?.vpProductImages?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The adapter keeps the selected page for its auto-slide. No page shows it, so the
                // pages are not rebound: a data-set change on this fragment pager rebinds a page
                // still attached to the pager ("Design assumption violated").
                imageSliderAdapter.currentPosition = position
            }
        })

        // Dots show only for two or more pages: three images show them, while null or a single
        // entry hides them.
        if ((data?.size ?: 0) > 1) {
            binding?.dotsIndicator?.visibility = View.VISIBLE
        } else {
            binding?.dotsIndicator?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StoreEditCartBottomSheetBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        if (savedInstanceState != null) dismiss()
        // The keyboard is hidden as soon as the sheet's content is ready.
        val mInputMethodService = KeyboardUtils(activity)
        mInputMethodService.hideKeyboard(binding?.clContent)
        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.btnUpdateCart).subscribe {
                onUpdateCart.invoke(product?.productId, binding?.tvQuantity?.text.toString())
                KeyboardUtils(requireActivity()).hideKeyboard(binding?.ivClose)
            }
        }

        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.ivRemove).subscribe {
                // Only reports the product id; the sheet is not dismissed here.
                onItemAction.invoke(product?.productId)
                KeyboardUtils(requireActivity()).hideKeyboard(binding?.ivClose)
            }
        }

        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.ivClose).subscribe {
                dismiss()
                KeyboardUtils(requireActivity()).hideKeyboard(binding?.ivClose)
            }
        }

        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.ivPlus).subscribe {
                // Starting from "2", a tap shows "3" and then rechecks the cap.
                quantity = binding?.tvQuantity?.text.toString().toInt()
                quantity = quantity + 1
                binding?.tvQuantity?.text = quantity.toString()
                updateAddButton()
            }
        }

        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.ivMinus).subscribe {
                quantity = binding?.tvQuantity?.text.toString().toInt()
                    // The count never drops below 1: at 2 a tap gives 1 and re-enables plus, while
                    // at 1 or less nothing changes.
                    if (quantity > 1) {
                        quantity = quantity - 1
                        binding?.tvQuantity?.text = quantity.toString()
                        updateAddButton()

                    }
            }
        }

        // Flips the state, redraws the icon and then reports the new value, in that order.
        binding?.ivFavourite?.setOnClickListener {
            favourite = !favourite
            updateFavouriteIcon(favourite)
            onFavouriteToggle.invoke(product?.productId, favourite)
        }



        // Null or empty images become a single-entry list, so the pager still gets one page and
        // the dots stay hidden.
        val productImages = product?.productImages
        if (!productImages.isNullOrEmpty()) {
            setImageSlider(productImages)
        } else {
            setImageSlider(listOf(""))
        }

        // Brand
        val brand = product?.brand
        if (!brand.isNullOrEmpty()) {
            binding?.tvBrand?.text = brand
            binding?.tvBrandLabel?.visibility = View.VISIBLE
            binding?.tvBrand?.visibility = View.VISIBLE
        } else {
            binding?.tvBrandLabel?.visibility = View.GONE
            binding?.tvBrand?.visibility = View.GONE
        }

        // Name
        val name = product?.name
        if (!name.isNullOrEmpty()) {
            binding?.tvName?.text = name
            binding?.tvName?.visibility = View.VISIBLE
        } else {
            binding?.tvName?.visibility = View.GONE
        }

        // Unit Info
        val unitInfo = product?.unitInfo
        if (!unitInfo.isNullOrEmpty()) {
            binding?.tvUnitInfo?.text = unitInfo
            binding?.tvUnitInfo?.visibility = View.VISIBLE
        } else {
            binding?.tvUnitInfo?.visibility = View.GONE
        }

        // Price
        val productPrice = product?.price
        // A null or zero price hides the view. Otherwise the text is "Rs. " plus the Double's
        // string form, so 120 shows as "Rs. 120.0".
        if (productPrice != null) {
            val price = productPrice.toDouble()
            if (price == 0.0) {
                binding?.tvPrice?.visibility = View.GONE
            } else {
                binding?.tvPrice?.text = String.format(Locale.getDefault(), "Rs. " + price, price.toString())
                binding?.tvPrice?.visibility = View.VISIBLE
            }
        } else {
            binding?.tvPrice?.visibility = View.GONE
        }

        // Old Price
        val productOldPrice = product?.oldPrice
        // Same rule as the price. The strike-through flag is set whenever oldPrice is non-null,
        // even when the view was hidden for a zero value.
        if (productOldPrice != null) {
            val oldPrice = productOldPrice.toDouble()
            if (oldPrice == 0.0) {
                hide(binding?.tvOldPrice)
            } else {
                show(binding?.tvOldPrice)
                binding?.tvOldPrice?.text = String.format(Locale.getDefault(), "Rs. " + oldPrice, oldPrice.toString())
            }
            binding?.tvOldPrice?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        } else {
            binding?.tvOldPrice?.visibility = View.GONE
        }

        // Description
        val productDesc = product?.productDesc
        if (!productDesc.isNullOrEmpty()) {
            // The description is parsed as HTML, so its markup is rendered rather than shown as
            // raw tags.
            binding?.tvDescription?.text = Html.fromHtml(productDesc, Html.FROM_HTML_MODE_LEGACY)
            binding?.rlDescription?.visibility = View.VISIBLE
        } else {
            binding?.rlDescription?.visibility = View.GONE
        }

        // A null isFavouriteProduct counts as not favourite.
        favourite = product?.isFavouriteProduct ?: false
        updateFavouriteIcon(favourite)
        // Quantity
        quantity=product?.quantity?:0
        binding?.tvQuantity?.text = quantity.toString()
        // Runs after the starting count is set, so the cap applies from the start: a quantity of 5
        // with a maximum of 5 opens with plus disabled.
        updateAddButton()
    }


}
