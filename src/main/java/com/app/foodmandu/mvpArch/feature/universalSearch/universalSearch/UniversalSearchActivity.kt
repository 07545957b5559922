/*
 * Runs a search screen with two tabs, one for vendors and one for food items, both served by the
 * presenter. performSearch trims the box text and searchWithQuery sends it to the presenter for
 * the selected tab, with page, location, sort code and open-only flag; replies come back through
 * showRestaurants/showFoodResults or their error methods. Results land in the lists given to the
 * recycler adapters, which are refilled or appended and then notified, and endless scroll
 * listeners raise the page counters to load more. A sliding sort panel, an open-now switch and a
 * filter toggle change the inputs and search again. Trending JSON becomes tappable sections that
 * reopen this screen with a suggestion, a bottom bar hands off to MainActivity, and EventBus
 * events, registered in onCreate and unregistered in onDestroy, update favourites and badges.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.foodmandu.databinding.ActivityUniversalSearchBinding
import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.http.UniversalSearchHttpService
import com.app.foodmandu.model.AppInfo
import com.app.foodmandu.model.FoodItemDTO
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.RestaurantSearchDTO
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.TrendingResponse
import com.app.foodmandu.model.event.AppInfoEvent
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.event.FavouriteVendorEvent
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.model.listener.FoodItemSearchListener
import com.app.foodmandu.model.listener.TrendingDataListener
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.universalSearch.UniversalSearchParentAdapterNew
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.KeyboardUtils
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.app.foodmandu.util.extensions.applyInsets
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.R
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import android.view.Gravity
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ashokvarma.bottomnavigation.TextBadgeItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.reactivex.disposables.CompositeDisposable

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves as the presenter's view, as the touch listener of the sort button, as the trending data
 * listener and as the bottom bar's tab listener, so each of those callbacks lands in this class.
 */
class UniversalSearchActivity : BaseMvpActivity<UniversalSearchView, UniversalSearchPresenter>(), UniversalSearchView, View.OnTouchListener, TrendingDataListener, BottomNavigationBar.OnTabSelectedListener {
    /**
     * Lets inner classes and presenter calls pass the activity without a this@ qualifier, as in
     * searchVendors(activity, ...) and the intents built in FoodItemSearchCallback.
     */
    internal val activity = this//this activity instance.
    var restaurantTab: LinearLayout? = null//Vendor list tab (Switcher)
    var foodTab: LinearLayout? = null//Food list tab (Switcher)
    var itemRecycler: RecyclerView? = null//Food list(Items)
    var vendorRecycler: RecyclerView? = null//Vendor List(Vendors)
    var binding: ActivityUniversalSearchBinding? = null
    var storeConfig: StoreConfig? = null
    //Sort toolbar
    var sortToolsPanel: View? = null
    /*For sliding sort toolbar*/
    var sortToolsOpen: Boolean = false
    var vendorLayoutManager: LinearLayoutManager? = null
    var vendorAdapter: CategoryDetailAdapterNew? = null//Adapter of vendors.
    var itemLayoutManager: LinearLayoutManager? = null//Layout Manager of food item list
    /**
     * Pages count from 1: searchWithQuery resets a page to 1 when asked, the endless listeners add
     * one before each load-more, and the error callbacks restore the page the presenter reports.
     */
    var itemPage: Int = 1
    /**
     * At page 1 addVendorResults clears the collected vendors before adding, while later pages are
     * appended to them.
     */
    var restaurantPage: Int = 1
    var leftSortIcon: ImageView? = null
    var distanceIcon: ImageView? = null
    var favouritesIcon: ImageView? = null
    var vendorsIcon: ImageView? = null
    var distanceLabel: TextView? = null
    var favouritesLabel: TextView? = null
    var relevanceLabel: TextView? = null
    var vendorsLabel: TextView? = null
    var distanceGroup: View? = null
    var sortDivider: View? = null
    var filterRow: View? = null
    var filterLabel: TextView? = null
    var filterContainer: RelativeLayout? = null
    var searchIconLeft: ImageView? = null
    var searchIconRight: ImageView? = null
    var tabIndicatorOn: View? = null
    var tabIndicatorOff: View? = null
    /**
     * Last trimmed query that searchWithQuery received, kept for both tabs.
     */
    var searchQuery: String = ""
    /**
     * latitude and language are copied from LocationPreference.pref_lat and pref_lang only while a
     * user address exists; otherwise they keep their last values, which start empty.
     */
    var latitude: String = ""
    var language: String = ""
    /**
     * Numeric sort code passed to searchVendors. searchWithQuery sets it from
     * LocationPreference.sortByType (null gives 4, Distance 0, Favourites 1, Vendors 3 with a
     * saved address or else 2), and clearing the search text puts it back to 4.
     */
    var sortType: Int = 4
    /**
     * Counts updateSortSelection calls on the vendor tab: starting from 1, the first two calls
     * only raise it to 2 and then 3; from the third call on, the distance or favourites option is
     * marked from isAddressSaved. Set to 1 in onCreate and when the Vendors sort is picked.
     */
    var sortAttempt: Int = 1
    var endlessItemScrollListener: EndlessItemRecyclerViewCallback? = null//Scroll listener for food item list.
    var endlessRestaurantScrollListener: EndlessRestaurantRecyclerViewCallback? = null//Scroll listener for vendor list.
    var sortTitle: TextView? = null
    var sortSubtitle: TextView? = null
    var disposables: CompositeDisposable? = null
    /**
     * restaurantsAll gathers every vendor page received, and openRestaurants holds only the
     * vendors with vendorClosed == 0. Both are cleared when a page-1 reply arrives, and
     * showOpenOnly picks which one is shown.
     */
    private val restaurantsAll = ArrayList<HomeSubCategoryDTO>()
    private val openRestaurants = ArrayList<HomeSubCategoryDTO>()
    var emptyStateContainer: RelativeLayout? = null//Container for trending search list.
    var trendingRecycler: RecyclerView? = null//Trending list
    private var sectionedAdapter: SectionedRecyclerViewAdapter? = null//Adapter for trending list
    var emptyMessage: TextView? = null//Empty Message
    var emptyCallback: EmptyCallback? = null//Callback on empty results.
    /**
     * Backs UniversalSearchParentAdapterNew; FoodItemSearchCallback reads entries by parentIndex,
     * so it has to match what the adapter was last told.
     */
    private val restaurantResults = ArrayList<RestaurantSearchDTO?>()
    /**
     * Replaced entirely by each Gson parse in onTrendingDataFetch, which builds one NewsSection
     * per entry.
     */
    var trendingItems : MutableList<TrendingResponse> = ArrayList()
    var trendingType: Type? = null
    /**
     * Backs CategoryDetailAdapterNew. updateEmptyStates counts its entries, null ones included,
     * and onEvent scans it for matching vendor ids.
     */
    val vendorResults = ArrayList<HomeSubCategoryDTO?>()
    private val trendingCache = ArrayList<Any?>()
    /*SearchView views*/
    var headerContainer: LinearLayout? = null
    var toolbarDivider: View? = null
    internal var sortButton: ImageView? = null
    /*Flag to know what type of search to be performed.*/
    private var vendorItemMode: Boolean = true
    //Callbacks for the scrolling food items list.
    var foodItemCallback: FoodItemSearchCallback? = null//Callback of food items list(Item)
    var parentAdapter: UniversalSearchParentAdapterNew? = null//Parent Adapter for food items list(Item)
    var loadItemFlag: Boolean = false
    /**
     * Open-now switch; its click copies isChecked into showOpenOnly, which is sent with vendor
     * searches and also picks the open-only list in addVendorResults.
     */
    var toggleSwitch: SwitchCompat? = null
    //Shows only the vendors that are not closed.
    var showOpenOnly: Boolean = false
    /**
     * Set once showItemResults sees HostActivity.searchMode == 1; after that an empty vendor
     * result leaves the empty message's current text unchanged.
     */
    var fromHostActivity: Boolean = false
    /**
     * Flipped by toggleFilter, which resets itemPage to 1 when it turns on and restyles the
     * toggle's text and icon.
     */
    var isFilterToggled: Boolean = false
    /**
     * Decides the result code on back: RESULT_CANCELED while true, RESULT_OK after request 45 came
     * back with RESULT_OK.
     */
    var cancelled: Boolean = true

    /**
     * Suggestion text from the intent. When it is non-empty, onCreate puts it in the search box,
     * and every vendor search re-applies the sort selection first.
     */
    internal var suggestionValue: String? = ""
    /**
     * Sent with each vendor search. It stays "UserInput" unless an intent extra sets it;
     * reopenWithSuggestion sends "AutoSuggest" for any index other than -1.
     */
    internal var interactionMode: String? = "UserInput"

    /**
     * Used only by updateEmptyStates, which calls onEmpty or onNotEmpty from the selected tab's
     * list size; both go to updateEmptyState.
     */
    inner class EmptyCallback : EmptyListener {
        override fun onEmpty() {
            updateEmptyState(true)
        }

        override fun onNotEmpty() {
            updateEmptyState(false)
        }
    }

    /**
     * When the base scroll listener calls onLoadMore, moves to the next food page and searches
     * without resetting the page or showing the loader, so showItemResults appends the reply.
     * showFoodResults and showFoodError clear its loading flag again.
     */
    inner class EndlessItemRecyclerViewCallback(layoutManager: LinearLayoutManager) : EndlessRecyclerViewScrollListener(layoutManager) {

        override fun onLoadMore() {
            itemPage++
            performSearch(false)
        }
    }

    /**
     * Vendor version: raises restaurantPage and searches without a reset. addVendorResults then
     * appends that page to the collected lists, and showRestaurants or showRestaurantError clears
     * the loading flag.
     */
    inner class EndlessRestaurantRecyclerViewCallback(layoutManager: LinearLayoutManager) : EndlessRecyclerViewScrollListener(layoutManager) {

        override fun onLoadMore() {
            restaurantPage++
            performSearch(false)
        }
    }

    inner class UniversalSearchFoodCallback : UniversalSearchHttpService.UniversalSearchFoodListener

    inner class UniversalSearchRestaurantCallback : UniversalSearchHttpService.UniversalSearchRestaurantListener

    /**
     * Holds the heading text of a trending section header, filled by
     * NewsSection.onBindHeaderViewHolder.
     */
    private inner class HeaderViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val headingView = itemView.findViewById<View>(R.id.search_section_heading) as TextView

    }

    /**
     * A tapped trending entry reopens the search with the entry's shown text and isVendor false,
     * so the new instance starts on the food tab. absoluteAdapterPosition counts the header rows
     * of the sectioned adapter and is -1 when the holder is not bound, and reopenWithSuggestion
     * sends "UserInput" only for -1.
     */
    internal inner class ItemViewHolder(itemView: View, private val activity: UniversalSearchActivity) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val titleView: TextView

        init {
            titleView = itemView.findViewById<View>(R.id.search_section_title) as TextView
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val position = absoluteAdapterPosition
            // Uses the displayed text, meaning the first '|' segment with its first letter
            // capitalised, and not the raw item string.
            val tags = titleView.text.toString()
            activity.reopenWithSuggestion(position, tags, false)
        }
    }


    /**
     * Only request code 45 is handled. On RESULT_OK the panel closes, the back result becomes OK,
     * the vendor tab is clicked through the handler set in onCreate, Distance is stored as the
     * sort when the extra asks for it, and a page-1 search with the loader runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            45 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    closeSortTools()
                    cancelled = false
                    restaurantTab!!.performClick()
                    if (data != null) {
                        // A missing intent, or a missing extra (read as false), leaves the stored
                        // sort type unchanged.
                        val distanceFirstChosen = data.getBooleanExtra("intent_distanceChosenFirstTime", false)
                        if (distanceFirstChosen) {
                            setSortType(SortByType.Distance)
                        }
                    }
                    // Runs after setSortType, so searchWithQuery reads back the sort type that was
                    // just stored.
                    performSearch(true)

                }
                // On cancel only the panel closes, and back will report RESULT_CANCELED.
                Activity.RESULT_CANCELED -> {
                    cancelled = true
                    closeSortTools()
                }
            }


        }
    }
    private fun setSortType(selected: SortByType?) {
        // The sort choice is kept in LocationPreference, not in this activity, and searchWithQuery
        // reads it back from there. The sort views are refreshed on the UI thread (the chosen
        // type's label marked) so this can be called from any thread.
        LocationPreference.sortByType = selected
        runOnUiThread(SearchUiRunnable(this, 4))
    }

    /**
     * Hides the panel and clears sortToolsOpen only once the slide-out ends. Until then
     * sortToolsOpen stays true, so a toggle during the animation starts another close.
     */
    private inner class CloseSortTools : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            sortToolsPanel!!.visibility = View.GONE
            sortToolsOpen = false
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    /**
     * Closes the sort tool panel with an animation.
     */
    fun closeSortTools() {
        // The panel stays visible during the slide-out and is set to GONE by CloseSortTools when
        // the animation ends.
        val closeTools = AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_down)
        sortToolsPanel!!.startAnimation(closeTools)
        closeTools.setAnimationListener(CloseSortTools())
    }

    /**
     * The panel is made visible before the slide-in starts, but counts as open only after the
     * animation ends; a tap during the slide-in opens it again.
     */
    private inner class OpenSortTools : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {

        }

        override fun onAnimationEnd(animation: Animation) {
            sortToolsOpen = true
        }

        override fun onAnimationRepeat(animation: Animation) {

        }
    }

    var distanceOption: RelativeLayout? = null
    var favouritesOption: RelativeLayout? = null

    /**
     * Clears the selection of the sort order options.
     */
    private fun clearSortSelection() {
        // Callers mark one option right after this. The Relevance and Vendors choices leave both
        // options unmarked.
        distanceOption!!.isSelected = false
        favouritesOption!!.isSelected = false
    }

    /**
     * Updates the selected sort options and re-applies the stored sort type.
     */
    private fun updateSortSelection() {
        // Does nothing on the food tab, so sort state is touched only while vendors are shown.
        if (!restaurantTab!!.isSelected) {
            return
        }
        // With sortAttempt 3 and isAddressSaved true, favouritesOption is marked and
        // distanceOption cleared; with no saved address it is the other way round.
        if (sortAttempt <= 2) {
            sortAttempt++
        } else {
            distanceOption!!.isSelected = !LocationPreference.isAddressSaved
            favouritesOption!!.isSelected = LocationPreference.isAddressSaved
        }
        // A null sort is stored again, which also refreshes the sort views.
        if (LocationPreference.sortByType == null) {
            setSortType(null)
        } else {
            // Options are only shown here, never hidden: distance needs a user address, favourites
            // a logged-in user or a non-guest session.
            if (LocationPreference.userAddress != null) {
                setDistanceSortVisible(true)
            }
            if (Util.isLoggedIn() || (Util.hasUserSession() && !Util.isGuestUser())) {
                setFavouritesSortVisible(true)
            }
            val selected = LocationPreference.sortByType
            // Stores the same type again so the views refresh. Favourites is stored again only for
            // a qualifying user, and Relevance is stored as null, which searchWithQuery maps to
            // sortType 4.
            when (selected) {
                SortByType.Distance -> setSortType(SortByType.Distance)
                SortByType.Favourites -> if (Util.isLoggedIn()) {
                    setSortType(SortByType.Favourites)
                } else if (Util.hasUserSession() && !Util.isGuestUser()) {
                    setSortType(SortByType.Favourites)
                }
                SortByType.Vendors -> setSortType(SortByType.Vendors)
                SortByType.Relevance -> setSortType(null)
                else -> {}
            }
        }
    }

    /**
     * Every trending section uses these item and header layouts, which the sectioned adapter
     * inflates for NewsSection.
     */
    private fun newsSectionParameters(): SectionParameters {
        return SectionParameters.builder()
                .itemResourceId(R.layout.item_search_section_item)
                .headerResourceId(R.layout.item_search_section_header)
                .build()
    }

    /**
     * One trending group: a heading and a copy of its item strings made at construction. itemList
     * must be non-null, or the !! throws.
     */
    inner class NewsSection internal constructor(private val heading: String, itemList: List<String>?) : Section(newsSectionParameters()) {
        val items = ArrayList<String>()

        init {
            items.addAll(itemList!!)
        }

        override fun getContentItemsTotal(): Int {
            return items.size
        }

        override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
            return ItemViewHolder(view, this@UniversalSearchActivity)
        }

        override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
            return HeaderViewHolder(view)
        }

        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
            val headerHolder = holder as HeaderViewHolder
            headerHolder.headingView.text = heading
        }

        override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as ItemViewHolder
            // Each item string is split at '|' and only the first part is shown with a capital
            // first letter, so "pizza|12" shows "Pizza". The first part must not be empty, because
            // substring(0, 1) needs at least one character.
            val arr = Regex("\\|").split(items[position]).toTypedArray()
            itemHolder.titleView.text = arr[0].substring(0, 1).uppercase(Locale.getDefault()) + arr[0].substring(1)
        }
    }

    /**
     * Shows or hides the distance sort option.
     *
     * @param enable boolean flag to hide or show the given option.
     */
    fun setDistanceSortVisible(enable: Boolean) {
        // The label, the icon and divider_four always change together.
        distanceLabel!!.visibility = if (enable) View.VISIBLE else View.GONE
        distanceIcon!!.visibility = if (enable) View.VISIBLE else View.GONE
        distanceGroup!!.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the favourites sort option.
     *
     * @param enable boolean flag to hide or show the given option.
     */
    fun setFavouritesSortVisible(enable: Boolean) {
        // sortDivider is shared with setVendorSortVisible and setFilterVisible, so whichever of
        // them runs last sets the divider; in updateSortVisibility that is setFilterVisible.
        favouritesLabel!!.visibility = if (enable) View.VISIBLE else View.GONE
        favouritesIcon!!.visibility = if (enable) View.VISIBLE else View.GONE
        sortDivider!!.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the vendors sort option.
     *
     * @param enable boolean flag to hide or show the vendor tab option.
     */
    fun setVendorSortVisible(enable: Boolean) {
        // Controls the same shared sortDivider as the favourites and filter setters.
        vendorsLabel!!.visibility = if (enable) View.VISIBLE else View.GONE
        vendorsIcon!!.visibility = if (enable) View.VISIBLE else View.GONE
        sortDivider!!.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the filter bar.
     *
     * @param enable boolean flag to hide or show the given toolbar.
     */
    fun setFilterVisible(enable: Boolean) {
        // Filter row, label and container change together, along with the shared sortDivider.
        filterRow!!.visibility = if (enable) View.VISIBLE else View.GONE
        filterLabel!!.visibility = if (enable) View.VISIBLE else View.GONE
        filterContainer!!.visibility = if (enable) View.VISIBLE else View.GONE
        sortDivider!!.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Exactly one list is visible: true shows the vendor list, false the food list.
     */
    fun setResultsVisible(enable: Boolean) {
        vendorRecycler!!.visibility = if (enable) View.VISIBLE else View.GONE
        itemRecycler!!.visibility = if (!enable) View.VISIBLE else View.GONE
    }

    /**
     * The tabs' selected state is what searchWithQuery, updateEmptyState, updateEmptyStates and
     * updateSortSelection read to tell which tab is active, so it has to be set before searching.
     * The indicator, hint and title follow it.
     */
    fun setSearchModeVendor( isVendor: Boolean) {
        restaurantTab!!.isSelected = isVendor
        foodTab!!.isSelected = !isVendor
        if (isVendor) {
            tabIndicatorOn!!.visibility = View.VISIBLE
            tabIndicatorOff!!.visibility = View.INVISIBLE
        } else {
            tabIndicatorOn!!.visibility = View.INVISIBLE
            tabIndicatorOff!!.visibility = View.VISIBLE
        }
        if (restaurantTab!!.isSelected) {
            binding?.inclUniversalSearchToolbar?.etToolbarSearch?.hint = getString(R.string.us_hint_search_restaurants)
        } else {
            binding?.inclUniversalSearchToolbar?.etToolbarSearch?.hint = getString(R.string.us_hint_search_food)
        }
        // The title is us_search_title with its first letter in upper case and the rest in lower
        // case.
        titleView?.text = (getString(R.string.us_search_title)).substring(0, 1).uppercase(Locale.getDefault()) + (getString(R.string.us_search_title)).substring(1).lowercase(Locale.getDefault())

    }

    /**
     * On the vendor tab, favourites (logged in and not a guest) and distance (address saved) are
     * only shown, never hidden; on the food tab both are hidden. The vendor sort option and the
     * filter bar simply follow the tab.
     */
    fun updateSortVisibility() {
        if (Util.isLoggedIn() && !Util.isGuestUser() && restaurantTab!!.isSelected) {
            setFavouritesSortVisible(true)
        } else if (!restaurantTab!!.isSelected) {
            setFavouritesSortVisible(false)
        }
        if (LocationPreference.userAddress != null && restaurantTab!!.isSelected) {
            setDistanceSortVisible(true)
        } else if (!restaurantTab!!.isSelected) {
            setDistanceSortVisible(false)
        }

        if (restaurantTab!!.isSelected) {
            setVendorSortVisible(true)
            setFilterVisible(true)
        } else {
            setVendorSortVisible(false)
            setFilterVisible(false)
        }
    }

    /**
     * The message text depends on the tab, and while fromHostActivity is set the vendor tab keeps
     * whatever text is already there. The message view is shown whenever isEmpty is true,
     * whichever tab is active.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (restaurantTab!!.isSelected) {
            if (isEmpty && !fromHostActivity) {
                emptyMessage!!.text = getString(R.string.us_no_restaurant_found)
            }
            vendorRecycler!!.visibility = if (isEmpty) View.GONE else View.VISIBLE
        } else if (foodTab!!.isSelected) {
            if (isEmpty) {
                emptyMessage!!.text = getString(R.string.us_no_food_found)
            }
            itemRecycler!!.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        emptyMessage!!.visibility = if (isEmpty) View.VISIBLE else View.GONE

    }

    /**
     * Toggles the filter of the sort tools panel and updates its colors.
     */
    private fun toggleFilter() {
        // Turning the filter on also resets itemPage to 1. The click handler in onCreate then runs
        // a page-1 search after this.
        if (!isFilterToggled) {
            isFilterToggled = true
            itemPage = 1
            binding?.incSearchSortTools?.tvFilterToggle?.setTextColor(ContextCompat.getColor(this, R.color.us_filter_on_text))
            binding?.incSearchSortTools?.ivFilterToggle?.setImageResource(R.drawable.us_filter_on)
        } else {
            isFilterToggled = false
            binding?.incSearchSortTools?.tvFilterToggle?.setTextColor(ContextCompat.getColor(this, R.color.tip_added_text))
            binding?.incSearchSortTools?.ivFilterToggle?.setImageResource(R.drawable.us_filter_off)
        }
    }

    /**
     * Same open and close steps as onTouch uses for the sort button, started from the sort title
     * instead.
     */
    private fun toggleSortTools() {
        if (sortToolsOpen) {
            closeSortTools()
            return
        }
        sortToolsPanel!!.visibility = View.VISIBLE
        val openTools = AnimationUtils.loadAnimation(this, R.anim.slide_in_up)
        sortToolsPanel!!.startAnimation(openTools)
        openTools.setAnimationListener(OpenSortTools())
    }

    /**
     * Builds the views, connects the listeners, reads the intent extras that choose the tab and
     * query, and ends by starting the first search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The binding is inflated and set as content before any lookup below. Its root gets the
        // insets because edge-to-edge drawing is on.
        binding = ActivityUniversalSearchBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.root)
        binding?.root?.applyInsets()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        disposables = CompositeDisposable()

        // Initial data is requested before the views are looked up; replies come back through
        // showStoreInfo or showError, which build the bottom bar from binding.
        presenter.loadInitialData(this)

        //Set listeners for the sort tool view click operations.
        this.findViewById<View>(R.id.tv_favourite_filter).subscribeClick { performSearch(false) }
        // Both favourite-filter views run a search without resetting the page and without the
        // loader.
        this.findViewById<View>(R.id.iv_favourite_filter).subscribeClick { performSearch(false) }
        this.findViewById<View>(R.id.tv_sort_title).subscribeClick { toggleSortTools() }
        // Relevance stores a null sort, which searchWithQuery turns into 4, clears both options
        // and searches from page 1.
        this.findViewById<View>(R.id.tv_relevance).subscribeClick {
            setSortType(null)
            clearSortSelection()
            performSearch(true)
        }
        // The distance row and its label run the same steps: mark distance, store the Distance
        // sort, and search from page 1.
        this.findViewById<View>(R.id.option_distance).subscribeClick {
            clearSortSelection()
            distanceOption!!.isSelected = true
            setSortType(SortByType.Distance)
            performSearch(true)
        }
        this.findViewById<View>(R.id.tv_distance).subscribeClick {
            clearSortSelection()
            distanceOption!!.isSelected = true
            setSortType(SortByType.Distance)
            performSearch(true)
        }
        // The favourites label and row (at 550) do the same: store the Favourites sort, mark
        // favouritesOption, and search from page 1.
        this.findViewById<View>(R.id.tv_favourites).subscribeClick {
            setSortType(SortByType.Favourites)
            clearSortSelection()
            favouritesOption!!.isSelected = true
            performSearch(true)
        }
        // Sets sortAttempt back to 1, so the next two updateSortSelection calls leave both options
        // unmarked.
        this.findViewById<View>(R.id.tv_vendors).subscribeClick {
            setSortType(SortByType.Vendors)
            clearSortSelection()
            sortAttempt = 1
            performSearch(true)
        }
        this.findViewById<View>(R.id.option_favourites).subscribeClick {
            setSortType(SortByType.Favourites)
            clearSortSelection()
            favouritesOption!!.isSelected = true
            performSearch(true)
        }

        this.sortAttempt = 1
        vendorRecycler = this.findViewById(R.id.vendor_recycler)
        itemRecycler = this.findViewById(R.id.item_recycler)
        restaurantTab = this.findViewById(R.id.vendorLayout)
        foodTab = this.findViewById(R.id.itemLayout)
        tabIndicatorOn = this.findViewById(R.id.vendor_tab_indicator)
        tabIndicatorOff = this.findViewById(R.id.item_tab_indicator)
        sortToolsPanel = this.findViewById(R.id.sort_tools_panel)
        sortTitle = this.findViewById(R.id.tv_sort_title)
        sortSubtitle = this.findViewById(R.id.tv_sort_subtitle)
        val clearFilters: LinearLayout = this.findViewById(R.id.clear_filters)
        leftSortIcon = this.findViewById(R.id.second_icon)
        favouritesIcon = this.findViewById(R.id.iv_favourites)
        distanceIcon = this.findViewById(R.id.iv_distance)
        vendorsIcon = this.findViewById(R.id.iv_vendors)
        filterLabel = this.findViewById(R.id.tv_filter_label)
        filterContainer = this.findViewById(R.id.filter_container)
        relevanceLabel = this.findViewById(R.id.tv_relevance)
        distanceLabel = this.findViewById(R.id.tv_distance)
        favouritesLabel = this.findViewById(R.id.tv_favourites)
        vendorsLabel = this.findViewById(R.id.tv_vendors)
        distanceGroup = this.findViewById(R.id.divider_four)
        sortDivider = this.findViewById(R.id.divider_three)
        filterRow = this.findViewById(R.id.divider_six)
        searchIconLeft = this.findViewById(R.id.end_icon)
        searchIconRight = this.findViewById(R.id.startIcon)
        titleView = this.findViewById(R.id.title)
        emptyMessage = this.findViewById(R.id.empty_message)
        distanceOption = this.findViewById(R.id.option_distance)
        favouritesOption = this.findViewById(R.id.option_favourites)
        toolbarDivider = this.findViewById(R.id.toolbar_divider)
        headerContainer = this.findViewById(R.id.trending_header)
        trendingRecycler = this.findViewById(R.id.trending_recycler)
        emptyStateContainer = this.findViewById(R.id.sort_tools_container)
        toggleSwitch = this.findViewById(R.id.switch_open_now)
        sortButton = this.findViewById(R.id.trailing_icon)
        toolbarDivider?.setBackgroundResource(R.drawable.us_toolbar_divider)
        searchIconLeft?.visibility = View.GONE
        searchIconRight?.visibility = View.GONE
        emptyStateContainer?.visibility = View.VISIBLE
        binding?.bnb?.setTabSelectedListener(this)
        sectionedAdapter = SectionedRecyclerViewAdapter()
        trendingRecycler = findViewById<View>(R.id.trending_recycler) as RecyclerView
        filterRow!!.visibility = View.VISIBLE
        // Focusing the search box closes the sort panel if it is open.
        binding?.inclUniversalSearchToolbar?.etToolbarSearch?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && sortToolsOpen) {
                closeSortTools()
            }
        }
        binding?.incSearchSortTools?.llFilterToggle.subscribeClick {
            toggleFilter()
            performSearch(true)
        }
        binding?.incSearchSortTools?.ivCloseTools.subscribeClick {
            closeSortTools()
        }
        // The open-now switch resets the vendor page, so addVendorResults clears both lists before
        // filtering the new first page.
        toggleSwitch.subscribeClick {
            showOpenOnly = toggleSwitch?.isChecked == true
            restaurantPage = 1
            performSearch(true)
        }
        binding?.inclUniversalSearchToolbar?.etToolbarSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // An emptied box sets sortType back to 4. searchWithQuery overwrites it on every
            // vendor search unless the stored sort type falls through to its else branch.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.isEmpty() == true) {
                    sortType = 4
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // If the search box is still hidden after setupToolbar, it is shown in place of the
        // toolbar container and the right icon, and the keyboard stays hidden.
        setupToolbar()
        if (binding?.inclUniversalSearchToolbar?.etToolbarSearch?.visibility == View.GONE) {
            binding?.inclUniversalSearchToolbar?.etToolbarSearch?.visibility = View.VISIBLE
            binding?.inclUniversalSearchToolbar?.rlToolbarContainer?.visibility = View.GONE
            binding?.inclUniversalSearchToolbar?.iVRight2Layout?.visibility = View.GONE
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        // The layout managers are created here because the endless listeners at 665 and 666 are
        // built on them.
        vendorLayoutManager = LinearLayoutManager(this)
        vendorRecycler!!.layoutManager = vendorLayoutManager

        itemLayoutManager = LinearLayoutManager(this)
        itemRecycler!!.layoutManager = itemLayoutManager
        // Any touch on either list hides the keyboard. Returning false lets the list and its rows
        // still handle the touch.
        vendorRecycler!!.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                KeyboardUtils(this@UniversalSearchActivity).hideKeyboard(rv)
                return false
            }
        })
        itemRecycler!!.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                KeyboardUtils(this@UniversalSearchActivity).hideKeyboard(rv)
                return false
            }
        })
        // The empty message hides the keyboard the same way and does not consume the touch.
        emptyMessage?.setOnTouchListener { _, _ ->
            KeyboardUtils(this).hideKeyboard(View(this))
            false
        }
        emptyCallback = EmptyCallback()
        foodItemCallback = FoodItemSearchCallback()
        endlessItemScrollListener = EndlessItemRecyclerViewCallback(itemLayoutManager!!)
        endlessRestaurantScrollListener = EndlessRestaurantRecyclerViewCallback(vendorLayoutManager!!)
        // Initial favourites visibility: a logged-in user, or a session that is not a guest.
        setFavouritesSortVisible(Util.isLoggedIn() || (Util.hasUserSession() && !Util.isGuestUser()))
        binding?.inclUniversalSearchToolbar?.etToolbarSearch?.setOnEditorActionListener(OnSearchActionListener())

        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive the
        // events.
        EventBus.getDefault().register(this)

        // A suggestion goes into the box before the first search, so that search uses it.
        // vendorItemMode then comes from intent_vendor_item, and false puts the screen on the food
        // tab.
        this.suggestionValue = intent.getStringExtra("intent_suggestion_value")
        if (suggestionValue != null && suggestionValue!!.isNotEmpty()){
            this.interactionMode = intent.getStringExtra("intent_interaction_mode")
            binding?.inclUniversalSearchToolbar?.etToolbarSearch?.setText(suggestionValue)
            this.vendorItemMode = intent.getBooleanExtra("intent_vendor_item", false)
        } else {
            // Without a suggestion, the extras are read only when HostActivity.searchMode is 1.
            // Otherwise vendorItemMode stays true and interactionMode stays "UserInput".
            if (HostActivity.searchMode == 1 && suggestionValue.isNullOrEmpty()) {
                this.interactionMode = intent.getStringExtra("intent_interaction_mode")
                this.vendorItemMode = intent.getBooleanExtra("intent_vendor_item", false)
            }
        }

        if (intent.hasExtra("intent_load_item"))
            this.loadItemFlag = intent.getBooleanExtra("intent_load_item", false)

        // The sort button's visibility and touch handling are set once from the starting mode and
        // are not changed by later tab switches.
        sortButton!!.visibility = if (!vendorItemMode) View.GONE else View.VISIBLE
        sortButton?.setOnTouchListener(if (vendorItemMode) this else null)
        setSearchModeVendor(vendorItemMode)

        Util.showToast(this, "")
        setResultsVisible(this.vendorItemMode)
        updateSortVisibility()
        // Each tab click sets the mode, tab state, visible list and sort options in that order,
        // then runs a page-1 search with the loader.
        restaurantTab?.subscribeClick {
            vendorItemMode = true
            setSearchModeVendor(vendorItemMode)
            setResultsVisible(vendorItemMode)
            updateSortVisibility()
            performSearch(true)
        }
        foodTab.subscribeClick {
            vendorItemMode = false
            setSearchModeVendor(vendorItemMode)
            setResultsVisible(vendorItemMode)
            updateSortVisibility()
            performSearch(true)
        }
        // With intent_load_item the food tab's click handler starts the first search; otherwise
        // the search starts here on the tab chosen above.
        if (loadItemFlag) {
            this.foodTab!!.performClick()
        } else {
            performSearch(true)
        }
    }

    /**
     * Disposes the disposables that were also given to the vendor adapter, and stops EventBus
     * delivery to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables?.dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each page is added to restaurantsAll and only its open vendors to openRestaurants. Page 1
     * with three vendors, one of them with vendorClosed 1, leaves 3 and 2 entries. The whole
     * collected list is handed on, so the adapter shows every page so far.
     */
    private fun addVendorResults(result: ArrayList<HomeSubCategoryDTO>) {
        if (restaurantPage == 1) {
            restaurantsAll.clear()
            openRestaurants.clear()
        }
        restaurantsAll.addAll(result)
        for (vendor in result) {
            if (vendor.vendorClosed == 0) {
                openRestaurants.add(vendor)
            }
        }
        if (showOpenOnly) {
            showVendorAdapter(openRestaurants)
        } else {
            showVendorAdapter(restaurantsAll)
        }
    }

    /**
     * The first call builds the adapter around vendorResults. Later calls refill vendorResults
     * with the given list, which already holds every page, and notify the adapter. Then the sort
     * selection, the empty state and the scroll listener are updated.
     */
    fun showVendorAdapter(result: ArrayList<HomeSubCategoryDTO>) {
        if (vendorAdapter == null) {
            this.vendorResults.clear()
            this.vendorResults.addAll(result)
            val adapter = CategoryDetailAdapterNew(this, vendorResults, StoreInfoViewAction(this), false,
                    VendorEmptyListener(this),
                    disposables!!
            )
            vendorAdapter = adapter
            vendorRecycler?.adapter = adapter
        } else {
            // If vendorResults holds a null, the last entry is removed and its removal reported
            // before the list is refilled.
            if (vendorResults.contains(null)) {
                vendorResults.removeAt(vendorResults.size - 1)
                vendorAdapter?.notifyItemRemoved(vendorResults.size)
            } else {
                vendorResults.clear()
            }
            vendorResults.clear()
            vendorResults.addAll(result)
            vendorAdapter?.notifyDataSetChanged()
        }
        // Runs after every vendor page, so the sort option marking follows sortAttempt and the
        // stored sort type.
        updateSortSelection()
        updateEmptyStates()
        vendorRecycler?.addOnScrollListener(endlessRestaurantScrollListener!!)
        vendorAdapter?.notifyDataSetChanged()
    }

    /**
     * Hides the keyboard, trims characters with code 32 or below from both ends ("  pizza \n"
     * becomes "pizza"), and passes clearList as both the page reset and the loader flag. Blank or
     * empty text gives an empty query: for "   " startPos moves past endPos and subSequence(3, 3)
     * is used.
     */
    private fun performSearch(clearList: Boolean) {
        KeyboardUtils(this).hideKeyboard(View(this))
        val str = binding?.inclUniversalSearchToolbar?.etToolbarSearch?.text.toString()
        // Trim leading and trailing whitespace from the query.
        var startPos = 0
        var endPos = str.length - 1
        var isInnerLoop = false
        // First moves startPos over leading whitespace; at the first other character it switches
        // to moving endPos back, and stops at the first other character from the end.
        while (startPos <= endPos) {
            val condition = if (!isInnerLoop)
                str[startPos].code <= 32
            else
                str[endPos].code <= 32
            when {
                !isInnerLoop -> {
                    if (!condition) {
                        isInnerLoop = true
                    } else {
                        ++startPos
                    }
                }
                !condition -> break
                else -> {
                    --endPos
                }
            }
        }
        this.searchWithQuery(str.subSequence(startPos, endPos + 1).toString(), clearList, clearList)
    }

    fun searchWithQuery(query: String, resetPage: Boolean, showLoader: Boolean) {
        // The selected tab chooses between a vendor search and a food search.
        if (restaurantTab!!.isSelected) {
            searchQuery = query
            // Instances opened with a suggestion re-apply the sort selection before each vendor
            // search.
            if (!suggestionValue.isNullOrEmpty()) {
                updateSortSelection()
            }
            if (resetPage) {
                restaurantPage = 1
            }
            if (showLoader) {
                runOnUiThread { Util.showProgressDialog(this, "") }
            }
            // Location is refreshed only while an address is saved; otherwise the last values are
            // sent.
            if (LocationPreference.userAddress != null) {
                latitude = LocationPreference.pref_lat
                language = LocationPreference.pref_lang
            }
            // With the Vendors sort, a saved address gives sortType 3 and no saved address gives
            // 2. Sort types not listed keep the current value.
            when (LocationPreference.sortByType) {
                null -> sortType = 4
                SortByType.Distance -> sortType = 0
                SortByType.Favourites -> sortType = 1
                SortByType.Vendors -> sortType = if (LocationPreference.isAddressSaved) 3 else 2
                else -> {}
            }
            presenter.searchVendors(activity, query, restaurantPage, latitude, language, sortType, interactionMode, showOpenOnly)
        } else {
            searchQuery = query
            if (resetPage) {
                itemPage = 1
            }
            if (showLoader) {
                runOnUiThread { Util.showProgressDialog(this, "") }
            }
            // Food searches send only the query and page: no sort code, location or open-only
            // flag.
            presenter.searchFoodItems(query, itemPage)
        }
    }

    /**
     * Puts the touch into the focused view's parent coordinates: a field with left 16 at screen x
     * 16, touched at rawX 300, gives x 300, which is then checked against left and right. Only
     * ACTION_UP and ACTION_MOVE are checked, and the event is always passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val focusedView = currentFocus
        if (focusedView != null && (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) && focusedView is EditText) {
            val location = IntArray(2)
            focusedView.getLocationOnScreen(location)
            val x = ev.rawX + focusedView.left - location[0]
            val y = ev.rawY + focusedView.top - location[1]
            // Hide the keyboard when touching outside the focused text field.
            if (x < focusedView.left || x > focusedView.right || y < focusedView.top || y > focusedView.bottom) {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar's home button goes through onBackPressed first, so it sets the same result
        // and finishes.
        if (menuItem.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onBackPressed() {
        // The result code comes from cancelled, and sessionExpired is set after finishing.
        setResult(if (cancelled) Activity.RESULT_CANCELED else Activity.RESULT_OK)
        finish()
        BaseMvpActivity.sessionExpired = true
    }

    override fun finish() {
        // Applies the same pending transition to every finish, including tab navigation;
        // reopenWithSuggestion sets another one after calling this.
        super.finish()
        overridePendingTransition(2130772032, 2130772041)
    }

    /**
     * The bottom bar is still built on error. storeConfig is then null, so no store tab is added.
     */
    override fun showError() {
        setupBottomNavigation()
    }

    /**
     * The config is stored before building the bar, because showStoreMenu decides whether the
     * store tab exists and how the tab indexes shift.
     */
    override fun showStoreInfo(response: StoreConfig) {
        storeConfig = response
        setupBottomNavigation()
    }

    override fun showRestaurants(restaurants: ArrayList<HomeSubCategoryDTO>) {
        // Clearing the loading flag lets the endless listener ask for the next page. Only page-1
        // searches show the loader, so only they dismiss it.
        endlessRestaurantScrollListener!!.loading = false
        if (restaurantPage == 1) {
            Util.dismissProgressDialog()
        }
        binding?.inclUniversalSearchToolbar?.etToolbarSearch?.clearFocus()
        addVendorResults(restaurants)
    }

    /**
     * Puts restaurantPage back to the page the presenter passes, so a later scroll asks for the
     * next page again. An empty list is then added, which shows the collected vendors again, or
     * clears them at page 1.
     */
    override fun showRestaurantError(page: Int, message: String?) {
        binding?.inclUniversalSearchToolbar?.etToolbarSearch?.clearFocus()
        restaurantPage = page
        Util.dismissProgressDialog()
        Util.showErrorToast(this, message)
        this.endlessRestaurantScrollListener!!.loading = false
        addVendorResults(ArrayList())
    }

    /**
     * The first call builds the adapter around restaurantResults. After that, page 1 replaces the
     * contents and later pages are appended: with 10 entries and 5 new ones,
     * notifyItemRangeInserted(10, 5) is called. A null entry is removed as the last item first.
     */
    fun showItemResults(result: List<RestaurantSearchDTO?>) {
        if (parentAdapter == null) {
            this.restaurantResults.clear()
            this.restaurantResults.addAll(result)
            parentAdapter = foodItemCallback?.let { UniversalSearchParentAdapterNew(this, restaurantResults, it) }
            itemRecycler?.adapter = parentAdapter
        }
        else {
            if (restaurantResults.contains(null)) {
                restaurantResults.removeAt(restaurantResults.size - 1)
                parentAdapter?.notifyItemRemoved(restaurantResults.size)
            }
                if (itemPage == 1) {
                    restaurantResults.clear()
                    restaurantResults.addAll(result)
                    parentAdapter?.notifyDataSetChanged()
                } else {
                    restaurantResults.addAll(result)
                    parentAdapter?.notifyItemRangeInserted(restaurantResults.size - result.size, result.size)
                }


        }
        // Set once the host's searchMode is 1 and never cleared here; updateEmptyState reads it.
        if (HostActivity.searchMode == 1) {
            fromHostActivity = true
        }
        updateEmptyStates()
        itemRecycler?.addOnScrollListener(endlessItemScrollListener!!)
    }

    /**
     * Looks only at the selected tab's list. The tabs are set up so that one of them is selected,
     * so one branch runs.
     */
    fun updateEmptyStates() {
        if (foodTab!!.isSelected) {
            if (restaurantResults.size == 0) emptyCallback!!.onEmpty() else emptyCallback!!.onNotEmpty()
        }
        if (restaurantTab!!.isSelected) {
            if (vendorResults.size == 0) emptyCallback!!.onEmpty() else emptyCallback!!.onNotEmpty()
        }
    }

    override fun showFoodResults(page: Int, result: List<RestaurantSearchDTO?>) {
        // Clears the food loading flag and, for page 1, the dialog that a page-1 search showed.
        endlessItemScrollListener!!.loading = false
        if (page == 1) {
            Util.dismissProgressDialog()
        }
        showItemResults(result)
    }

    override fun showFoodError(page: Int, message: String?) {
        // Restores itemPage to the page the presenter reports, shows an alert, and adds an empty
        // list, which keeps the current items or clears them at page 1.
        itemPage = page
        Util.dismissProgressDialog()
        Util.showAlert(this, message)
        this.endlessItemScrollListener!!.loading = false
        showItemResults(ArrayList())
    }

    /**
     * Indexes are positions in restaurantResults. Both clicks need a network connection and open
     * VendorTypeCheckerActivity with the vendor id as a string. A child click also sends the
     * item's category and product ids as Long, plus isAdded as isFromSearch.
     */
    inner class FoodItemSearchCallback : FoodItemSearchListener {
        override fun onParentItemClicked(parentIndex: Int) {
            if (Util.isNetworkAvailable(this@UniversalSearchActivity)) {
                BaseMvpActivity.sessionExpired = true

                val openRestaurant = Intent(activity, VendorTypeCheckerActivity::class.java)

                openRestaurant.putExtra("vendorId", restaurantResults[parentIndex]!!.vendorId.toString())
                startActivity(openRestaurant)
                activity.overridePendingTransition(2130772036, 2130772042)
            } else {
                Util.showNoInternetMessage(this@UniversalSearchActivity)
            }
        }

        override fun onChildItemClicked(parentIndex: Int, childIndex: Int, isAdded: Boolean) {
            if (Util.isNetworkAvailable(this@UniversalSearchActivity)) {
                val restaurantId = restaurantResults[parentIndex]!!.vendorId.toString()

                BaseMvpActivity.sessionExpired = true

                val openFood = Intent(activity, VendorTypeCheckerActivity::class.java)

                openFood.putExtra("vendorId", restaurantId)
                openFood.putExtra("menuCategoryId", (restaurantResults.get(parentIndex)!!.foodItemDTOs.get(childIndex) as FoodItemDTO).categoryId!!.toLong())
                openFood.putExtra("foodId", (restaurantResults.get(parentIndex)!!.foodItemDTOs.get(childIndex) as FoodItemDTO).productId!!.toLong())
                openFood.putExtra("isFromSearch", isAdded)

                startActivity(openFood)
                activity.overridePendingTransition(2130772036, 2130772042)
            } else {
                Util.showNoInternetMessage(this@UniversalSearchActivity)
            }
        }
    }

    /**
     * For each vendorResults entry with the event's vendor id, the adapter is told to update the
     * event's position. A repeated id updates the same position again.
     */
    @Subscribe
    fun onEvent(event: FavouriteVendorEvent?) {
        for (vendor in vendorResults) {
            if (vendor?.vendorId == event?.vendorId) {
                vendorAdapter?.updateFavourite(event?.position, event?.fav)
            }
        }
    }

    /**
     * Any AppInfoEvent re-reads the stored notification count into the badge.
     */
    @Subscribe
    fun onNotificationEvent(event: AppInfoEvent) {
        refreshNotificationBadge()
    }

    /**
     * Any cart change re-counts the cart entries into the badge.
     */
    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") cartChangeEvent: CartChangeEvent?) {
        refreshCartBadge()
    }

    override fun onResume() {
        super.onResume()
        // The analytics helper is made on first resume, and the screen view is logged on every
        // resume.
        if (analyticsHelper == null) {
            analyticsHelper = FirebaseAnalyticsHelper(this)
        }
        analyticsHelper?.logScreenView("Global Search")
        onScreenResumed()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Reacts only to ACTION_DOWN on the sort button, opening or closing the panel. Returning
        // false lets other handling of the touch go on.
        if (v.id == R.id.trailing_icon && event.action == MotionEvent.ACTION_DOWN) {
            if (sortToolsOpen) {
                closeSortTools()
            } else {
                sortToolsPanel!!.visibility = View.VISIBLE
                val openTools = AnimationUtils.loadAnimation(this, R.anim.slide_in_up)
                sortToolsPanel!!.startAnimation(openTools)
                openTools.setAnimationListener(OpenSortTools())
            }
        }
        return false
    }

    fun setupBottomNavigation() {
        // The badges are refreshed before the items are added, so the cart and notification items
        // get current counts.
        refreshCartBadge()
        refreshNotificationBadge()

        val bottomBar = binding?.bnb
        if (bottomBar != null) {
            bottomBar.setMode(BottomNavigationBar.MODE_FIXED)
            bottomBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
            bottomBar.setActiveColor(R.color.bottom_nav_active)
            bottomBar.setInActiveColor(R.color.bottom_nav_inactive)
        }
        bottomBar?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))

        cartBadge.setHideOnSelect(false)
        cartBadge.setGravity(Gravity.TOP or Gravity.END)
        notificationBadge.setHideOnSelect(false)
        notificationBadge.setGravity(Gravity.TOP or Gravity.END)

        // Items are added in the order home, store (only when showStoreMenu is true),
        // notifications, cart, account, more; the indexes worked out below follow this order.
        binding?.bnb?.addItem(BottomNavigationItem(R.drawable.ic_tabbar_home_selected, getString(R.string.home)).setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.ic_tabbar_home_normal)))

        if (storeConfig?.showStoreMenu == true)
            binding?.bnb?.addItem(BottomNavigationItem(R.drawable.ic_tabbar_store_selected, R.string.more_store).setInactiveIcon(ContextCompat.getDrawable(this, R.drawable.ic_tabbar_store_normal)))

        binding?.bnb?.addItem(BottomNavigationItem(R.drawable.ic_tabbar_notification_selected, getString(R.string.notification)).setInactiveIcon(ContextCompat.getDrawable(this@UniversalSearchActivity, R.drawable.ic_tabbar_notification_normal)).setBadgeItem(notificationBadge))

        binding?.bnb?.addItem(BottomNavigationItem(R.drawable.ic_tabbar_cart_selected, getString(R.string.cart)).setInactiveIcon(ContextCompat.getDrawable(this@UniversalSearchActivity, R.drawable.ic_tabbar_cart_normal)).setBadgeItem(cartBadge))

        binding?.bnb?.addItem(BottomNavigationItem(R.drawable.ic_tabbar_account_selected, R.string.my_account).setInactiveIcon(ContextCompat.getDrawable(this@UniversalSearchActivity, R.drawable.ic_tabbar_account_normal)))

        binding?.bnb?.addItem(BottomNavigationItem(R.drawable.ic_tabbar_more_selected, getString(R.string.more)).setInactiveIcon(ContextCompat.getDrawable(this@UniversalSearchActivity, R.drawable.ic_tabbar_more_normal)))


        binding?.bnb?.initialise()

        binding?.bnb?.setAutoHideEnabled(true)
        binding?.bnb?.show(false)
        binding?.bnb?.visibility = View.VISIBLE

        // With the store menu, positions 0 to 5 follow the item order. Without it the later
        // indexes move down by one (1 to 4), and storeTabIndex becomes -1, which no position
        // matches.
        val showStoreMenu = storeConfig?.showStoreMenu == true
        storeTabIndex = if (showStoreMenu) 1 else -1
        favouritesTabIndex = if (showStoreMenu) 2 else 1
        ordersTabIndex = if (showStoreMenu) 3 else 2
        profileTabIndex = if (showStoreMenu) 4 else 3
        moreTabIndex = if (showStoreMenu) 5 else 4

    }

    /**
     * Defaults for a bar with the store tab, used until setupBottomNavigation works out the real
     * indexes.
     */
    var storeTabIndex: Int = 1
    var favouritesTabIndex: Int = 2
    private var ordersTabIndex: Int = 3
    var profileTabIndex: Int = 4
    var moreTabIndex: Int = 5

    override fun onTabSelected(position: Int) {
        // Hides the keyboard and any zero-count badge, then picks the action by position. Position
        // 0 is home; each other branch opens MainActivity with that index as fromSearch and
        // finishes this screen.
        val util = KeyboardUtils(this@UniversalSearchActivity)
        util.hideSoftKeyboard(binding?.llRoot)

        if (cartCount == 0) cartBadge.hide()
        if (notificationCount == 0) notificationBadge.hide()

        if (position == 0) {
            openHomeTab()
        } else if (position == storeTabIndex) {
            openStoreTab()
        } else if (position == favouritesTabIndex) {

            openFavouritesTab()

        } else if (position == ordersTabIndex) {
            openOrdersTab()

        } else if (position == profileTabIndex) {
            openMainTabFour()

        } else if (position == moreTabIndex) {
            BaseMvpActivity.sessionExpired = true
            val openWelcomeIntent = Intent(this, MainActivity::class.java)
            openWelcomeIntent.putExtra("fromSearch", moreTabIndex)
            startActivity(openWelcomeIntent)
            finish()
        }
    }

    /**
     * No action is needed when a tab is left.
     */
    override fun onTabUnselected(position: Int) {
    }

    /**
     * Same position mapping as onTabSelected, without hiding the keyboard or the badges.
     */
    override fun onTabReselected(position: Int) {
        if (position == 0) {
            openHomeTab()
        } else if (position == storeTabIndex) {
            openStoreTab()
        } else if (position == favouritesTabIndex) {

            openFavouritesTab()

        } else if (position == ordersTabIndex) {
            openOrdersTab()

        } else if (position == profileTabIndex) {
            openMainTabFour()

        } else if (position == moreTabIndex) {
            BaseMvpActivity.sessionExpired = true
            val openWelcomeIntent = Intent(this, MainActivity::class.java)
            openWelcomeIntent.putExtra("fromSearch", moreTabIndex)
            startActivity(openWelcomeIntent)
            finish()
        }
    }

    fun openStoreTab() {
        // The store tab needs Util.canNavigate and a network connection before handing off to
        // MainActivity.
        if (Util.canNavigate(this@UniversalSearchActivity)) {
            if (Util.isNetworkAvailable(this@UniversalSearchActivity)) {
                BaseMvpActivity.sessionExpired = true
                val openWelcomeIntent = Intent(
                        this,
                        MainActivity::class.java
                )
                openWelcomeIntent.putExtra("fromSearch", storeTabIndex)
                startActivity(openWelcomeIntent)
                finish()
            } else {
                Util.showNoInternetMessage(this@UniversalSearchActivity)
            }
        }
    }

    fun openHomeTab() {
        // The home tab checks only the network, not Util.canNavigate.
        if (Util.isNetworkAvailable(this@UniversalSearchActivity)) {
            BaseMvpActivity.sessionExpired = true
            val openWelcomeIntent = Intent(
                    this,
                    MainActivity::class.java
            )
            openWelcomeIntent.putExtra("fromSearch", 0)
            startActivity(openWelcomeIntent)
            finish()
        } else {
            Util.showNoInternetMessage(this@UniversalSearchActivity)
            Util.showNoInternetMessage(this@UniversalSearchActivity)
        }
    }

    fun openFavouritesTab() {
        // Favourites checks canNavigate and login but not the network; a user who is not logged in
        // gets the login prompt.
        if (Util.canNavigate(this@UniversalSearchActivity)) {
            if (Util.isLoggedIn()) {
                BaseMvpActivity.sessionExpired = true
                val openWelcomeIntent = Intent(
                        this,
                        MainActivity::class.java
                )
                openWelcomeIntent.putExtra("fromSearch", favouritesTabIndex)
                startActivity(openWelcomeIntent)
                finish()
            } else if (!Util.isLoggedIn()) {
                showLoginPrompt()
            }
        }
    }

    fun openOrdersTab() {
        // Orders needs canNavigate, a network connection and a logged-in user, tested in that
        // order.
        if (Util.canNavigate(this@UniversalSearchActivity)) {
            if (Util.isNetworkAvailable(this@UniversalSearchActivity)) {
                if (Util.isLoggedIn()) {
                    BaseMvpActivity.sessionExpired = true
                    val openWelcomeIntent = Intent(
                            this,
                            MainActivity::class.java
                    )

                    openWelcomeIntent.putExtra("fromSearch", ordersTabIndex)
                    startActivity(openWelcomeIntent)
                    finish()
                } else if (!Util.isLoggedIn()) {
                    showLoginPrompt()
                }
            } else {
                Util.showNoInternetMessage(this@UniversalSearchActivity)
            }
        }
    }

    fun openMainTabFour() {
        // The profile tab needs only canNavigate.
        if (Util.canNavigate(this@UniversalSearchActivity)) {
            BaseMvpActivity.sessionExpired = true
            val openWelcomeIntent = Intent(
                    this,
                    MainActivity::class.java
            )
            openWelcomeIntent.putExtra("fromSearch", profileTabIndex)
            startActivity(openWelcomeIntent)
            finish()
        }
    }

    fun showLoginPrompt() {
        // Confirming sends the user to MainActivity at profileTabIndex and closes the search.
        DialogUtil.showConfirmationDialog(this, getString(R.string.login_title), getString(R.string.login_message), getString(R.string.cancel), getString(R.string.login_button_txt)) {
            BaseMvpActivity.sessionExpired = true
            val openWelcomeIntent = Intent(this, MainActivity::class.java)
            openWelcomeIntent.putExtra("fromSearch", profileTabIndex)
            startActivity(openWelcomeIntent)
            finish()
        }
    }

    /**
     * Resets the colors and icons of the sort options.
     */
    fun resetSortColors() {
        // Sets the four sort labels to one colour, the distance icon back to its default image,
        // and removes any tint from the favourites and vendors icons.
        val color = ContextCompat.getColor(this, R.color.tip_added_text)
        distanceLabel!!.setTextColor(color)
        favouritesLabel!!.setTextColor(color)
        relevanceLabel!!.setTextColor(color)
        vendorsLabel!!.setTextColor(color)
        distanceIcon!!.setImageResource(R.drawable.us_sort_distance)
        val favouritesDrawable = DrawableCompat.wrap(favouritesIcon!!.drawable)
        DrawableCompat.setTintList(favouritesDrawable, null)
        favouritesIcon!!.setImageDrawable(favouritesDrawable)
        val vendorsDrawable = DrawableCompat.wrap(vendorsIcon!!.drawable)
        DrawableCompat.setTintList(vendorsDrawable, null)
        vendorsIcon!!.setImageDrawable(vendorsDrawable)
    }

    /**
     * cartCount and notificationCount are written by the refresh methods below, and onTabSelected
     * reads them to hide zero badges.
     */
    var cartCount: Int = 0
    private val cartBadge = TextBadgeItem()
    private val notificationBadge = TextBadgeItem()
    var notificationCount: Int = 0

    fun refreshCartBadge() {
        // The badge count is the number of entries that ShoppingCart.getAll returns; with none,
        // the text is "0" and the badge is hidden.
        val cartItems = ShoppingCart.getAll()
        if (!cartItems.isNullOrEmpty() || cartItems.size > 0) {
            cartCount = cartItems.size
            cartBadge.setText(cartItems.size.toString())
            cartBadge.show()
        } else {
            cartCount = 0
            cartBadge.setText("0")
            cartBadge.hide()
        }
    }

    private fun refreshNotificationBadge() {
        // Only the first AppInfo record's notificationCount is used. The badge shows it when above
        // zero and hides otherwise, also when no record exists.
        val appInfo = AppInfo.getAll()
        if (!appInfo.isNullOrEmpty()) {
            notificationCount = appInfo[0].notificationCount
            if (notificationCount > 0) {
                notificationBadge.setText(notificationCount.toString())
                notificationBadge.show()
            } else {
                notificationBadge.hide()
            }
        } else {
            notificationCount = 0
            notificationBadge.hide()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val activityRootView = findViewById<View>(android.R.id.content)
            // Removing before adding keeps a single registration of the listener across repeated
            // focus gains.
            activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(emptyStateLayoutListener)
            activityRootView.viewTreeObserver.addOnGlobalLayoutListener(emptyStateLayoutListener)
        }
    }

    /**
     * After each layout pass, while the food tab is selected with no results, the empty state is
     * applied again.
     */
    private val emptyStateLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (foodTab?.isSelected == true && restaurantResults.size == 0) {
            updateEmptyStates()
        }
    }

    /** Back on screen: the badges show the current cart and unread counts, the sort panel the address and sort type. */
    private fun onScreenResumed() {
        // The refresh is posted to the decor view, so it runs after the resume work already
        // queued.
        refreshCartBadge()
        refreshNotificationBadge()
        window.decorView.post(SearchUiRunnable(this, 4))
    }

    companion object {
        /** The bottom bar's home position. */
        const val homeTabIndex = 0

        /**
         * Lets other code apply the private empty-state update to a given instance.
         */
        fun updateEmptyState(activity: UniversalSearchActivity, isEmpty: Boolean) {
            activity.updateEmptyState(isEmpty)
        }
    }

    override fun createPresenter(): UniversalSearchPresenter {
        // The base activity calls this to create the presenter used by all search calls here.
        return UniversalSearchPresenter()
    }

    override fun onTrendingDataFetch(jsonData: String) {
        // An empty payload is ignored. Otherwise the JSON is read as a list of TrendingResponse,
        // the sections are rebuilt one per entry with its heading and items, and a new layout
        // manager and the same adapter are attached.
        if (jsonData.isNotEmpty()) {
            trendingItems.clear()
            trendingCache.clear()
            trendingType = object : TypeToken<List<TrendingResponse>>() {}.type
            trendingItems = Gson().fromJson(jsonData, trendingType)
            sectionedAdapter!!.removeAllSections()
            for (i in trendingItems.indices) {
                sectionedAdapter!!.addSection(NewsSection(trendingItems[i].heading, trendingItems[i].items))
            }
            trendingRecycler?.layoutManager = LinearLayoutManager(this)
            trendingRecycler?.adapter = sectionedAdapter
        }
    }

    override fun onTrendingDataFailed(b: String?) {
        // Failure only dismisses the progress dialog; the trending sections already shown stay as
        // they are.
        Util.dismissProgressDialog()
    }

    private inner class OnSearchActionListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // The IME search action always closes the sort panel and is consumed. On the food tab
            // a page-1 food search runs after 500 ms; on the vendor tab nothing is searched here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                closeSortTools()

                if (foodTab!!.isSelected) {
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // Cancelling the Timer inside its only task ends its thread after this
                            // single run. The UI work is passed to runOnUiThread because TimerTask
                            // runs on the Timer's thread.
                            timer.cancel()
                            runOnUiThread {
                                setSearchModeVendor(false)
                                setResultsVisible(false)
                                updateSortVisibility()
                                performSearch(true)
                            }
                        }
                    }, 500L)
                }
                return true
            }

            return false
        }
    }

    /**
     * Reopen UniversalSearchActivity with a suggestion query.
     *
     * @param index          the position of suggestion item
     * @param suggestionText the query of the item.
     * @param isVendor       is the item a vendor or not.
     */
    fun reopenWithSuggestion(index: Int, suggestionText: String, isVendor: Boolean) {
        // Starts a new instance with the suggestion, an interaction mode ("UserInput" only for
        // index -1) and the vendor flag, then finishes this one. The new instance's onCreate puts
        // the text in the box and searches with it.
        BaseMvpActivity.sessionExpired = true
        val reopen = Intent(this, UniversalSearchActivity::class.java)
        reopen.putExtra("intent_suggestion_value", suggestionText)
        reopen.putExtra("intent_interaction_mode", if (index == -1) "UserInput" else "AutoSuggest")
        reopen.putExtra("intent_vendor_item", isVendor)
        startActivity(reopen)
        finish()
        overridePendingTransition(2130772032, 2130772032)
    }


}
