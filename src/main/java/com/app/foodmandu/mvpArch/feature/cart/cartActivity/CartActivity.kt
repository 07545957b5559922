/*
 * Hosts the cart screen. onCreate reads the launch extras and shows ShoppingCartFragment when the
 * restaurant id is empty. Otherwise it shows a CartFragment given the restaurant id, the resolved
 * cart id, the unavailable items, the reorder flag and the store. Back presses, activity results
 * and permission results go to fragments looked up by tag: the map, delivery and cart fragments.
 * When opened from a vendor-type store, leaving the screen returns the ids of products whose
 * quantity changed.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartActivity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.databinding.ActivityCartActivityNewBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.cart.cartFragment.CartFragment
import com.app.foodmandu.mvpArch.feature.customLocation.DirectionMapFragment
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartFragment
import com.app.foodmandu.util.extensions.applyInsets

class CartActivity : BaseMvpActivity<CartActivityView, CartActivityPresenter>(), CartActivityView {
    override fun createPresenter(): CartActivityPresenter {
        return CartActivityPresenter()
    }

    /**
     * Set from the isCartActionbar extra. When true, the action bar is hidden on create and again
     * after going back to the last fragment while no cart user detail is set.
     */
    var isCartActionbar = false
    var showMenuExplicitly = false
    /**
     * An empty value selects ShoppingCartFragment. A null or non-empty value takes the
     * CartFragment path, and the field is reset to empty there.
     */
    var restaurantId: String? = ""
    var selectedCartId: String? = ""
    var store: String? = ""
    var unavailableItems: ArrayList<String>? = null
    var isFromReorder = false
    var isFromVendorTypeStore = false
    private var binding: ActivityCartActivityNewBinding? = null

    /*Collects the ids of products whose quantity was changed.*/
    val listOfProductIdWithQuantityChanged by lazy { ArrayList<Int>() }


    /**
     * Settings-check results go to the fragment tagged DirectionMapFragment. If no fragment has
     * that tag, nothing handles them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == DirectionMapFragment.REQUEST_CHECK_SETTINGS) {
            supportFragmentManager.findFragmentByTag("DirectionMapFragment")
                ?.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The first matching case wins, so the check for both cart fragments runs before the map and
     * back-stack checks.
     */
    override fun onBackPressed() {
        when {
            supportFragmentManager.findFragmentByTag("CartFragment") != null && supportFragmentManager.findFragmentByTag(
                "ShoppingCartFragment"
            ) != null -> {
                super.onBackPressed()
            }
            supportFragmentManager.findFragmentByTag("DirectionMapFragment") != null -> {
                super.onBackPressed()
                // After the map is popped, onResume is called directly on the fragment tagged
                // CartDeliverToFragment. That fragment must exist here.
                val cartDeliverToFragment =
                    supportFragmentManager.findFragmentByTag("CartDeliverToFragment")
                cartDeliverToFragment!!.onResume()
            }
            // With one back-stack entry, the pop is followed by hiding the action bar or the
            // overlay when CartFragment has no cart user detail.
            supportFragmentManager.backStackEntryCount == 1 -> {
                super.onBackPressed()
                val cartFragment =
                    supportFragmentManager.findFragmentByTag("CartFragment") as CartFragment?
                if (cartFragment!!.cartUserDetail == null && isCartActionbar) {
                    hideActionBar()
                } else if (cartFragment.cartUserDetail == null) {
                    hideOverlayView()
                }
            }

            // Finishes with RESULT_OK and the changed product ids instead of popping a fragment.
            isFromVendorTypeStore -> {
                //return the ids of the changed products to the caller
                setResult(RESULT_OK, Intent().apply {
                    putIntegerArrayListExtra(
                        "intent_cart_changed_products",
                        listOfProductIdWithQuantityChanged
                    )
                })
                finish()
            }
            else -> {
                super.onBackPressed()
            }
        }
        // Runs after every branch, including the one that calls finish().
        sessionExpired = true
    }

    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCartActivityNewBinding.inflate(layoutInflater, null, false)

        enableEdgeToEdge()

        setContentView(binding?.rootLayout)
        binding?.rootLayout?.applyInsets()

        val intent = intent
        isCartActionbar = intent.getBooleanExtra("isCartActionbar", false)
        isFromReorder =
            intent.getBooleanExtra("is_from_reorder", false)
        selectedCartId = intent.getStringExtra("selected_cart_id")
        store = intent.getStringExtra("STORE")
        restaurantId =
            if (intent.hasExtra("cartRestaurantId")) intent.getStringExtra(
                "cartRestaurantId"
            ) else ""
        unavailableItems = if (intent.hasExtra("unavailableItems")) intent.getStringArrayListExtra("unavailableItems") else ArrayList()
        showMenuExplicitly = intent.getBooleanExtra(
            "SHOW_MENU_EXPLICITLY",
            false
        )

        isFromVendorTypeStore =
            intent.getBooleanExtra("is_from_vendor_type_store", false)

        // Plain assignment, so the light status bar becomes the only system UI visibility flag
        // set.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setupToolbar()
        if (isCartActionbar) {
            hideActionBar()
        }
        // Example: with no cartRestaurantId extra the id is "", which shows ShoppingCartFragment.
        // With "12" the CartFragment branch runs.
        if (restaurantId != null && restaurantId!!.length == 0) {
            replaceFragment(ShoppingCartFragment())
        } else {
            val rid = restaurantId
            restaurantId = ""
            if (isCartActionbar) {
                hideOverlayView()
            } else {
                setupToolbar()
                if (showMenuExplicitly) {
                    hideActionBar()
                }
            }
            // A reorder uses the passed cart id, and a null id becomes the string "null".
            // Otherwise the local cart is looked up by restaurant id, with "-1" used when there is
            // no id, and "-1" is passed when no cart is found.
            val selectedCartId = if (isFromReorder) {
                selectedCartId.toString()
            } else {
                (ShoppingCart.findByRestaurantId(
                    rid ?: "-1"
                )?.id ?: -1L
                        ).toString()
            }

            val unavailableItemsList = unavailableItems
            val isReOrder = isFromReorder
            val store = store

            replaceFragment(
                CartFragment().apply {
                    arguments = Bundle().apply {
                        putString("selected_restaurant_id", rid)
                        putString("selected_cart_id", selectedCartId)
                        putStringArrayList(
                            "intentKeyUnavailableItems",
                            unavailableItemsList
                        )
                        putBoolean("is_from_reorder", isReOrder)
                        putString("STORE", store)
                    }
                }
            )
        }
    }

    /**
     * The toolbar's home button follows the same back logic as the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Permission results go to the map fragment when it is present, and to the default
        // handling otherwise.
        if (supportFragmentManager.findFragmentByTag("DirectionMapFragment") != null) {
            val mapFragment =
                supportFragmentManager.findFragmentByTag("DirectionMapFragment") as DirectionMapFragment?
            mapFragment!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar is made white again and the separator and cart
        // button are hidden again whenever the screen returns.
        toolbar?.background?.alpha = 0
        toolbar?.setBackgroundColor(Color.WHITE)
        hideSeparator()
        hideCartButton()
    }
}
