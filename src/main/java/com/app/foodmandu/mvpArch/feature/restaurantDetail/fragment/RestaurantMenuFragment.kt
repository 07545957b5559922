/*
 * Shows one restaurant's menu in a RecyclerView that switches between a one-column list and a
 * two-column grid, and opens cart dialogs when an item is scrolled to. onCreateView binds the
 * layout by hand, onViewCreated fills the category description header and posts a delayed setup
 * task, and setAdapter swaps the layout manager, the item decorations and a newly built adapter
 * over visibleMenus. foodMenus holds every item and visibleMenus the ones shown; searchMenu
 * rebuilds visibleMenus from foodMenus, while the layout listener and span lookup in this package
 * read and grow these lists through the public fields. scrollPosition is shared state:
 * scrollToItem records it, and setAdapter and the layout listener reuse it.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.fragment

import app.restaurant.menu.RestaurantMenuSetupRunnable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.app.foodmandu.R
import com.app.foodmandu.databinding.RestaurantDetailCenteredDescriptionBinding
import com.app.foodmandu.databinding.RestaurantDetailDescriptionBinding
import com.app.foodmandu.databinding.RestaurantDetailFragmentBinding
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.model.Category
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.FoodMenu
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.database.FoodDbManager
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.restaurantDetail.menuSearch.RestaurantMenuSearchActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.RestaurantMenuAdapter
import com.app.foodmandu.mvpArch.feature.webView.webViewActivity.WebViewActivity
import com.app.foodmandu.util.ImageLoadUtil
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.constants.StateConstants
import com.app.foodmandu.util.customView.HorizontalDividerItemDecoration
import com.app.foodmandu.util.customView.TwoSpanGridSpacingItemDecoration
import com.app.foodmandu.util.customView.customFontView.italic.ItalicTextView
import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.routes.Routes

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the view for RestaurantMenuPresenter, which createPresenter builds, and as the
 * EmptyListener that toggles the empty-state text.
 */
class RestaurantMenuFragment :
    MasterFragmentNew<RestaurantMenuView, RestaurantMenuPresenter>(),
    RestaurantMenuView,
    EmptyListener {
    /**
     * Null until onCreateView finds every required view, so each use goes through a safe call.
     */
    @JvmField
    var binding: RestaurantDetailFragmentBinding? = null

    /**
     * Used only when getLayoutType returns "Grid", and forced to two spans there.
     */
    @JvmField
    var gridLayoutManager: GridLayoutManager? = null

    /**
     * Used for every layout type other than "Grid".
     */
    @JvmField
    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Replaced on each setAdapter call, and stays null when there is no context.
     */
    @JvmField
    var adapter: RestaurantMenuAdapter? = null

    /**
     * setAdapter builds no adapter while this is null, and scrollToItem needs it to open the add
     * dialog.
     */
    @JvmField
    var restaurant: Restaurant? = null

    /**
     * Compared to "My Favourites", ignoring case, to hide the category header and show the
     * favourites empty state.
     */
    @JvmField
    var menuTitle: String? = null

    /**
     * Kept so that removeDecorations can detach exactly the decoration that was added.
     */
    @JvmField
    var dividerDecoration: HorizontalDividerItemDecoration? = null

    @JvmField
    var gridSpacingDecoration: TwoSpanGridSpacingItemDecoration?

    @JvmField
    var isHideCategory: Boolean = false

    /**
     * layoutType is ignored unless this is true, in which case getLayoutType returns "List".
     */
    @JvmField
    var layoutModeSet: Boolean = false

    @JvmField
    var layoutType: String = "List"

    /**
     * Every menu item; visibleMenus is filled from this list by paging and by searchMenu.
     */
    @JvmField
    var foodMenus: ArrayList<FoodMenu> = ArrayList<FoodMenu>()

    /**
     * Handed to each adapter that setAdapter builds.
     */
    @JvmField
    var searchQuery: String = ""

    /**
     * The items currently shown; setAdapter builds the adapter over this list, and the span lookup
     * indexes it by position.
     */
    @JvmField
    var visibleMenus: ArrayList<FoodMenu> = ArrayList<FoodMenu>()

    /**
     * Read and incremented by RestaurantMenuLayoutListener, which shows pageNumber times pageSize
     * items per pass.
     */
    @JvmField
    var pageNumber = 1

    @JvmField
    val pageSize = 10

    @JvmField
    var isLoadingMore = false

    /**
     * -1 means nothing recorded; the layout listener schedules its delayed runnable only when this
     * is 0 or more.
     */
    @JvmField
    var scrollPosition = -1

    /**
     * gridSpacingDecoration has no initializer, so it starts as null here and stays null until
     * grid mode is applied.
     */
    init {
        this.gridSpacingDecoration = null
    }


    /**
     * Removing both decorations before adding a new one keeps repeated setAdapter calls from
     * stacking spacing or dividers on the RecyclerView.
     */
    fun removeDecorations() {
        if (this.dividerDecoration != null) {
            binding?.rvMenu?.removeItemDecoration(this.dividerDecoration!!)
        }
        if (this.gridSpacingDecoration != null) {
            binding?.rvMenu?.removeItemDecoration(this.gridSpacingDecoration!!)
        }
        this.dividerDecoration = null
        this.gridSpacingDecoration = null
    }


    /**
     * A null argument keeps the current layoutType; the layout manager and decorations are always
     * switched, but the adapter is rebuilt only when a restaurant is set.
     */
    fun setAdapter(newLayoutType: String?) {
        if (binding?.rvMenu == null) {
            return
        }
        if (newLayoutType != null) {
            this.layoutType = newLayoutType
        }

        val layoutTypeFinal = getLayoutType()
        if (layoutTypeFinal.equals("Grid", ignoreCase = true)) {
            gridLayoutManager?.spanCount = 2
            binding?.rvMenu?.layoutManager =
                gridLayoutManager
            removeDecorations()
            // Uses 8 px when there is no context, and 0 if the resource lookup yields null.
            val spacingPx = if (context != null && context?.resources != null) context?.resources
                ?.getDimensionPixelSize(R.dimen.grid_spacing) ?: 0 else 8
            this.gridSpacingDecoration = TwoSpanGridSpacingItemDecoration(spacingPx)
            binding?.rvMenu?.addItemDecoration(
                gridSpacingDecoration!!
            )
        } else {
            binding?.rvMenu?.layoutManager = linearLayoutManager
            removeDecorations()
            dividerDecoration = HorizontalDividerItemDecoration(context)
            binding?.rvMenu?.addItemDecoration(
                dividerDecoration!!
            )
        }

        if (restaurant == null) return
        var gridPaddingHorizontal = 0f
        var gridPaddingVertical = 0f
        if (context != null) {
            // Requires the fragment's context to be an AppCompatActivity.
            val screenWidth = (context as AppCompatActivity).window.decorView.width.toFloat()
            val grid_spacing =
                context?.resources
                    ?.getDimensionPixelSize(R.dimen.grid_spacing)
                    ?.toFloat()
            if (grid_spacing != null) {
                // Splits what remains after three spacings evenly over two columns: a 1080 px wide
                // window with 16 px spacing gives (1080 - 48) / 2 = 516 px; both paddings stay 0
                // without a context.
                gridPaddingVertical = (screenWidth - grid_spacing * 3) / 2
            }
            gridPaddingHorizontal = gridPaddingVertical
        }
        val ctx = context
        adapter = if (ctx != null)
            RestaurantMenuAdapter(
                ctx, visibleMenus,
                if (restaurant != null) restaurant!! else Restaurant(),
                restaurant?.isVendorClosed,
                restaurant?.closeNotice ?: "",
                this,
                getLayoutType(),
                gridPaddingVertical,
                gridPaddingHorizontal,
                searchQuery,
                RestaurantMenuProductClickListener(this)
            )
        else
            null

        binding?.rvMenu?.adapter = adapter
        // Restores the last recorded position, so a list/grid switch keeps the item that
        // scrollToItem last targeted at the top.
        val scrollPositionFinal = scrollPosition
        if (getLayoutType()
                .equals("Grid", ignoreCase = true)
        ) {
            gridLayoutManager
                ?.scrollToPositionWithOffset(scrollPositionFinal, 0)
        } else {
            linearLayoutManager
                ?.scrollToPositionWithOffset(scrollPositionFinal, 0)
        }
    }

    /**
     * Returns layoutType only when layoutModeSet is true and layoutType isn't empty, and "List"
     * otherwise.
     */
    fun getLayoutType(): String {
        return if (layoutModeSet && !layoutType.isEmpty())
            layoutType
        else
            "List"
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with no parent, so the layout's root layout params aren't applied from a
        // container.
        val view = layoutInflater.inflate(R.layout.restaurant_detail_fragment, null, false)
        // Id of the view that could not be found, reported when binding fails
        var missingId = R.id.centeredDescription
        val centeredRoot = ViewBindings.findChildViewById<View>(view, R.id.centeredDescription)
        if (centeredRoot != null) {
            val centeredLayout = centeredRoot as RelativeLayout
            val centeredText =
                ViewBindings.findChildViewById<ItalicTextView>(centeredRoot, R.id.tvDescriptionCentered)
            if (centeredText == null) {
                val resourceName = centeredRoot.resources.getResourceName(R.id.tvDescriptionCentered)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val centeredBinding = RestaurantDetailCenteredDescriptionBinding(centeredLayout, centeredText)
            missingId = R.id.description
            val descriptionRoot = ViewBindings.findChildViewById<View>(view, R.id.description)
            if (descriptionRoot != null) {
                var missingChildId = R.id.ivLink
                val linkImage = ViewBindings.findChildViewById<ImageView>(descriptionRoot, R.id.ivLink)
                if (linkImage != null) {
                    missingChildId = R.id.ivIcon
                    val iconImage = ViewBindings.findChildViewById<ImageView>(descriptionRoot, R.id.ivIcon)
                    if (iconImage != null) {
                        val descriptionLayout = descriptionRoot as RelativeLayout
                        val descriptionText =
                            ViewBindings.findChildViewById<ItalicTextView>(descriptionRoot, R.id.tvDescription)
                        if (descriptionText != null) {
                            val descriptionBinding = RestaurantDetailDescriptionBinding(
                                linkImage, iconImage, descriptionLayout, descriptionText
                            )
                            missingId = R.id.layoutCategoryDescription
                            val categoryLayout =
                                ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutCategoryDescription)
                            if (categoryLayout != null) {
                                missingId = R.id.rvMenu
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvMenu)
                                if (recyclerView != null) {
                                    val rootLayout = view as LinearLayout
                                    val emptyText = ViewBindings.findChildViewById<RegularTextView>(view, R.id.tvEmpty)
                                    if (emptyText != null) {
                                        binding = RestaurantDetailFragmentBinding(
                                            rootLayout, centeredBinding, descriptionBinding, categoryLayout,
                                            recyclerView, rootLayout, emptyText
                                        )
                                        // The only successful exit; any missing view falls through
                                        // to a NullPointerException naming that view's resource.
                                        return rootLayout
                                    }
                                    missingId = R.id.tvEmpty
                                }
                            }
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                        // Reached only when tvDescription is missing; the throw below then names
                        // it.
                        missingChildId = R.id.tvDescription
                    }
                }
                val resourceName = descriptionRoot.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops events from the default EventBus reaching this fragment after it is destroyed.
        EventBus.getDefault().unregister(this@RestaurantMenuFragment)
    }

    override fun onEmpty() {
        // Only shows the empty text; the RecyclerView's visibility stays as it was.
        binding?.tvEmpty?.visibility = View.VISIBLE
    }

    override fun onNotEmpty() {
        binding?.tvEmpty?.visibility = View.GONE
        binding?.rvMenu?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtils(activity).setupKeyboardHiding(binding?.layoutRoot)
        // Cleared on each view creation; scrollToItem returns early while it is true.
        StateConstants.isDebugMode = false
        val menuType = menuTitle
        // Favourites always hide the category header and show the empty text when there are no
        // menus.
        if (menuType != null && menuType.equals("My Favourites", ignoreCase = true)) {
            binding?.layoutCategoryDescription?.visibility = View.GONE
            checkEmpty()
        }

        // The first match wins: the empty branches for favourites and for an empty foodMenus leave
        // the header's visibility untouched.
        if (isHideCategory) {
            binding?.layoutCategoryDescription?.visibility = View.GONE
        } else if (menuTitle != null && menuTitle.equals("My Favourites", ignoreCase = true)) {
        } else if (foodMenus.size == 0) {
        } else if (foodMenus[0].category == null
            || foodMenus[0].category.categoryDesc == null
            || foodMenus[0].category.categoryDesc.isEmpty()
        ) {
            binding?.layoutCategoryDescription?.visibility = View.GONE
        } else {
            binding?.layoutCategoryDescription?.visibility = View.VISIBLE
            // The header text, icon and link all come from the first menu's category.
            val menu = foodMenus[0]
            val imgUrl = menu.category.icon
            val hasUrl = !menu.category.url.isNullOrEmpty()
            // With a link URL the left-aligned layout with icon and link is shown; otherwise the
            // centered text-only layout is shown.
            if (hasUrl) {
                binding?.centeredDescription?.layoutCenteredDescription?.visibility = View.GONE
                binding?.description?.layoutDescription?.visibility = View.VISIBLE
                // trim with it <= ' ' strips spaces and control characters from both ends.
                binding?.description?.tvDescription?.text = menu.category.categoryDesc.trim { it <= ' ' }

                if (imgUrl == null || imgUrl.isEmpty()) {
                    binding?.description?.ivIcon?.visibility = View.GONE
                }
                ImageLoadUtil.loadImageWithPlaceholder(
                    imgUrl, binding?.description?.ivIcon, R.drawable.img_placeholder
                )

                if (menu.category.url == null || menu.category.url
                        .isEmpty()
                ) {
                    binding?.description?.ivLink?.visibility = View.GONE
                }
                subscribeClick(
                    binding?.description?.ivLink,
                    object : OnClickListener {
                        override fun onClicked() {
                            if (menu.category.url == null) return
                            // Opens the link in WebViewActivity with the category name as its
                            // title.
                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra(
                                "intent_menu_type",
                                MenuType.URL_CUS_TITLE
                            )
                            intent.putExtra("intent_url", menu.category.url)
                            intent.putExtra("intent_custom_title", menu.category.name)
                            if (firstMenuCategory != null) {
                                context?.startActivity(intent)
                            }
                        }
                    })
            } else {
                binding?.centeredDescription?.layoutCenteredDescription?.visibility = View.VISIBLE
                binding?.description?.layoutDescription?.visibility = View.GONE
                binding?.centeredDescription?.tvDescriptionCentered?.text =
                    menu.category.categoryDesc.trim { it <= ' ' }
            }
        }
        val handler = Handler(Looper.getMainLooper())
        // Runs the setup runnable on the main thread 300 ms after the view is created.
        handler.postDelayed(RestaurantMenuSetupRunnable(this, 0), 300)
    }

    /**
     * Null when foodMenus is empty or its first item has no category.
     */
    val firstMenuCategory: Category?
        get() {
            return if (foodMenus.size > 0 && foodMenus[0].category != null)
                foodMenus[0].category
            else null
        }

    fun scrollToItem(position: Int) {
        // Recorded so that setAdapter and the layout listener can restore this position later.
        scrollPosition = position
        val layoutTypeFinal = getLayoutType()
        if (layoutTypeFinal.equals("Grid", ignoreCase = true)) {
            gridLayoutManager
                ?.scrollToPositionWithOffset(position, 0)
        } else {
            linearLayoutManager
                ?.scrollToPositionWithOffset(position, 0)
        }

        // While either flag is set, the call only scrolls and opens no dialog.
        if (Constants.isDialogOpened) return
        val foodMenu = foodMenus[position]
        if (StateConstants.isDebugMode) {
            return
        }
        // Items whose food type is "subCategory" are only scrolled to; every other item opens a
        // cart dialog.
        if (foodMenu == null || foodMenu.food == null ||
            foodMenu.food.type == null || foodMenu.food.type != "subCategory"
        ) {
            var food: Food? = null
            if (foodMenu != null && foodMenu.food != null) {
                // A food already stored in the local database gets the edit dialog; otherwise the
                // add dialog is opened.
                food = FoodDbManager.getFoodById(foodMenu.food.foodId)
            }
            if (food == null) {
                if (restaurant != null && foodMenu != null && context != null) {
                    // Both flags are set before a dialog opens, so further calls only scroll until
                    // they are cleared.
                    StateConstants.isDebugMode = true
                    Constants.isDialogOpened = true
                    Routes.openShoppingCartDialog(
                        context, foodMenu,
                        restaurant!!, context is RestaurantMenuSearchActivity
                    )
                }
            } else {
                // Keeps the menu item's category tree and delivery target on the stored food,
                // which then replaces the item's food.
                food.categoryTree = foodMenu.food.categoryTree
                food.productDeliveryTargetId =
                    foodMenu.food.productDeliveryTargetId
                foodMenu.food = food
                val restaurantId = restaurant?.restaurantId
                if (restaurantId != null) {
                    StateConstants.isDebugMode = true
                    Constants.isDialogOpened = true
                    Routes.openEditShoppingCartDialog(
                        context,
                        foodMenu,
                        restaurantId,
                        "UPDATE_BASKET",
                        context is RestaurantMenuSearchActivity
                    )
                }
            }
        }
    }

    /**
     * Shows the menus whose name holds the query, ignoring case; an empty query shows them all.
     */
    fun searchMenu(query: String) {
        val text = query.trim()
        visibleMenus.clear()
        // The query is trimmed, so " pizza " matches like "pizza"; items whose food name is null
        // never match, even for an empty query.
        visibleMenus.addAll(foodMenus.filter { it.food.name?.contains(text, ignoreCase = true) == true })
        adapter?.notifyDataSetChanged()
    }

    fun checkEmpty() {
        if (foodMenus.size == 0) {
            // Always uses the favourites message, so this empty state is written for the
            // favourites list.
            binding?.tvEmpty?.text = getString(R.string.no_favourites)
            onEmpty()
        } else onNotEmpty()
    }


    /**
     * Gives each new presenter its own RestaurantMenuInteractor.
     */
    override fun createPresenter(): RestaurantMenuPresenter {
        val presenter = RestaurantMenuPresenter()
        presenter.interactor = RestaurantMenuInteractor()
        return presenter
    }


}
