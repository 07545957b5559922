/*
 * Shows one menu item in a cart dialog and sends either an add-to-cart or a favourite change for
 * it. onViewCreated reads a FoodMenu and Restaurant from the arguments, derives food from the
 * menu, fills every view, and wires the click handlers, so the binding built in onCreateView must
 * already exist. The add click builds a FoodCart and hands it to the presenter through
 * CartViewAction when the user is logged in. The showCartUpdated callback then saves the on-screen
 * quantity and note through CartSaveHelper, whose cartSaved callback closes the dialog. Favourite
 * clicks flip the icon and food.isFavourite at once, and the failure callbacks flip both back.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCartDialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.callbacks.DispatchRunnable
import com.app.foodmandu.Log.Logger
import com.app.foodmandu.R
import com.app.foodmandu.databinding.CartDialogFragmentBinding
import com.app.foodmandu.databinding.LayoutDeliveryScheduleBinding
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.feature.cart.util.CartSaveHelper
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.event.FavouriteEvent
import com.app.foodmandu.model.listener.CartSaveListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.response.shoppingCarts.FavouriteItem
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.feature.login.LoginActivity
import com.app.foodmandu.util.DensityUtils
import com.app.foodmandu.util.ImageLoadUtils
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.StrikeThroughText
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.customFontView.bold.BoldTextView
import com.app.foodmandu.util.customView.customFontView.medium.MediumTextView
import com.app.foodmandu.util.customView.customFontView.regular.RegularEditText
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding.view.RxView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

/**
 * MVP fragment that is both the view for ShoppingCartDialogPresenter and the CartSaveListener of
 * its own CartSaveHelper, so completion of a cart save comes back into cartSaved here.
 */
class ShoppingCartDialogFragment : BaseMvpFragment<ShoppingCartDialogView, ShoppingCartDialogPresenter>(),
    ShoppingCartDialogView,
    CartSaveListener {
    /**
     * Null until onCreateView finishes every lookup; later code reads it mostly through safe
     * calls, so most view updates are skipped rather than failing when it is null.
     */
    private var binding: CartDialogFragmentBinding? = null
    /**
     * Taken from foodMenu.food in onViewCreated. Its isFavourite flag is shared state: the
     * favourite click flips it before the request, and showFavouriteFailure or a non-SUCCESS reply
     * flips it back, keeping flag and icon in step.
     */
    private var food: Food? = null
    private var restaurant: Restaurant? = null
    /**
     * Built in onViewCreated with this fragment as its listener; showCartUpdated saves only when
     * it exists.
     */
    private var cartSaveHelper: CartSaveHelper? = null
    /**
     * Read from argument "param1"; it is also the payload of the FavouriteEvent posted after a
     * successful favourite change.
     */
    private var foodMenu: FoodMenu? = null
    /**
     * Queried with the food's productDeliveryTargetId to decide whether the delivery-schedule
     * block is shown and what it contains.
     */
    private val deliveryScheduleDbManager: DeliveryScheduleDbManager = DeliveryScheduleDbManager()

    /**
     * Dismisses the progress dialog, then hands the quantity and note currently on screen to
     * CartSaveHelper as strings, for example "3" and an empty note. After that it posts a
     * cart-change event on the default EventBus. The dialog does not close here; that waits for
     * cartSaved.
     */
    override fun showCartUpdated() {
        Util.dismissProgressDialog()
        if (cartSaveHelper != null) cartSaveHelper!!.saveCart(
            binding?.quantityText?.text.toString(),
            binding?.noteEditText?.text.toString()
        )
        InlineHelpers.postCartChange(EventBus.getDefault())
    }

    /**
     * Closing only from this callback means the dialog stays open until CartSaveHelper reports
     * that the save finished.
     */
    override fun cartSaved() {
        closeDialog()
    }

    /**
     * Pops the screen through the activity's back handling, then posts
     * ShoppingCartDismissRunnable(1) on the main looper to run one second later.
     */
    fun closeDialog() {
        activity?.onBackPressed()
        Handler(Looper.getMainLooper()).postDelayed(ShoppingCartDismissRunnable(1), 1000)
    }

    /**
     * Undoes the optimistic toggle from the favourite click: it inverts the flag again and redraws
     * the icon from it, green when favourite and white otherwise. It needs food to be non-null.
     */
    override fun showFavouriteFailure() {
        food!!.isFavourite = !food!!.isFavourite
        binding?.favouriteIcon?.setImageResource(if (food!!.isFavourite) R.drawable.favorite_item_green else R.drawable.favorite_item_white)
    }

    /**
     * As a sticky subscriber, once this object is registered with EventBus it also receives the
     * last sticky GeneralSuccessResponse posted before registration, not only later ones.
     */
    @Subscribe(
        sticky =
    true)
    /**
     * Only a msgType of exactly "SUCCESS" counts as success, and then a FavouriteEvent with
     * foodMenu is posted for other subscribers. Any other reply, including a null response,
     * reverts the toggle the same way showFavouriteFailure does.
     */
    override fun makeFoodFavouriteUnFavouriteSuccess(generalSuccessResponse: GeneralSuccessResponse?) {
        if (generalSuccessResponse?.msgType == "SUCCESS") {
            EventBus.getDefault().post(FavouriteEvent(foodMenu))
        } else {
            food!!.isFavourite = !food!!.isFavourite
            binding?.favouriteIcon?.setImageResource(if (food!!.isFavourite) R.drawable.favorite_item_green else R.drawable.favorite_item_white)
        }
    }

    /**
     * Inflates the layout with no parent and checks each required child in turn.
     * CartDialogFragmentBinding is built only when all of them are found. It uses the fragment's
     * layoutInflater property, not the inflater parameter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view: View = layoutInflater.inflate(
            R.layout.cart_dialog_fragment,
            null as ViewGroup?,
            false
        )
        // i always holds the id currently being checked, so when a lookup fails the throw at the
        // end names exactly that id.
        var i: Int = R.id.add_to_cart_button
        val addToCartButton: Button? = ViewBindings.findChildViewById<Button>(view, i)
        if (addToCartButton != null) {
            i = R.id.cancel_button_layout
            val cancelButtonLayout: LinearLayout? = ViewBindings.findChildViewById<LinearLayout>(view, i)
            if (cancelButtonLayout != null) {
                i = R.id.cancel_imageview
                val cancelImageview: ImageView? = ViewBindings.findChildViewById<ImageView>(view, i)
                if (cancelImageview != null) {
                    i = R.id.divider_view
                    val dividerView: View? = ViewBindings.findChildViewById<View>(view, i)
                    if (dividerView != null) {
                        i = R.id.item_warning_text
                        val itemWarningText: MediumTextView? = ViewBindings.findChildViewById<MediumTextView>(view, i)
                        if (itemWarningText != null) {
                            i = R.id.note_edit_text
                            val noteEditText: RegularEditText? = ViewBindings.findChildViewById<RegularEditText>(view, i)
                            if (noteEditText != null) {
                                i = R.id.favourite_icon
                                val favouriteIcon: ImageView? = ViewBindings.findChildViewById<ImageView>(view, i)
                                if (favouriteIcon != null) {
                                    i = R.id.foodImage
                                    val foodImage: ImageView? = ViewBindings.findChildViewById<ImageView>(view, i)
                                    if (foodImage != null) {
                                        i = R.id.minus_button
                                        val minusButton: ImageView? = ViewBindings.findChildViewById<ImageView>(view, i)
                                        if (minusButton != null) {
                                            i = R.id.plus_button
                                            val plusButton: ImageView? = ViewBindings.findChildViewById<ImageView>(view, i)
                                            if (plusButton != null) {
                                                i = R.id.scheduleBinding
                                                // The schedule child is a nested layout, so it is
                                                // wrapped in its own LayoutDeliveryScheduleBinding
                                                // and exposed through binding.scheduleBinding.
                                                val scheduleView: View? = ViewBindings.findChildViewById<View>(view, i)
                                                if (scheduleView != null) {
                                                    val bind = LayoutDeliveryScheduleBinding.bind(scheduleView)
                                                    i = R.id.button_divider_layout
                                                    // This view is only checked for presence and is not
                                                    // stored; the same applies to the price, scroll and
                                                    // quantity-label views checked further down.
                                                    if (ViewBindings.findChildViewById<LinearLayout>(view, i) != null) {
                                                        i = R.id.item_warning_layout
                                                        val itemWarningLayout: LinearLayout? =
                                                            ViewBindings.findChildViewById<LinearLayout>(view, i)
                                                        if (itemWarningLayout != null) {
                                                            val linearLayout =
                                                                view as LinearLayout
                                                            i = R.id.price_and_quantity_layout
                                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, i) != null) {
                                                                i = R.id.quantity_and_price_layout
                                                                if (ViewBindings.findChildViewById<ScrollView>(view, i) != null) {
                                                                    i = R.id.descriptionText
                                                                    val descriptionText: RegularTextView? =
                                                                        ViewBindings.findChildViewById<RegularTextView>(view, i)
                                                                    if (descriptionText != null) {
                                                                        i = R.id.foodNameText
                                                                        val foodNameText: MediumTextView? =
                                                                            ViewBindings.findChildViewById<MediumTextView>(view, i)
                                                                        if (foodNameText != null) {
                                                                            i = R.id.old_priceText
                                                                            val oldPriceText: BoldTextView? =
                                                                                ViewBindings.findChildViewById<BoldTextView>(view, i)
                                                                            if (oldPriceText != null) {
                                                                                i = R.id.priceText
                                                                                val priceText: BoldTextView? =
                                                                                    ViewBindings.findChildViewById<BoldTextView>(view, i)
                                                                                if (priceText != null) {
                                                                                    i = R.id.quantityLabelTextView
                                                                                    if (ViewBindings.findChildViewById<MediumTextView>(view, i) != null) {
                                                                                        i = R.id.quantityLabelTextViewText
                                                                                        if (ViewBindings.findChildViewById<BoldTextView>(view, i) != null) {
                                                                                            i = R.id.quantityText
                                                                                            val quantityText: BoldTextView? =
                                                                                                ViewBindings.findChildViewById<BoldTextView>(view, i)
                                                                                            if (quantityText != null) {
                                                                                                i = R.id.categoryText
                                                                                                val categoryText: RegularTextView? =
                                                                                                    ViewBindings.findChildViewById<RegularTextView>(view, i)
                                                                                                if (categoryText != null) {
                                                                                                    // This is the only place binding is assigned, and it
                                                                                                    // happens only after every check above has passed.
                                                                                                    this.binding =
                                                                                                        CartDialogFragmentBinding(
                                                                                                            linearLayout,
                                                                                                            addToCartButton,
                                                                                                            cancelButtonLayout,
                                                                                                            cancelImageview,
                                                                                                            dividerView,
                                                                                                            itemWarningText,
                                                                                                            noteEditText,
                                                                                                            favouriteIcon,
                                                                                                            foodImage,
                                                                                                            minusButton,
                                                                                                            plusButton,
                                                                                                            bind,
                                                                                                            itemWarningLayout,
                                                                                                            linearLayout,
                                                                                                            descriptionText,
                                                                                                            foodNameText,
                                                                                                            oldPriceText,
                                                                                                            priceText,
                                                                                                            quantityText,
                                                                                                            categoryText
                                                                                                        )
                                                                                                    return linearLayout
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if plus_button is missing, i
        // still holds R.id.plus_button, and the message shows that resource name.
        throw NullPointerException(
            "Missing required view with ID: " + view.getResources().getResourceName(i)
        )
    }

    /**
     * Logs "Food Item Add" on every resume, so returning to this screen, for example from
     * LoginActivity, logs the event again.
     */
    override fun onResume() {
        super.onResume()
        logAnalyticsEvent("Food Item Add")
    }

    /**
     * Steps run in a fixed order: window flags, a delayed dispatch, arguments, food, helper, view
     * contents, and then click handlers. Each later step relies on food, restaurant and binding
     * set by the earlier ones.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val context: Context? = getContext()
        // Flags are changed only when the context is an Activity with a window; the flag is passed
        // as both value and mask, so no other flags change.
        if (context is Activity) {
            val window = context.getWindow()
            // 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            if (window != null) window.setFlags(
                16,
                16
            )
        }
        // Posts DispatchRunnable with this fragment and 5 to the main looper, to run half a second
        // later.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, 5), 500)
        // If there are no arguments, foodMenu and restaurant stay null, so food is null too and
        // most optional views below are hidden.
        if (getArguments() != null) {
            foodMenu = (getArguments()?.getSerializable("param1") as FoodMenu?)
            restaurant = (getArguments()?.getSerializable("param2") as Restaurant?)
        }
        food = foodMenu?.food
        // The helper is built even when food or restaurant is null, and its listener is set before
        // any save can start.
        cartSaveHelper = CartSaveHelper(food, restaurant).also { it.listener = this }
        // The name is rendered as HTML in legacy mode, so markup or entities in it display as
        // formatted text.
        if (food?.name != null) {
            val tv: TextView? = binding?.foodNameText
            if (tv != null) tv.text = Html.fromHtml(
                food?.name,
                Html.FROM_HTML_MODE_LEGACY
            )
        }
        // The warning is hidden when it is null, empty, or the literal string "null"; any other
        // text is shown in the warning layout.
        if (restaurant?.itemAddWarning == null || restaurant?.itemAddWarning == "null" ||
            restaurant?.itemAddWarning?.length == 0
        ) {
            binding?.itemWarningLayout?.setVisibility(View.GONE)
        } else {
            binding?.itemWarningLayout?.setVisibility(View.VISIBLE)
            binding?.itemWarningText?.setText(restaurant?.itemAddWarning)
        }
        // The description is hidden when it is null, blank after trimming, or "null" in any letter
        // case. For example, "  " and "NULL" both hide it; anything else is parsed as HTML and
        // shown.
        if (food?.description == null || food?.description!!.trim().length <= 0 ||
            food?.description.equals(
                "null",
                ignoreCase = true
            )
        ) {
            binding?.descriptionText?.setVisibility(View.GONE)
        } else {
            binding?.descriptionText?.setVisibility(View.VISIBLE)
            binding?.descriptionText?.setText(
                Html.fromHtml(
                    food?.description,
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        }
        // Quantity starts at "1" each time the view is created. The plus, minus and add handlers
        // all parse this text back into a number.
        binding?.quantityText?.setText("1")
        val priceView: TextView? = binding?.priceText
        // The price is the nrs string followed by the price with two decimals; a price of 150.0
        // gives the nrs text then "150.00".
        if (priceView != null) priceView.text = StringBuilder()
            .append(getString(R.string.nrs))
            .append(String.format("%.2f", food?.price))
            .toString()
        // The category is hidden only when it is null or empty; a string of spaces is still shown.
        if (food?.categoryTree == null || food?.categoryTree!!.length == 0) {
            binding?.categoryText?.setVisibility(View.GONE)
        } else {
            binding?.categoryText?.setVisibility(View.VISIBLE)
            binding?.categoryText?.setText(food!!.categoryTree)
        }
        // Any old price other than exactly 0.0 is shown at half opacity, formatted like the price
        // and struck through. For example, 200.0 shows the nrs text then "200.00", crossed out. An
        // old price of 0.0 hides it.
        if (food?.oldprice != 0.0) {
            binding?.oldPriceText?.setAlpha(0.5f)
            val oldPriceView: TextView? = binding?.oldPriceText
            if (oldPriceView != null) oldPriceView.text = StringBuilder()
                .append(getString(R.string.nrs))
                .append(String.format("%.2f", food?.oldprice))
                .toString()
            StrikeThroughText.applyStrikeThrough(binding?.oldPriceText)
        } else {
            binding?.oldPriceText?.setVisibility(View.GONE)
        }
        // The favourite icon is shown only to logged-in users. It prefers the Food returned by
        // Food.getFoodById for this foodId and falls back to the passed food's flag when that
        // lookup returns null.
        if (Util.isLoggedIn()) {
            val foodById: Food? = Food.getFoodById(food!!.foodId)
            if (foodById != null) {
                binding?.favouriteIcon?.setImageResource(if (foodById.isFavourite) R.drawable.favorite_item_green else R.drawable.favorite_item_white)
            } else {
                binding?.favouriteIcon?.setImageResource(if (food!!.isFavourite) R.drawable.favorite_item_green else R.drawable.favorite_item_white)
            }
        } else {
            binding?.favouriteIcon?.setVisibility(View.GONE)
        }
        // The image view is hidden when the URL is null or empty. Otherwise Glide loads it with
        // the same placeholder for loading and for errors. Its height is set to half the screen
        // width, so a 1080 px wide screen gives a 540 px tall image.
        if (food?.foodImage == null || food!!.foodImage.length == 0) {
            binding?.foodImage?.setVisibility(View.GONE)
        } else {
            Glide.with(binding?.foodImage?.getContext()!!)
                .load(food?.foodImage)
                .placeholder(R.drawable.ic_placeholder_food)
                .error(R.drawable.ic_placeholder_food)
                .into(binding?.foodImage!!)
            binding?.foodImage?.let { imageView ->
                imageView.layoutParams = imageView.layoutParams.also {
                    it.height =
                        (DensityUtils.getScreenWidth(
                            getContext()
                        ) * 0.5f).toInt()
                }
            }
        }
        // The schedule block appears only when the database returns a schedule for this target id;
        // the icon, label and description then come from that schedule.
        val productDeliveryTargetId: Int? = food?.productDeliveryTargetId
        val schedule: DeliverySchedule? =
            deliveryScheduleDbManager.getScheduleByTargetId(productDeliveryTargetId)
        if (schedule != null) {
            binding?.scheduleBinding?.scheduleLayout?.setVisibility(
                View.VISIBLE
            )
            val targetIcon = schedule.targetIcon
            ImageLoadUtils.loadImage(
                targetIcon,
                binding?.scheduleBinding?.scheduleIcon
            )
            binding?.scheduleBinding?.scheduleTitleText?.setText(schedule.targetLabel)
            binding?.scheduleBinding?.scheduleTimeText?.setText(schedule.targetDesc)
        } else {
            binding?.scheduleBinding?.scheduleLayout?.setVisibility(View.GONE)
        }
        // Touches outside input fields in binding.contentLayout hide the soft keyboard.
        KeyboardUtils(activity).hideKeyboardOnOutsideTouch(binding?.contentLayout)
        // throttleFirst keeps only the first click in each 1000 ms window, so a quick double tap
        // sends one request.
        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.addToCartButton).throttleFirst(
                1000,
                TimeUnit.MILLISECONDS
            ).subscribe {
                // The cart entry is built from what is on screen. The quantity text is parsed as a
                // Float, so "3" becomes 3.0, and restaurantId is converted with toInt.
                val foodCart = FoodCart()
                foodCart.vendorId = this.restaurant?.restaurantId?.toInt()
                foodCart.productId = this.food?.foodId.toString()
                foodCart.quantity = binding?.quantityText?.text.toString().toFloat()
                foodCart.note = binding?.noteEditText?.text.toString()
                // Logged-in users send the cart through CartViewAction with code 1, and only while
                // the presenter's view is attached. Other users are sent to LoginActivity instead.
                if (Util.isLoggedIn()) presenter.ifViewAttached(
                    CartViewAction(
                        presenter,
                        foodCart,
                        1
                    )
                ) else startActivity(
                    Intent(
                        activity,
                        LoginActivity::class.java
                    )
                )
                // This runs on both branches: ShoppingCartDismissRunnable(0) is posted one second
                // after every accepted add click.
                Handler(Looper.getMainLooper()).postDelayed(ShoppingCartDismissRunnable(0), 1000)
            }
        }
        // The cancel icon and the cancel layout below both call closeDialog, and each is throttled
        // to one click per second.
        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.cancelImageview).throttleFirst(
                1000,
                TimeUnit.MILLISECONDS
            ).subscribe { closeDialog() }
        }
        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.cancelButtonLayout).throttleFirst(
                1000,
                TimeUnit.MILLISECONDS
            ).subscribe { closeDialog() }
        }
        // Not throttled, so every tap counts: "3" becomes "4". This code sets no upper limit.
        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.plusButton).subscribe {
                val quantity = binding?.quantityText?.text.toString().toInt() + 1
                binding?.quantityText?.setText(quantity.toString())
            }
        }
        // Decrements only when the value is not 1, so the quantity never drops below 1 from this
        // button: 2 becomes 1, and 1 stays 1.
        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.minusButton).subscribe {
                val intValue = binding?.quantityText?.text.toString().toInt()
                if (intValue != 1) binding?.quantityText?.setText((intValue - 1).toString())
            }
        }
        // Throttled to one click per second. The click does anything only when the user is logged
        // in and a network is available; otherwise it is silently ignored.
        binding?.let { currentBinding ->
            RxView.clicks(currentBinding.favouriteIcon).throttleFirst(
                1000,
                TimeUnit.MILLISECONDS
            ).subscribe {
                val favouriteItem = FavouriteItem()
                favouriteItem.vendorId = restaurant?.restaurantId
                favouriteItem.productId = food?.foodId.toString()
                if (Util.isLoggedIn() && Util.isNetworkAvailable(
                        requireActivity()
                    )
                ) {
                    hideLoading()
                    // The change is optimistic: the icon and flag flip first, then a FavouriteItem
                    // with action "Remove" or "Add" goes to the presenter through CartViewAction
                    // with code 0, then a toast shows. A failure is undone later by
                    // showFavouriteFailure or a non-SUCCESS reply.
                    if (food?.isFavourite == true) {
                        binding?.favouriteIcon?.setImageResource(R.drawable.favorite_item_white)
                        food?.isFavourite = false
                        favouriteItem.action = "Remove"
                        presenter.ifViewAttached(
                            CartViewAction(
                                presenter,
                                favouriteItem,
                                0
                            )
                        )
                        Util.showFavouriteToast(
                            activity,
                            food!!.name,
                            false
                        )
                    } else {
                        binding?.favouriteIcon?.setImageResource(R.drawable.favorite_item_green)
                        food?.isFavourite = true
                        favouriteItem.action = "Add"
                        presenter.ifViewAttached(
                            CartViewAction(
                                presenter,
                                favouriteItem,
                                0
                            )
                        )
                        Util.showFavouriteToast(
                            activity,
                            food!!.name,
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call returns a new presenter instance.
     */
    override fun createPresenter(): ShoppingCartDialogPresenter = ShoppingCartDialogPresenter()

    /**
     * Always dismisses the progress dialog and then shows str as a toast. When str reads as true
     * (toBoolean accepts only "true", ignoring case), it first shows the login prompt, opens
     * LoginActivity and finishes the host activity. A null str skips that branch.
     */
    override fun showError(str: String?) {
        Util.dismissProgressDialog()
        if (str?.toBoolean() == true) {
            Logger.showToast(
                activity,
                getString(R.string.general_login_text)
            )
            startActivity(Intent(activity, LoginActivity::class.java))
            activity?.finish()
        }
        Logger.showToast(
            activity,
            str
        )
    }
}
