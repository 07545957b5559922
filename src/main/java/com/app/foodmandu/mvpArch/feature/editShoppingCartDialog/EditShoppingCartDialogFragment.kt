/*
 * Edits one food item already in the shopping cart. It reads the food (directly or through a food
 * menu) and a restaurant id from the arguments, fills the views, and fetches any vendor warning on
 * a background single. Clicks on update, favourite and delete build request objects and wrap them
 * in view actions for the presenter, which answers through the EditShoppingCartDialogView
 * callbacks below. Those callbacks show toasts, post cart or favourite events on the EventBus and
 * close the screen. Favourite toggles change the UI at once and are flipped back when the request
 * fails. Every close resets the shared Constants.isCartRequestInProgress flag one second later.
 */
package com.app.foodmandu.mvpArch.feature.editShoppingCartDialog

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.foodmandu.Log.Logger
import com.app.foodmandu.R
import com.app.foodmandu.databinding.CartDialogEditFragmentBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.feature.shared.repository.VendorRepository
import com.app.foodmandu.feature.shared.repository.RestClientOnSubscribe
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.event.FavouriteEvent
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.model.CartItem
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.DensityUtils
import com.app.foodmandu.util.ImageLoadUtils
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.StrikeThroughText
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.extensions.subscribeClick
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding.view.RxView
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class EditShoppingCartDialogFragment : MasterFragmentNew<EditShoppingCartDialogView, EditShoppingCartDialogPresenter>(), EditShoppingCartDialogView, CartSaveListener {
    /**
     * Set in onCreateView and read with safe calls everywhere else, so any view update made while
     * it is null is silently skipped.
     */
    private var binding: CartDialogEditFragmentBinding? = null
    private var foodMenu: FoodMenu? = null
    var food: Food? = null
    private var restaurantId: String? = null
    /**
     * Set by the close and back clicks; onCartItemUpdated skips its "updated" toast when this is
     * true.
     */
    private var isDismissedByUser = false
    /**
     * Written when Update is pressed (quantity from the on-screen counter, comment from the food's
     * stored comment); showErrorMessage copies both back into food.
     */
    var quantity = 0f
    private val foodArgKey = "food"
    var comment: String = ""
    /**
     * Looks up the delivery schedule shown for this product's delivery target.
     */
    private val deliveryScheduleDbManager: DeliveryScheduleDbManager = DeliveryScheduleDbManager()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Inflated with no parent, and the binding is bound to the returned root so the view
        // callbacks below can reach the child views.
        return layoutInflater.inflate(R.layout.cart_dialog_edit_fragment, null, false).also {
            this.binding = CartDialogEditFragmentBinding.bind(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // The shared dialog-open flag is cleared whenever this screen leaves the foreground.
        Constants.isDialogOpened = false

    }

    override fun onResume() {
        super.onResume()
        logAnalyticsEvent("Food Item Update")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each argument is optional: a missing "foodMenu" or "food" key leaves that field null,
        // and a missing "Restaurant" string leaves restaurantId null.
        arguments?.let {
            if (it.containsKey("foodMenu")) {
                this.foodMenu = it.getSerializable("foodMenu") as FoodMenu?
            }
            if (it.containsKey(this.foodArgKey)) {
                this.food = it.getSerializable(this.foodArgKey) as Food?
            }
            this.restaurantId = it.getString("Restaurant")
        }

        // When a food menu is passed, its food replaces any food read from the "food" argument.
        foodMenu?.let {
            this.food = it.food
        }
        CartSaveHelper(null, null).listener = this
        // Both branches make the image height half the screen width; for example, a 1080 px wide
        // screen gives a 540 px tall image.
        if (this.food?.foodImage != null && this.food!!.foodImage!!.isNotEmpty()) {
            Glide.with(binding!!.imgFood.context)
                .load(this.food!!.foodImage)
                .placeholder(R.drawable.default_food)
                .error(R.drawable.default_food)
                .into(binding!!.imgFood)
            binding?.imgFood?.let { imageView ->
                val height = DensityUtils.getScreenWidth(context) * 0.5f
                val layoutParams = imageView.layoutParams
                layoutParams.height = height.toInt()
                imageView.layoutParams = layoutParams
            }

        } else {
            Glide.with(binding!!.imgFood.context)
                .load(R.drawable.default_food)
                .error(R.drawable.default_food)
                .into(binding!!.imgFood)
            binding?.imgFood?.let { imageView ->
                val height = DensityUtils.getScreenWidth(context) * 0.5f
                val layoutParams = imageView.layoutParams
                layoutParams.height = height.toInt()
                imageView.layoutParams = layoutParams
            }
        }
        VendorRepository()
        // Shows the vendor's warning about adding items, if there is one
        if (Util.isNetworkAvailable(context)) {
            Util.showProgressDialog(context, "")
            // The subscribe source is cast so that Single.create emits the warning message as a
            // String.
            @Suppress("UNCHECKED_CAST")
            Single.create(RestClientOnSubscribe(restaurantId!!, requireContext()) as SingleOnSubscribe<String>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(msg: String) {
                        Util.dismissProgressDialog()
                        if (msg.isNotEmpty()) {
                            binding?.layoutItemWarning?.visibility = View.VISIBLE
                            binding?.tvWarning?.text = msg
                        } else {
                            hideWarning()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Util.dismissProgressDialog()
                        hideWarning()
                    }
                })
        }
        // The stored price covers the whole quantity, so the unit price is price divided by
        // quantity; for example, 500 / 2 shows as 250.00 after the currency sign.
        val unitPrice = food!!.price / food!!.quantity
        food?.name?.apply { binding?.tvFoodName?.text = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY) }
        binding?.tvPrice?.text = "${getString(R.string.rs_sign)}${String.format("%.2f", unitPrice)}"
        if (food?.categoryTree != null && this.food!!.categoryTree.isNotEmpty()) {
            binding?.txtCategoryTree?.visibility = View.VISIBLE
            binding?.txtCategoryTree?.text = this.food?.categoryTree
        } else {
            binding?.txtCategoryTree?.visibility = View.GONE
        }
        // The old price is divided by quantity in the same way, then shown struck through at half
        // opacity.
        if (this.food?.oldprice != null) {
            binding?.tvOldPrice?.alpha = .5f
            binding?.tvOldPrice?.text =
                getString(R.string.rs_sign) + String.format("%.2f", this.food!!.oldprice / food!!.quantity)
            StrikeThroughText.applyStrikeThrough(binding?.tvOldPrice)
        } else {
            binding?.tvOldPrice?.visibility = View.GONE
        }
        // The description is shown only when it is not blank and is not the literal text "null" in
        // any letter case.
        if (this.food!!.description.trim { it <= ' ' }.isNotEmpty() && this.food?.description?.equals("null", ignoreCase = true) != true) {
            binding?.tvDescription?.visibility = View.VISIBLE
            binding?.tvDescription?.text = Html.fromHtml(this.food?.description, Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding?.tvDescription?.visibility = View.GONE
        }
        // The float quantity is shown as an integer, for example 2.0 as "2". The plus, minus and
        // update handlers parse this text back.
        binding?.tvQuantity?.text = this.food?.quantity?.toInt().toString()
        binding?.etComment?.setText(this.food?.comment)

        // Only logged-in users see the heart, and its icon follows food.isFavourite.
        if (Util.isLoggedIn()) {
            if (food != null) {
                binding?.imgFavourite?.setImageResource(if (food!!.isFavourite) R.drawable.ic_selected_heart else R.drawable.ic_deselected_heart)
            } else {
                binding?.imgFavourite?.setImageResource(if (food!!.isFavourite) R.drawable.ic_selected_heart else R.drawable.ic_deselected_heart)
            }
        } else {
            binding?.imgFavourite?.visibility = View.GONE
        }

        // The delivery target id comes only from the food menu. When no schedule matches it,
        // including when the id is null, the schedule block is hidden.
        val deliveryTargetId = foodMenu?.food?.productDeliveryTargetId
        val foodDeliveryTarget = deliveryScheduleDbManager.getScheduleByTargetId(deliveryTargetId)
        foodDeliveryTarget?.also { target ->
            binding?.layoutDeliverySchedule?.scheduleLayout?.visibility = View.VISIBLE
            val icon = target.targetIcon
            ImageLoadUtils.loadImage(icon, binding?.layoutDeliverySchedule?.scheduleIcon)
            binding?.layoutDeliverySchedule?.scheduleTitleText?.text = target.targetLabel
            binding?.layoutDeliverySchedule?.scheduleTimeText?.text = target.targetDesc

        } ?: run {
            binding?.layoutDeliverySchedule?.scheduleLayout?.visibility = View.GONE

        }

        KeyboardUtils(activity).hideOnOutsideTouch(binding?.layoutMain)

        // throttleFirst keeps only the first click in each 1-second window, so a double tap cannot
        // close twice.
        binding?.imgClose?.let { view ->
            RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                isDismissedByUser = true
                dismissDialog()
            }
        }

        binding?.layoutBack?.let { layout ->
            RxView.clicks(layout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                isDismissedByUser = true
                dismissDialog()
            }
        }
        // Builds the update request from the on-screen quantity and comment. vendorId is parsed
        // from food's restaurantId, and action code 1 is passed. A logged-out user is sent to
        // login and the host activity is finished.
        binding?.btnUpdateCart?.let { button ->
            RxView.clicks(button).subscribe {
                val foodCart = FoodCart()
                comment = food?.comment ?: ""
                quantity = binding?.tvQuantity?.text.toString().toFloat()
                foodCart.note = binding?.etComment?.text.toString()
                foodCart.quantity = binding?.tvQuantity?.text.toString().toFloat()
                foodCart.vendorId = food?.restaurantId?.let { Integer.parseInt(it) }
                foodCart.productId = food?.foodId?.toString()
                if (Util.isLoggedIn()) {
                    presenter.ifViewAttached(EditCartViewAction(presenter, foodCart, 1))
                } else {
                    startActivity(Intent(activity, LoginActivity::class.java))
                    requireActivity().finish()
                }
                // Clears the shared in-progress flag one second after the click, whatever the
                // request outcome.
                Handler(Looper.getMainLooper()).postDelayed({ Constants.isCartRequestInProgress = false }, 1000)

            }
        }

        binding?.imgPlus?.let { imageView ->
            RxView.clicks(imageView).subscribe {
                val quantityText = binding?.tvQuantity
                // The counter goes up by one with no upper limit.
                val quantity = quantityText?.text.toString().toInt() + 1
                binding?.tvQuantity?.text = quantity.toString()

            }
        }
        binding?.imgMinus?.let { imageView ->
            RxView.clicks(imageView).subscribe {
                val quantityText = binding?.tvQuantity
                var quantity = quantityText?.text.toString().toInt()
                // The counter never goes below 1; pressing minus at 1 does nothing.
                when {
                    quantity != 1 -> {
                        quantity -= 1
                        binding?.tvQuantity?.text = quantity.toString()
                    }
                }

            }
        }
        // The favourite toggle works only when logged in and connected. It flips the icon and
        // food.isFavourite at once, then sends "Remove" or "Add" with action code 0.
        // showFavouriteError or a non-SUCCESS response flips them back.
        binding?.imgFavourite?.let { imageView ->
            RxView.clicks(imageView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                val favouriteBody = FavouriteItem()
                favouriteBody.vendorId = this.food?.restaurantId.toString()
                favouriteBody.productId = food?.foodId.toString()
                if (Util.isLoggedIn()) {
                    if (Util.checkInternetConnection(requireActivity())) {
                        hideLoading()
                        if (food != null && food!!.isFavourite) {
                            binding?.imgFavourite?.setImageResource(R.drawable.ic_deselected_heart)
                            food?.isFavourite = false
                            favouriteBody.action = "Remove"
                            presenter.ifViewAttached(EditCartViewAction(
                                presenter,
                                favouriteBody,
                                0
                            )
                            )
                            Util.showFavouriteToast(activity, food?.name, false)
                        } else {
                            binding?.imgFavourite?.setImageResource(R.drawable.ic_selected_heart)
                            food?.isFavourite = true
                            favouriteBody.action = "Add"
                            presenter.ifViewAttached(EditCartViewAction(
                                presenter,
                                favouriteBody,
                                0
                            )
                            )
                            Util.showFavouriteToast(activity, food?.name, true)
                        }
                    }
                }
            }
        }

        // Delete is ignored for logged-out users. It finds the cart row by product id and sends
        // its item id, the parsed restaurant id and its cart id. Nothing is sent when no row
        // matches.
        binding?.imgDelete?.let { view ->
            RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                if (!Util.isLoggedIn()) {
                    return@subscribe
                }
                val cartItem = CartItem.getCartByProductId(food!!.foodId)
                if (food != null && cartItem != null) {
                    presenter.ifViewAttached(DeleteCartItemAction(presenter,
                        cartItem.shoppingCartItemId,
                        restaurantId?.let { Integer.parseInt(it) },
                        cartItem.shoppingCartId))
                    Handler(Looper.getMainLooper()).postDelayed(
                        { Constants.isCartRequestInProgress = false }, 1000
                    )
                }
            }
        }

        subscribeClick(binding?.layoutMain) { }
    }

    /**
     * The warning is hidden only if it is currently visible; otherwise the layout is left as it
     * is.
     */
    private fun hideWarning() {
        binding?.layoutItemWarning?.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    override fun createPresenter(): EditShoppingCartDialogPresenter {
        return EditShoppingCartDialogPresenter()
    }

    /**
     * A failed update writes the captured quantity and comment back into food. If the user is no
     * longer logged in, the login screen opens and the host activity finishes. The error text is
     * shown in every case.
     */
    override fun showErrorMessage(errorMsg: String?) {
        Util.dismissProgressDialog()
        food?.apply {
            this.comment = this@EditShoppingCartDialogFragment.comment
            this.quantity = this@EditShoppingCartDialogFragment.quantity
        }
        if (!Util.isLoggedIn()) {
            startActivity(Intent(activity, LoginActivity::class.java))
            requireActivity().finish()
        }
        Logger.showMessage(activity, errorMsg)

    }

    /**
     * An empty cart list from the server removes the local Food record for this item (id 0 when
     * food is null). A toast is shown, a CartChangeEvent is posted and the dialog closes.
     */
    override fun showShoppingCart(carts: List<ShoppingCart>) {
        if (carts.isNullOrEmpty()) {
            Food.deleteByItemId(food?.foodId ?: 0)
        }
        if (activity != null) {
            Util.showToast(activity!!, food!!.name + getString(R.string.added_to_cart))
        }
        EventBus.getDefault().post(CartChangeEvent())
        dismissDialog()
    }

    /**
     * The toast appears only while attached and not closed by the user. The cart change is posted
     * after the dialog closes.
     */
    override fun onCartItemUpdated() {
        Util.dismissProgressDialog()
        if (activity != null && !isDismissedByUser) {
            Util.showToast(activity!!, "${food?.name}${getString(R.string.updated_to_cart)}")
        }
        dismissDialog()
        InlineHelpers.postCartChange(EventBus.getDefault())
    }

    override fun cartSaved() {
        dismissDialog()
    }

    /**
     * A failed delete still closes the dialog and posts a cart change so listeners refresh.
     */
    override fun showDeleteError() {
        if (activity != null) {
            Util.showToast(activity!!, getString(R.string.delete_product_name_error) + food!!.name)
        }
        dismissDialog()
        InlineHelpers.postCartChange(EventBus.getDefault())
    }

    /**
     * This undoes the change made when the heart was tapped and redraws the icon from the restored
     * value.
     */
    override fun showFavouriteError() {
        food!!.isFavourite = !food!!.isFavourite
        binding?.imgFavourite?.setImageResource(if (food!!.isFavourite) R.drawable.ic_selected_heart else R.drawable.ic_deselected_heart)
    }

    /**
     * Closes by sending a back press to the host activity, then clears the shared in-progress flag
     * after one second.
     */
    private fun dismissDialog() {

        activity?.onBackPressed()
        Handler(Looper.getMainLooper()).postDelayed({ Constants.isCartRequestInProgress = false }, 1000)

    }

    /**
     * Only a "SUCCESS" message type counts as success and posts a FavouriteEvent carrying the food
     * menu. Any other response, including null, undoes the change made at tap time.
     */
    override fun makeFoodFavouriteUnFavouriteSuccess(response: GeneralSuccessResponse?) {
        if (response?.msgType == "SUCCESS") {
            EventBus.getDefault().post(FavouriteEvent(foodMenu))
        } else {
            food!!.isFavourite = !food!!.isFavourite
            binding?.imgFavourite?.setImageResource(if (food!!.isFavourite) R.drawable.ic_selected_heart else R.drawable.ic_deselected_heart)
        }

    }

}
