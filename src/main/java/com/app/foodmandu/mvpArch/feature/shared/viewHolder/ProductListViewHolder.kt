/*
 * Binds one store product into a grid cell and handles its taps: opening the product detail,
 * adding it to the cart for the first time, adding more through a callback, and toggling
 * favourite. bind sizes the image from the screen width and fills the text and price views. On the
 * two store-menu pages it also looks up the local FoodDbManager record to choose between the add
 * button (rightLayout) and the quantity stepper (leftLayout). bind sets currentCartCount and
 * shownQuantity, and updateCartCount and updateAddButton read them. The first add runs
 * postDelayedUpdate, then updateCartCount, then updateAddButton, and slideViews uses isAnimating
 * to block overlapping slides. The holder reports ids through its callbacks and only ever writes
 * its own views.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.graphics.Paint
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.activeandroid.util.Log
import com.app.foodmandu.R
import com.app.foodmandu.databinding.StoreProductAdapterGridBinding
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.util.DensityUtils
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.loadImageWithFallback
import com.app.foodmandu.util.extensions.subscribeClick
import java.util.Locale

/**
 * fromPage is compared only with "StoreMenuFragment" and "StoreMenuFavouriteFragment"; any other
 * value hides the cart controls and heart image in bind. handler may be null, in which case
 * postDelayedUpdate does nothing.
 */
class ProductListViewHolder(
    val binding: StoreProductAdapterGridBinding,
    private val fromPage: String,
    val navigateToProductDetail: (productId: Any?) -> Unit,
    val navigateToAddToCartDirect: (menuId: Any?, storeProductId: Any?, quantityInfo: Any?,
    ) -> Unit,
    val favProduct: (itemId: Any?, favourite: Any?) -> Unit,
    val onShowLoginPrompt: () -> Unit,
    val handler: Handler?
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Starting value for both shownQuantity and currentCartCount before the first bind.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Stays null until bind runs, so every tap handler does nothing before then.
     */
    var product: StoreProductsItem? = null
    /**
     * bind seeds this from isFavouriteProduct, and the heart taps flip it before calling
     * favProduct with the new state; the heart drawable changes only when bind calls
     * setFavouriteIcon.
     */
    var isFavourite = false

    /**
     * While this is true, slideViews ignores new calls; within this class only slideViews writes
     * it, and it only sets it to true.
     */
    var isAnimating = false
    /**
     * The count currently drawn in titleText; updateCartCount compares each new count against it
     * to pick the animation direction and whether to slide the stepper in.
     */
    private var shownQuantity= DEFAULT_VALUE
    /**
     * The cart count that updateAddButton compares with the product's cap.
     */
    var currentCartCount = DEFAULT_VALUE
    init {
        // Opens the detail only when available is exactly true; a null or false value makes the
        // tap do nothing.
        binding.container.subscribeClick {
            product?.takeIf { it.available == true }?.let {
                navigateToProductDetail.invoke(it.productId)
            }
        }
        // First add to the cart, for available products only. The order matters:
        // updateCartCount(1) sees shownQuantity 0 and slides the stepper in, and updateAddButton
        // then disables plus at once when the cap is 1 or null.
        binding.rightLayout.subscribeClick {
            product?.takeIf { it.available == true }?.let {
                // A user who is not logged in, or whose session fails the check, gets the login
                // prompt and the count stays unchanged.
                if (Util.isLoggedIn() && Util.hasValidSession(itemView.context)) {
                    currentCartCount = 1
                    Log.d("currentCartCount", currentCartCount.toString())
                    postDelayedUpdate()
                    updateCartCount(currentCartCount)
                    updateAddButton()
                }
                else{
                    onShowLoginPrompt()
                }
            }

        }
        // Needs both menuId and id to be non-null and always sends an empty quantityInfo. Unlike
        // rightLayout, this tap checks neither availability nor login.
        binding.iconImage.setOnClickListener {
            product?.menuId?.let { menuId ->
                product?.id?.let { productId ->
                    navigateToAddToCartDirect(
                        menuId, productId,""
                    )
                }
            }

        }
        // isFavourite flips on every tap, but favProduct is called only on the two store-menu
        // pages, so on any other page the flag changes silently.
        binding.badgeImage.setOnClickListener {
            if (isFavourite){
                isFavourite = false
                if (fromPage == "StoreMenuFragment"){
                    product?.id?.let { productId -> favProduct.invoke(productId,false) }
                }
                else{
                    if (fromPage == "StoreMenuFavouriteFragment"){
                        product?.id?.let { productId -> favProduct.invoke(productId,false) }
                    }
                }
            }
            else{
                isFavourite = true
                if (fromPage == "StoreMenuFragment"){
                    product?.id?.let { productId -> favProduct.invoke(productId,true) }
                }
                else{
                    if (fromPage == "StoreMenuFavouriteFragment"){
                        product?.id?.let { productId -> favProduct.invoke(productId,true) }
                    }
                }
            }

        }

        // Same toggle as badgeImage, but only StoreMenuFragment reports it through favProduct.
        binding.image.setOnClickListener {
            if (isFavourite){
                isFavourite = false
                if (fromPage == "StoreMenuFragment"){
                    product?.id?.let { productId -> favProduct.invoke(productId,false) }
                }

            }
            else{
                isFavourite = true
                if (fromPage == "StoreMenuFragment"){
                    product?.id?.let { productId -> favProduct.invoke(productId,true) }
                }
            }
        }
    }
    /**
     * In the add direction, first fades out to the left while second starts one width to the right
     * and transparent. In the remove direction the roles are mirrored. Both run for 150 ms, and
     * the end action is built with index 0 or 1 respectively.
     */
    private fun slideViews(first: View, second: View, increment: Boolean) {
        if (isAnimating) return  // Prevent overlapping animations by checking flag
        isAnimating = true // Mark as animating

        if (increment) {
            second.visibility = View.VISIBLE
            // The width is read at call time, so a view that has not been laid out yet (width 0)
            // starts with no offset.
            second.translationX = second.width.toFloat()
            second.alpha = 0f

            // Animate first out to left, second in from right, then reset
            first.animate()
                .translationX(-first.width.toFloat())
                .alpha(0f)
                .setDuration(150)
                .withEndAction(ProductRowAnimator(first, second, this@ProductListViewHolder, 0))
                .start()
        } else {
            first.visibility = View.VISIBLE
            first.translationX = -first.width.toFloat()
            first.alpha = 0f

            // Animate second out to right, first in from left, then reset
            second.animate()
                .translationX(second.width.toFloat())
                .alpha(0f)
                .setDuration(150)
                .withEndAction(ProductRowAnimator(second, first, this@ProductListViewHolder, 1))
                .start()
        }

    }

    /**
     * A recycled holder keeps its old view state, so bind sets the visibility of each view it
     * handles in every branch and starts by hiding the heart image.
     */
    fun bind(product: StoreProductsItem?) {
        binding.image.visibility = View.GONE
        this.product = product
        isFavourite = product?.isFavouriteProduct ?: false

        val shapeableImageView = binding.shapeImage

        val displayWidth = DensityUtils.getScreenWidth(itemView.context)
        val padding = itemView.context?.resources?.getDimensionPixelSize(2131165341) ?: 0 // recyclerview horizontal padding

        val totalPadding = padding

        val availableWidth = displayWidth - totalPadding

        val spanCount = 2 // 2 columns
        val spacing = itemView.context?.resources?.getDimensionPixelSize(2131165345) ?: 0 // spacing between items

        // Integer division: with a 1080 px screen, 40 px padding and 20 px spacing, availableWidth
        // is 1040, cellWidth is (1040 − 20) / 2 = 510, and the image height becomes 510 / 1.3 =
        // 392.3, truncated to 392.
        val cellWidth = (availableWidth - (spanCount - 1) * spacing) / spanCount

        val aspectRatio = 1.3f // width/height ratio (1.3:1)
        val cellWidthForImage = cellWidth / aspectRatio
        // Height is the cell width divided by the aspect ratio
        val heightPx = (cellWidthForImage).toInt()

        // Set LayoutParams to maintain aspect ratio
        val params = shapeableImageView.layoutParams as ConstraintLayout.LayoutParams
        params.height = heightPx
        // Assigning the params back makes the view request a new layout with the new height.
        shapeableImageView.layoutParams = params
        // Ensure corner radius is set for rounded corner clipping
        val shapeAppearanceModel = shapeableImageView.shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(16f)
            .setTopRightCornerSize(16f)
            .build()
        // Only the top two corners are rounded, by 16 px, and the bottom corners keep their
        // previous size.
        shapeableImageView.shapeAppearanceModel = shapeAppearanceModel

        binding.shapeImage.loadImageWithFallback(product?.productGridImage)
        if (product?.keyword?.isEmpty() == true) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.text = product?.keyword
            binding.subtitleText.visibility = View.GONE
        }

        // Only a non-null empty name hides the view; a null name takes the else branch and is
        // shown with null text.
        if (product?.name?.isEmpty() == true) {
            binding.secondDetail.visibility = View.GONE
        } else {
            binding.secondDetail.text = product?.name
            binding.secondDetail.visibility = View.VISIBLE
        }

        if (product?.unitInfo?.isEmpty() == true) {
            binding.thirdDetail.visibility = View.GONE
        } else {
            binding.thirdDetail.text = product?.unitInfo
            binding.thirdDetail.visibility = View.VISIBLE
        }
        // A null price hides the view; otherwise the figure shown comes from price?.toInt().
        if (product?.price==null) {
            binding.priceText.visibility = View.GONE
        } else {
            binding.priceText.visibility = View.VISIBLE
            val price = product?.price?.toInt()
            val formattedPrice = String.format(Locale.getDefault(), "Rs. $price", product?.price)
            binding.priceText.text = formattedPrice
        }
        if (product?.oldPrice==null) {
            binding.firstDetail.visibility = View.GONE
        } else {
            val price = product?.oldPrice?.toInt()
            val formattedPrice = String.format(Locale.getDefault(), "Rs. $price", product?.oldPrice)
            binding.firstDetail.text = formattedPrice
            // OR-ing the flag keeps the other paint flags and adds the strike-through for the old
            // price.
            binding.firstDetail.paintFlags =
                binding.firstDetail.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.firstDetail.visibility = View.VISIBLE
        }
        // Cart controls appear only on these two pages; every other page goes to the final else
        // branch.
        if (fromPage=="StoreMenuFragment"||fromPage=="StoreMenuFavouriteFragment") {
            if (product?.available == true) { // available
                // An empty quantityInfo means the product can be added from the grid. A non-empty
                // or null one shows actionText in place of the buttons.
                if (product?.quantityInfo?.isEmpty() == true) {
                    binding.actionText.visibility = View.GONE
                    val id = product?.productId
                    // A local database record for this productId means the item is already in the
                    // cart; no record means only the add button is shown.
                    val f = id?.let { FoodDbManager.getFoodById(it.toInt()) }
                    if (f == null) {
                        binding.rightLayout.visibility = View.VISIBLE
                        // INVISIBLE, unlike GONE, keeps the layout's space and size, which
                        // slideViews reads through width.
                        binding.leftLayout.visibility = View.INVISIBLE

                        currentCartCount = 0
                        shownQuantity = 0
                    } else {
                        // Both counts take the stored quantity, so with 3 in the cart the stepper
                        // shows "3" and the next update animates from 3.
                        val quantity = f.quantity.toInt()
                        binding.rightLayout.visibility = View.INVISIBLE
                        binding.leftLayout.visibility = View.VISIBLE
                        binding.titleText.text = quantity.toString()
                        currentCartCount = quantity
                        shownQuantity = quantity
                        // With no cap, plus stays enabled here.
                        if (product?.maxCartQuantity!=null){
                                // Disabled when the count reaches or exceeds the cap, as in
                                // updateAddButton.
                                if (product?.maxCartQuantity?.let { quantity >= it } == true){
                                    binding.iconImage.isEnabled = false
                                    binding.iconImage.setImageResource(R.drawable.ic_add_inactive)
                                }
                                else{
                                    binding.iconImage.isEnabled = true
                                    binding.iconImage.setImageResource(R.drawable.ic_add)
                                }
                            }
                        else{
                                binding.iconImage.isEnabled = true
                                binding.iconImage.setImageResource(R.drawable.ic_add)
                            }
                    }
                    // setFavouriteIcon only changes the drawable on StoreMenuFragment, so on the
                    // favourites page this call changes nothing.
                    if (product?.isFavouriteProduct == true) {
                        setFavouriteIcon(true)
                    } else {
                        setFavouriteIcon(false)
                    }
                }
                else{
                    binding.actionText.visibility = View.VISIBLE
                    binding.rightLayout.visibility = View.GONE
                    binding.leftLayout.visibility = View.GONE
                    binding.actionText.text = product?.quantityInfo
                    if (product?.isFavouriteProduct ==  true){
                        setFavouriteIcon(true)
                    }
                    else{
                        setFavouriteIcon(false)
                    }
                }
            } else {
                // An unavailable product shows its quantityInfo text and neither cart control,
                // whatever its cart state.
                binding.actionText.visibility = View.VISIBLE
                binding.rightLayout.visibility = View.GONE
                binding.leftLayout.visibility = View.GONE
                binding.actionText.text = product?.quantityInfo
                if (product?.isFavouriteProduct ==  true){
                    setFavouriteIcon(true)
                }
                else{
                    setFavouriteIcon(false)
                }
            }
        }
        else{
            // Pages other than the two store menus never show cart controls or the heart image,
            // only the quantityInfo text when it is non-empty.
            if (product?.quantityInfo?.isEmpty() == true) {
                binding.actionText.visibility = View.GONE
                binding.rightLayout.visibility = View.GONE
                binding.leftLayout.visibility = View.GONE
                binding.image.visibility = View.GONE
            } else {
                binding.actionText.visibility = View.VISIBLE
                binding.rightLayout.visibility = View.GONE
                binding.leftLayout.visibility = View.GONE
                binding.image.visibility = View.GONE
                binding.actionText.text = product?.quantityInfo
            }

        }

        // A non-null empty label hides the discount badge; a null label shows it with null text.
        if (product?.discountPercentLabel?.isEmpty() == true) {
            binding.nameText.visibility = View.GONE
        } else {
            binding.nameText.visibility = View.VISIBLE
            binding.nameText.text = product?.discountPercentLabel
        }
    }
    /**
     * A null cap counts as 1. With a cap of 5, a count of 5 disables plus and a count of 4 enables
     * it; with no cap, a count of 1 already disables it.
     */
    fun updateAddButton() {
        val maxQty: Int
        val maxCartQuantity = product?.maxCartQuantity
        if (maxCartQuantity!=null) {
            maxQty = maxCartQuantity

        }
        else{
            maxQty = 1
        }
        if (currentCartCount >= maxQty) {
            binding.iconImage.isEnabled = false
            binding.iconImage.setImageResource(R.drawable.ic_add_inactive)
        } else {
            binding.iconImage.isEnabled = true
            binding.iconImage.setImageResource(R.drawable.ic_add)
        }
    }
    /**
     * Passing null clears everything pending on this handler, not only this holder's runnable, so
     * repeated taps restart the 500 ms wait and only the last posted runnable runs.
     */
    fun postDelayedUpdate() {
        handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed(HolderActionRunnable(this, 0), 500)
    }

    /**
     * Only StoreMenuFragment changes the heart drawable; other pages keep whatever image the view
     * already has.
     */
    fun setFavouriteIcon(isFav: Boolean) {
        if (fromPage == "StoreMenuFragment") {
            if (isFav) {
                binding.image.setImageResource(R.drawable.ic_heart_red_filled)
            } else {
                binding.image.setImageResource(R.drawable.ic_heart_red)
            }
        }
    }
    /**
     * A new count of 0 slides the add button back in. Any other count starts titleText 50 px below
     * the resting spot when rising or 50 px above when falling, then animates it to 0 over 300 ms.
     * Going 0 to 1 sets the offset to 50, slides the stepper in and writes "1"; going 3 to 2 sets
     * it to −50.
     */
    fun updateCartCount(newCount:Int){

        if (newCount == 0) {
            // Decrement to zero: use simple slide animation
            slideViews(binding.rightLayout, binding.leftLayout, false)
        } else {
            // Increment: slide for initial add (0->1), animate the count for subsequent changes
            if (newCount > shownQuantity) {
                // Increment: start the count below and move it up
                binding.titleText.translationY = 50f
            } else {
                // Decrement: start the count above and move it down

                binding.titleText.translationY = -50f
            }

                // Start the animation
                binding.titleText.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .withStartAction(HolderActionRunnable(this, 1))
                    .withEndAction(HolderActionRunnable(this, 2))
                    .start()

            // The stepper is slid in only when the previous shown count was 0, that is, on the
            // first add.
            if ( shownQuantity == 0){
                slideViews(binding.rightLayout, binding.leftLayout, true)
            }
            binding.titleText.text = newCount.toString()
        }
        // Stored after every case, including 0, so the next call compares against this count.
        shownQuantity = newCount
    }
}
