/*
 * Shows one store product in an expanded, full-width bottom sheet where the user picks a quantity,
 * marks the item as a favourite and adds it to the cart. The dialog setup forces the expanded
 * state. onCreateView inflates the binding, and onViewCreated then wires the click handlers,
 * builds the image slider and fills the text views from foodItem. The number in tvQuantity is what
 * the buttons read and write, and the quantity field mirrors it so updateAddButtonState can
 * compare it with the item's cart limit. Results leave the sheet only through the onAddToCart and
 * onCartCallback lambdas, keyed by the item's productId.
 */
package com.app.foodmandu.mvpArch.feature.storeCartDialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.app.foodmandu.R
import com.app.foodmandu.databinding.StoreAddToCartBottomSheetBinding
import com.app.foodmandu.model.restaurant.FoodItemsDto
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartDeliverAdapter.storeImadeSliderAdapter.StoreImageSliderAdapter
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.gone
import com.app.foodmandu.util.extensions.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding.view.RxView
import com.tbuonomo.viewpagerdotsindicator.attacher.ViewPager2Attacher
import java.util.Locale

/**
 * onAddToCart receives the productId and the quantity as text, and onCartCallback receives the
 * productId and the new favourite state.
 */
class StoreAddToCartBottomSheet(
    internal val foodItem: FoodItemsDto?,
    onReview: () -> Unit,
    private val onAddToCart: (Int?, String) -> Unit,
    internal val onCartCallback: (Int?, Boolean) -> Unit
) : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.MyBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expanded is requested on the dialog's behavior now, and again on the frame's behavior
        // once the dialog is shown, when the design_bottom_sheet frame can be looked up and
        // widened.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The !! throws if the frame with the Material bottom sheet id is not in the dialog's
            // layout.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)

            // Expand the view
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Use the full screen width
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Needed so the new width takes effect on a sheet that is already shown.
            bottomSheet.requestLayout()
        }
        return dialog
    }

    /**
     * Mirrors the number in tvQuantity. Each click handler re-reads the text before changing it,
     * and onViewCreated seeds the field from that text, or 1 when the text is not a number.
     */
    private var quantity = 0
    internal var favourite = false
    /**
     * Set in onCreateView. The handlers use safe calls, so they do nothing while it is null.
     */
    private var binding: StoreAddToCartBottomSheetBinding? = null
    /**
     * Assigned in setImageSlider before the page callback that writes to it is registered.
     */
    private lateinit var imageSliderAdapter: StoreImageSliderAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StoreAddToCartBottomSheetBinding.inflate(layoutInflater)
        return binding!!.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val keyboardUtil = KeyboardUtils(activity)
        keyboardUtil.hideKeyboard(binding?.containerText)

        binding?.let {
            RxView.clicks(it.btnAddToCart).subscribe({
                // Sends the displayed text rather than the quantity field, so the receiver gets a
                // string to parse.
                onAddToCart(foodItem?.productId, binding?.tvQuantity?.text.toString())
            })
        }
        binding?.let {
            RxView.clicks(it.ivClose).subscribe({

                dismiss()
                KeyboardUtils(requireActivity()).hideKeyboard(binding?.ivClose)
            })
        }
        binding?.let {
            RxView.clicks(it.ivIncrease).subscribe({

                // Re-reads the visible count so the field matches the screen; for example, text 3
                // becomes 4 in both the field and the view.
                quantity = binding?.tvQuantity?.text.toString().toInt()
                binding?.tvQuantity?.setText((++quantity).toString())

                updateAddButtonState()
            })
        }
        binding?.let {
            RxView.clicks(it.ivDecrease).subscribe({
                quantity = binding?.tvQuantity?.text.toString().toInt()
                // One is the floor. From 2 the count drops to 1, and at 1 a click changes nothing
                // and the button state is not recomputed.
                if (quantity != 1) {
                    binding?.tvQuantity?.setText((--quantity).toString())
                    updateAddButtonState()
                }
            })
        }
        binding?.let {
            it.ivFavourite.setOnClickListener {
                // The local flag flips and the icon updates at once, then onCartCallback receives
                // the productId and the new state.
                favourite = !favourite
                setFavouriteIcon(favourite)
                onCartCallback(foodItem?.productId, favourite)
            }
        }
        // Set up ViewPager2
        val imageList = foodItem?.let {
            // A null or empty image list becomes a one-element list, so setImageSlider always gets
            // a list, and with size 1 the dots stay hidden.
            if (!it.productImages.isNullOrEmpty()) it.productImages
            else listOf("")
        } ?: listOf("")
        setImageSlider(imageList)

        // Bind other data to views
        binding?.apply {

            // Each field follows the same rule: null or empty hides its views, otherwise its text
            // is set and it is shown. Brand also hides or shows its label.
            foodItem?.brand?.let {
                if (it.isEmpty()) {
                    tvBrandLabel.visibility = View.GONE
                    tvBrand.visibility = View.GONE
                } else {

                    tvBrand.text = it
                    tvBrandLabel.visibility = View.VISIBLE
                    tvBrand.visibility = View.VISIBLE
                }
            } ?: run {
                tvBrandLabel.visibility = View.GONE
                tvBrand.visibility = View.GONE
            }
            foodItem?.name?.let {
                if (it.isEmpty()) {
                    tvName.visibility = View.GONE
                } else {

                    tvName.text = it
                    tvName.visibility = View.VISIBLE
                }
            } ?: run {
                tvName.visibility = View.GONE
            }

            foodItem?.unitInfo?.let {
                if (it.isEmpty()) {
                    tvUnitInfo.visibility = View.GONE
                } else {

                    tvUnitInfo.text = it
                    tvUnitInfo.visibility = View.VISIBLE
                }
            } ?: run {
                tvUnitInfo.visibility = View.GONE
            }
            foodItem?.price?.let {
                // A zero price hides the line. The text comes from the string template, so a price
                // of 250 shows as Rs. 250.0.
                val price = it.toDouble()
                if (price == 0.0) {
                    tvPrice.visibility = View.GONE
                } else {

                    tvPrice.text = String.format(Locale.getDefault(), "Rs. $price", price.toString())
                    tvPrice.visibility = View.VISIBLE
                }
            } ?: run {
                tvPrice.visibility = View.GONE
            }
            foodItem?.oldPrice?.let {
                val oldPrice = it.toDouble()
                // Only a non-zero old price is shown; for example, 300 shows as Rs. 300.0 with a
                // line through it.
                if (oldPrice != 0.0) {

                    tvOldPrice.text = String.format(Locale.getDefault(), "Rs. $oldPrice", oldPrice.toString())
                    tvOldPrice.visible()
                } else {

                    tvOldPrice.gone()
                }
                // The strike-through flag is ORed in whenever oldPrice is non-null, even when the
                // view is hidden, and ORing it again has no further effect.
                tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } ?: run {
                tvOldPrice.visibility = View.GONE
            }
            foodItem?.productDesc?.let {
                if (it.isEmpty()) {
                    rlDescription.visibility = View.GONE
                } else {

                    // The description is parsed as HTML and shown as styled text in legacy mode,
                    // and the whole rlDescription block hides when the description is empty.
                    tvDescription.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                    rlDescription.visibility = View.VISIBLE
                }
            } ?: run {
                rlDescription.visibility = View.GONE
            }
        }

        // Runs after the listeners are set, seeding the favourite flag from the item and the
        // quantity from the layout's initial text.
        favourite = foodItem?.isFavouriteProduct ?: false
        quantity = binding?.tvQuantity?.text.toString().toIntOrNull() ?: 1
        setFavouriteIcon(favourite)
    }

    /**
     * Logged-out users see no favourite button, because it is hidden instead of updated, so its
     * toggle cannot be reached.
     */
    fun setFavouriteIcon(isFavourite: Boolean) {
        if (Util.isLoggedIn()) {
            binding?.ivFavourite?.setImageResource(if (isFavourite) R.drawable.heart_fill else R.drawable.heart_dark_border_icon)
        } else {
            binding?.ivFavourite?.visibility = View.GONE
        }
    }

    /**
     * Builds a new adapter for the given list and starts its auto-slide on the pager before the
     * dots are attached.
     */
    private fun setImageSlider(imageList: List<String>? = null) {
        imageSliderAdapter = StoreImageSliderAdapter(this@StoreAddToCartBottomSheet, imageList)
        binding?.viewPager?.adapter = imageSliderAdapter
        imageSliderAdapter.autoSlide(binding?.viewPager)
        // The dots are attached only when both the indicator and the pager exist.
        binding?.dotsIndicator?.let { dotsIndicator ->
            binding?.viewPager?.let { viewPager2 ->
                val indicator = ViewPager2Attacher()
                indicator.setup(dotsIndicator, viewPager2)
            }
        }
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The adapter keeps the selected page for its auto-slide. No page shows it, so the
                // pages are not rebound: a data-set change on this fragment pager rebinds a page
                // still attached to the pager ("Design assumption violated").
                imageSliderAdapter.currentPosition = position
            }
        })
        // Show the dots indicator only if there are multiple images
        if ((imageList?.size ?: 0) > 1) {
            // A size of 0 or 1 hides the dots, since there is no other page to move to.
            binding?.dotsIndicator?.visibility = View.VISIBLE
        } else {
            binding?.dotsIndicator?.visibility = View.GONE
        }
    }

    private fun updateAddButtonState() {
        // The increase button is disabled exactly when the count equals maxCartQuantity. With a
        // limit of 5, going from 4 to 5 disables it, and decreasing to 4 enables it again. A null
        // foodItem makes the check null, which is not true, so the button stays enabled.
        if (foodItem?.let { quantity == foodItem.maxCartQuantity } == true) {
            binding?.ivIncrease?.isEnabled = false
        } else {
            binding?.ivIncrease?.isEnabled = true
        }
    }



}
