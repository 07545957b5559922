/*
 * Hosts a full-screen menu search for one restaurant. It takes the restaurant from the launching
 * intent and the menu list from the shared DataResult holder, filters that list, and passes both
 * to a RestaurantMenuFragment set up for search. Typing in the toolbar search field calls
 * menuFragment.searchMenu one second after each change. The back and home actions both end through
 * onBackPressed, which sets RESULT_OK.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityRestaurantDetailSearchBinding
import com.app.foodmandu.feature.base.BaseActivityPresenter
import com.app.foodmandu.feature.base.BaseActivityView
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment.RestaurantMenuFragment
import com.app.foodmandu.util.DataResult
import com.app.foodmandu.util.extensions.applyInsets
import java.util.Locale

class RestaurantMenuSearchActivity :
    BaseMvpActivity<BaseActivityView, BaseActivityPresenter>(), BaseActivityView {

    /**
     * Assigned in onCreate before any listener is attached; the rest of the class reads it through
     * ?. so calls made before inflation do nothing.
     */
    var binding: ActivityRestaurantDetailSearchBinding? = null
    var restaurant: Restaurant? = null
    /**
     * Filled from DataResult in onCreate only when the intent has extras; it stays null otherwise,
     * and the fragment setup then treats it as an empty list.
     */
    var menuItems: java.util.ArrayList<FoodMenu?>? = null
    /**
     * Kept so the text-change callback, which is created later, reaches the same fragment instance
     * that replaceFragment installed.
     */
    private var menuFragment: RestaurantMenuFragment? = null

    override fun createPresenter(): BaseActivityPresenter {
        return BaseActivityPresenter()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide-down exit animation replaces the default
        // transition for this close.
        overridePendingTransition(R.anim.slide_up_new, R.anim.out_to_bottom)
    }

    override fun onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        Handler(Looper.getMainLooper()).postDelayed(
            { sessionExpired = true }, 1000
        )
        super.onBackPressed()
        sessionExpired = true

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestaurantDetailSearchBinding.inflate(layoutInflater)

        enableEdgeToEdge()

        setContentView(binding!!.root)
        binding!!.root.let { it.applyInsets() }

        setupToolbar()
        // The subtitle is filled with the uppercased label in bold, but the toolbar block below
        // hides it again whenever the search field starts out GONE.
        val title = getString(R.string.restaurant)
        toolbarBinding?.subtitleText?.visibility = View.VISIBLE
        toolbarBinding?.subtitleText?.text = null
        title?.let {
            toolbarBinding?.subtitleText?.text = it.uppercase(Locale.ROOT)
            toolbarBinding?.subtitleText?.setTypeface(null, Typeface.BOLD)
        }

        // Switches the toolbar into search mode only if the layout starts with the field hidden;
        // the keyboard stays closed until the user taps the field.
        binding?.toolbar?.apply { if (searchField.visibility == View.GONE) {
                searchField.visibility = View.VISIBLE
                endIcon.visibility = View.GONE
                subtitleText.visibility = View.GONE
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }
        }

        val bundle = intent.extras
        if (bundle != null) {
            // The restaurant comes from the intent, while the menu list arrives through the
            // DataResult singleton. That list is cleared right after reading, so a later reader of
            // DataResult does not get it.
            restaurant =
                bundle.getSerializable("intent_restaurant") as Restaurant?
            menuItems = DataResult.getInstance().data
            DataResult.getInstance().data = null
        }

        val fragment: RestaurantMenuFragment = RestaurantMenuFragment()
        fragment.restaurant = restaurant
        // Drops nulls, and also drops items whose food or type is null, because the null-safe
        // equals then yields null and only an explicit false passes. For example, types "Item",
        // "SUBCATEGORY" and null keep only "Item".
        fragment.foodMenus = ArrayList((menuItems ?: arrayListOf()).filterNotNull().filter { data ->
            data.food?.type?.equals("subCategory", true) == false })
        fragment.searchQuery = "RES_DETAIL_TYPE_SEARCH"
        fragment.isHideCategory = true
        menuFragment = fragment
        replaceFragment(fragment)
        binding?.toolbar?.searchField?.addTextChangedListener(object: TextWatcher {
            private val handler = Handler(Looper.getMainLooper())
            private val delay = 1000L // 1000ms = 1 second

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each change posts its own delayed call with the text as it was then. Typing
                // three characters therefore runs three searches, each about one second after its
                // keystroke.
                handler.postDelayed({ menuFragment?.searchMenu(s.toString()) }, delay)
            }
            override fun afterTextChanged(s: Editable) {
            }

        })
        // Because && binds tighter than ||, this returns true and consumes the action for any
        // non-null key event that is not ACTION_DOWN, or for the IME search action. Other cases
        // fall through to default handling.
        binding?.toolbar?.searchField?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            (event != null && ((event.action != KeyEvent.ACTION_DOWN)) || actionId == EditorInfo.IME_ACTION_SEARCH)
        })
        restaurant?.let {
            // Uses the restaurant's shortName; when restaurant is null, the layout's own hint
            // stays.
            binding?.toolbar?.searchField?.hint =
                String.format("Search items in %s", it.shortName)
        }
    }
    companion object {
        const val initialFlag = 0
    }

    override fun hideCartButton() {
        // Called from onResume, so the start icon is hidden again each time the activity returns
        // to the foreground.
        binding?.toolbar?.startIcon?.visibility = View.GONE
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button goes through onBackPressed, so it returns the same RESULT_OK
            // and follows the same exit path as the system back action.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        hideCartButton()
    }
}
