/*
 * Shows a paged list of restaurants for one home category, or the user's favourites when the
 * category title argument is null, with an optional image slider above it and a slide-down sort
 * panel. onViewCreated reads the arguments, wires every control to onClick, builds the adapter
 * over the vendors list and sends the first request through fetchRestaurants. The presenter
 * answers through showCategories, and the endless scroll callback asks for later pages. The chosen
 * sort is kept in LocationPreference.sortByType: applySortOrder turns it into sortMode and page,
 * and updateSortHeader repaints the panel and the toolbar label. Whether the panel is open is
 * tracked both in sortToolsOpen and in the container's visibility, which only changes when its
 * animation ends.
 */
package com.app.foodmandu.mvpArch.feature.categoryDetail

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityCategoryDetailBinding
import com.app.foodmandu.databinding.LytMenuCategoryToolsBinding
import com.app.foodmandu.databinding.SlideShowRestaurantFragmentListBinding
import com.app.foodmandu.databinding.ToolbarCategorydetailBinding
import com.app.foodmandu.enums.SortByType
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.homeCategories.CategoryListLoadAction
import com.app.foodmandu.feature.homeCategories.CategoryListPresenter
import com.app.foodmandu.feature.homeCategories.CategoryListView
import com.app.foodmandu.feature.homeCategories.SortCategoryListAction
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.HomeCategoryItems
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.Link
import com.app.foodmandu.model.ReferenceItem
import com.app.foodmandu.model.ResItemSlider
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.event.FavouriteVendorEvent
import com.app.foodmandu.model.listener.CategoryDetailClickListener
import com.app.foodmandu.model.listener.CategoryItem
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.preferredLocation.PreferredLocationActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.CustomFont.CustomFontTextView
import com.app.foodmandu.util.DensityUtils
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.SliderLayout
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.app.foodmandu.util.customView.SlideItem
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.libs.baseSliderView.Indicators.PagerIndicator
import com.app.foodmandu.util.libs.baseSliderView.Transformers.BaseTransformer
import com.app.foodmandu.util.libs.baseSliderView.Transformers.DefaultTransformer
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the presenter's view, the click listener for the toolbar and panel, and the slider and
 * empty-list listener, so the presenter, the adapter, the slider and EventBus all call back into
 * this one instance.
 */
class CategoryDetailFragmentNew : MasterFragmentNew<CategoryListView, CategoryListPresenter>(),
    EmptyListener, SlideItem.VendorSliderClickListener, AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
    CategoryListView {

    /**
     * Built by hand in onCreateView; nearly every access goes through ?., so those calls do
     * nothing while it is null.
     */
    var binding: ActivityCategoryDetailBinding? = null
    /**
     * Set in onViewCreated from isFavouritesPage and sent to logAnalyticsEvent on every onResume.
     */
    var listingTitle: String? = null
    /**
     * Null when the arguments carry a null homeCategoryTitle, which marks the favourites page; the
     * favourites paths then replace it with the my_favourite string. It is shown upper-cased in
     * the toolbar, and a value equal to featured in any letter case makes vendor clicks also send
     * a foodId.
     */
    var categoryTitle: String? = null
    /**
     * When true, onViewCreated first reloads home categories through the presenter, and only then
     * reads the category's items and slider.
     */
    var callHomeApi: Boolean = false
    /**
     * Defaults to -1 when the argument is missing; converted with toInt for the request.
     */
    var categoryId: Long = 0
    var isFavouritesPage: Boolean = false
    /**
     * Set in onViewCreated. Its loading flag is raised by fetchRestaurants and lowered by
     * showCategories, bracketing each request.
     */
    var scrollListener: EndlessRecyclerViewCallback? = null
    var adapter: CategoryDetailAdapterNew? = null
    /**
     * Whether the sort panel is meant to be open. onClick toggles it and the close paths reset it,
     * while the panel's visibility only flips when its animation ends, so the two can differ
     * during an animation.
     */
    var sortToolsOpen = false

    private val TAG = "CategoryDetailFragment"

    var slideItem: SlideItem? = null
    /**
     * Replaced in initVendorSlider after entries with empty image strings are removed; its size
     * decides in onResume whether the slider auto-cycles.
     */
    var sliders = ArrayList<ResItemSlider>()

    override fun onSliderLinkClicked(link: Link?, position: Int) {}

    // Sort Params
    var sortMode = -1
    /**
     * Page number for the next request, starting at 1. Setting it back to 1 makes showCategories
     * clear its lists before adding the next response.
     */
    var page = 1
    val pageSize = 20

    /**
     * Sort codes written to sortMode and sent unchanged to SortCategoryListAction. Distance
     * selections send 0 instead; sortDistance is only used by setDefaultSortMode.
     */
    val sortFavourites = 0x01
    val sortVendors = 2
    val sortDistance = 3
    val sortRelevance = 4

    /**
     * Sent as the vendor type with every request.
     */
    val vendorType = "restaurant"
    /**
     * The list the adapter is built with. showCategories refills it from filteredVendors or
     * allVendors and then notifies the adapter.
     */
    val vendors = ArrayList<HomeSubCategoryDTO>()

    /**
     * Created in onViewCreated before the adapter, which receives it, and disposed in
     * onDestroyView.
     */
    var disposables: CompositeDisposable? = null
    /**
     * Both flags go out with every request; openNowOnly also decides which list showCategories
     * copies into vendors.
     */
    var favouriteFilter = false
    var openNowOnly = false

    /**
     * While the sort panel is visible, the tap is dropped and only sortToolsOpen is reset.
     * Otherwise a type of search, in any letter case, opens search with the keyword as a vendor
     * search. Any other type passes the position, as a string, to openVendor. Without network,
     * only the no-internet message is shown.
     */
    override fun onTypeItemClicked(position: Int, type: String?, keyword: String?) {
        val isSortPopupVisible =
            binding?.llToolsContainer?.sortToolsContainer?.visibility == View.VISIBLE
        if (isSortPopupVisible) {
            sortToolsOpen = false
            return
        }

        if (Util.isNetworkAvailable(context)) {
            if (type?.lowercase(Locale.ROOT) == "search") {
                openSearch(keyword, true)
            } else {
                openVendor(position.toString())
            }
        } else {
            Util.showNoInternet(context)
        }
    }

    /**
     * Both EmptyListener callbacks only have a visible effect on the favourites page; see
     * toggleEmptyView.
     */
    override fun onEmpty() {
        toggleEmptyView(emptyState = true)
    }

    override fun onNotEmpty() {
        toggleEmptyView(emptyState = false)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        Math.abs(i)
    }

    /**
     * Uses the same panel guard as onTypeItemClicked. The first argument is sent as the vendorId
     * extra, and on the featured category the second one is sent as foodId.
     */
    override fun onVendorClicked(position: Int, position1: Int) {
        val isSortPopupVisible =
            binding?.llToolsContainer?.sortToolsContainer?.visibility == View.VISIBLE
        if (isSortPopupVisible) {
            sortToolsOpen = false
            return
        }

        if (Util.isNetworkAvailable(context)) {
            val intent = Intent(
                context, VendorTypeCheckerActivity::class.java
            )
            intent.putExtra("vendorId", position.toString())
            if (categoryTitle.equals("featured", ignoreCase = true)) intent.putExtra("foodId", position1)
            startActivity(intent)
            requireActivity().overridePendingTransition(
                R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_left
            )
        } else {
            Util.showNoInternet(context)
        }
    }

    /**
     * Plays the slide-out animation on the panel. The panel stays visible while it slides and only
     * becomes INVISIBLE, still taking layout space, in onAnimationEnd. Slider auto-cycling
     * restarts there with the same 3000 and 6000 arguments that onResume uses.
     */
    fun closeSortTools() {
        val hideAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out)
        binding?.llToolsContainer?.sortToolsContainer?.startAnimation(hideAnimation)

        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Rotate the caret back when closing
                val caretRotation = RotateAnimation(
                    180f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                // fillAfter keeps the caret at 360 degrees, its resting angle, after the 300 ms
                // turn.
                caretRotation.duration = 300
                caretRotation.fillAfter = true
                binding?.toolbar?.ivShare?.startAnimation(caretRotation)
            }

            override fun onAnimationEnd(animation: Animation) {
                slideItem?.sliderLayout?.startAutoCycle(3000, 6000, false)
                binding?.llToolsContainer?.sortToolsContainer?.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Mirrors closeSortTools. The caret turns to 180 degrees, and when the slide-in ends the panel
     * becomes VISIBLE. That visibility is the state tested by the tap guards and the list touch
     * listener.
     */
    private fun openSortTools() {
        val showAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in)
        binding?.llToolsContainer?.sortToolsContainer?.startAnimation(showAnimation)

        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Rotate caret to 180 degrees when opening
                val caretRotation = RotateAnimation(
                    0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                caretRotation.duration = 300
                caretRotation.fillAfter = true
                binding?.toolbar?.ivShare?.startAnimation(caretRotation)
            }

            override fun onAnimationEnd(animation: Animation) {
                // Stops slider auto-cycling while the panel is open.
                slideItem?.sliderLayout?.stopAutoCycle()
                binding?.llToolsContainer?.sortToolsContainer?.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Requests one page of vendors for the saved location, the current sort code and both filters;
     * the answer is expected in showCategories. The coordinates are parsed from LocationPreference
     * strings. If either is not a number, nothing is requested and the loading flag is left as it
     * was.
     */
    fun fetchRestaurants() {
        val lat = LocationPreference.pref_lat.toDoubleOrNull()
        val lng = LocationPreference.pref_lang.toDoubleOrNull()

        if (lat == null || lng == null) {
            Log.e(TAG, "Invalid latitude or longitude")
            return
        }

        // Only the first page shows the loading view; later pages load while the list stays on
        // screen.
        if (page == 1) {
            showLoading()
        }

        // Marks a request as in flight; showCategories clears the flag.
        scrollListener?.loading = true
        // Nothing is requested when no presenter is attached.
        presenter?.let {
            it.runAction(
                SortCategoryListAction(
                    it,
                    lat,
                    lng,
                    page,
                    pageSize,
                    sortMode,
                    vendorType,
                    categoryId.toInt(),
                    openNowOnly,
                    favouriteFilter
                )
            )
        }
    }

    /**
     * Runs once category data is ready and ends by re-deriving the sort state through
     * applySortOrder. With a true see_more argument, it reads the grouped list of
     * HomeCategoryItems for categoryId and throws if that list is null. Otherwise it looks the id
     * up through CategoryItem. Both branches empty vendors, so rows appear again only after
     * showCategories refills the list.
     */
    fun loadCategoryItems() {
        if (arguments != null && arguments!!.containsKey("see_more") && arguments != null && arguments!!.getBoolean(
                "see_more", false
            )
        ) {
            val homeCategoryItem: HomeCategoryItems = HomeCategoryItems.getCategoryById(categoryId)
            val dtoArrayList: List<ReferenceItem>? = homeCategoryItem.groupedHomeSubCategoryDTOs

            val vendorIds = IntArray(dtoArrayList!!.size)
            for (i in vendorIds.indices) {
                vendorIds[i] = dtoArrayList[i].vendorId
            }
            vendors.clear()
        } else {
            val categoryItemArrayList = CategoryItem.getById(categoryId)
            categoryItemArrayList?.vendors
            vendors.clear()
        }
        applySortOrder()
    }

    /**
     * Supplies a fresh CategoryListPresenter to the base fragment.
     */
    override fun createPresenter(): CategoryListPresenter {
        return CategoryListPresenter()
    }

    // filteredVendors holds every loaded vendor, allVendors only the open ones
    val allVendors = ArrayList<HomeSubCategoryDTO>()
    val filteredVendors = ArrayList<HomeSubCategoryDTO>()

    /**
     * Receives one page from the presenter. The list is cast unchecked to HomeSubCategoryDTO
     * items, and a null list makes the cast throw. For example, page 1 with three vendors, one of
     * them with vendorClosed 1, leaves filteredVendors at 3 and allVendors at 2. vendors then
     * shows 2 with openNowOnly on, or 3 with it off. Page 2 appends to both lists before vendors
     * is rebuilt.
     */
    override fun showCategories(list: ArrayList<*>?) {
        Util.hideProgressDialog()
        binding?.rvRestaurants?.visibility = View.VISIBLE
        scrollListener?.loading = false

        // A new first page, after a sort or filter change, drops earlier results from all three
        // lists.
        if (page == 1) {
            vendors.clear()
            filteredVendors.clear()
            allVendors.clear()
        }
        val newVendors = list as ArrayList<HomeSubCategoryDTO>
        filteredVendors.addAll(newVendors)
        // Collect the vendors that are open
        for (v in newVendors) {
            if (v.vendorClosed != 1) {
                allVendors.add(v)
            }
        }
        // vendors is rebuilt in full each time, so the adapter gets notifyDataSetChanged rather
        // than range updates.
        vendors.clear()
        if (openNowOnly) {
            vendors.addAll(allVendors)
        } else {
            vendors.addAll(filteredVendors)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only the favourites page swaps between the title message and the list; on other pages both
     * views are left as they are.
     */
    fun toggleEmptyView(emptyState: Boolean) {
        if (isFavouritesPage) {
            binding?.tvCategoryTitle?.visibility = if (emptyState) View.VISIBLE else View.GONE
            binding?.rvRestaurants?.visibility = if (emptyState) View.GONE else View.VISIBLE
        }
    }

    /**
     * Stores the given sort as the current one and repaints the panel. It shows the saved address
     * line and the Change or Set Location label, and marks the chosen option in bright yellow
     * after resetSortToolColors has greyed every option. It also sets the toolbar label, except
     * for Distance on the favourites page, where the label keeps its previous text.
     */
    fun updateSortHeader(f: SortByType) {
        LocationPreference.sortByType = f

        val userAddress: UserAddress? = LocationPreference.userAddress
        if (userAddress != null) {
            binding?.llToolsContainer?.tvAddress?.text = userAddress.address1
            binding?.llToolsContainer?.tvAddress?.visibility = View.VISIBLE
        } else {
            binding?.llToolsContainer?.tvAddress?.visibility = View.GONE
        }
        binding?.llToolsContainer?.tvChangeLocation?.text =
            if (LocationPreference.userAddress != null) "Change" else "Set Location"

        when (LocationPreference.sortByType) {
            SortByType.Vendors -> {
                resetSortToolColors()
                binding?.llToolsContainer?.tvVendors?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorBrightYellow)
                )
                // The Vendors label depends on which location option is selected. applySortOrder
                // sets that option from LocationPreference.isAddressSaved before it calls here.
                setSortLabelText(if (binding?.llToolsContainer?.optionCurrentLocation?.isSelected == true) getString(R.string.label_vendors_current_location) else getString(R.string.label_vendors_nearby))
            }

            SortByType.Favourites -> {
                resetSortToolColors()
                binding?.llToolsContainer?.tvFavourites?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorBrightYellow)
                )

                // The filled heart replaces the icon and is tinted yellow; resetSortToolColors
                // removes that tint on the next repaint.
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_heart_filled)

                binding?.llToolsContainer?.ivFavourites?.setImageDrawable(drawable)

                val yellowTint = ContextCompat.getColor(requireContext(), R.color.colorBrightYellow)
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, yellowTint)
                }

                setSortLabelText(getString(R.string.label_my_favourites))
            }

            SortByType.Distance -> {
                resetSortToolColors()
                binding?.llToolsContainer?.tvDistance?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorBrightYellow)
                )
                // Distance is marked by the black check rather than a tint; resetSortToolColors
                // and onClick put the grey check back.
                binding?.llToolsContainer?.ivDistanceCheck?.setImageResource(R.drawable.ic_black_check)
                if (!isFavouritesPage) setSortLabelText(getString(R.string.label_distance))
            }

            SortByType.Relevance -> {
                resetSortToolColors()
                binding?.llToolsContainer?.tvRelevance?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.colorBrightYellow)
                )

                setSortLabelText(getString(R.string.relevance))

                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_smart_toy_relevance)

                binding?.llToolsContainer?.ivRelevance?.setImageDrawable(drawable)

                val yellowTint = ContextCompat.getColor(requireContext(), R.color.colorBrightYellow)
                if (drawable != null) {
                    DrawableCompat.setTint(drawable, yellowTint)
                }
            }
            else -> {}
        }
    }

    /**
     * Makes the toolbar label visible before setting its text, so every updateSortHeader call that
     * reaches here shows the label.
     */
    fun setSortLabelText(label: String) {
        binding?.toolbar?.tvToolbarTitle?.visibility = View.VISIBLE
        binding?.toolbar?.tvToolbarTitle?.text = label
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The home item is the toolbar's up arrow; it goes back the same way as the device back
        // key.
        if (id == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens the search host with the keyword and vendor flag as extras, expecting a result under
     * REQUEST_SEARCH. BaseMvpActivity.sessionExpired is set to true first, as onClick also does
     * before opening the location screen. The transition is only applied while the fragment has an
     * activity.
     */
    fun openSearch(keyword: String?, isVendor: Boolean) {
        BaseMvpActivity.sessionExpired = true
        val intent = Intent(context, HostActivity::class.java)
        intent.putExtra(INTENT_SEARCH_KEYWORD, keyword)
        intent.putExtra(INTENT_IS_VENDOR, isVendor)
        startActivityForResult(intent, REQUEST_SEARCH)
        if (activity != null) {
            requireActivity().overridePendingTransition(
                R.anim.anim_zoom_in_left,
                R.anim.anim_zoom_out_left
            )
        }
    }

    /**
     * Deselects both location options. applySortOrder sets them again from
     * LocationPreference.isAddressSaved on its next run, and setDefaultSortMode reads
     * optionCurrentLocation.
     */
    fun clearSortSelection() {
        binding?.llToolsContainer?.optionCurrentLocation?.isSelected = false
        binding?.llToolsContainer?.optionSavedAddress?.isSelected = false
    }

    /**
     * Handles only the location screen's result. OK with the first-time distance flag switches the
     * header to Distance. OK without that flag and CANCELED both go on to the refresh below, and
     * any other result code returns without change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOCATION) {
            when (resultCode) {
                Activity.RESULT_OK -> if (data != null && data.getBooleanExtra(
                        INTENT_DISTANCE_CHOSEN_FIRST_TIME,
                        false
                    )
                ) {
                    updateSortHeader(SortByType.Distance)
                }

                Activity.RESULT_CANCELED -> {
                }

                else -> return
            }

            // The favourites page only resets its sort state here. Other pages reload category
            // items, whose last step already runs applySortOrder, and then apply the sort once
            // more.
            if (isFavouritesPage) {
                page = 1
                sortMode = sortFavourites
                clearSortSelection()
                categoryTitle = getString(R.string.my_favourite)
            } else {
                loadCategoryItems()
                applySortOrder()
            }
        }
    }

    /**
     * Single dispatcher for the toolbar and the sort panel. Toolbar taps toggle the panel and
     * return. Every other tap first clears the favourites tint and the distance check, then runs
     * its own branch. Branches that set sortToolsOpen to true do so that the block at the end
     * closes the panel. Taps that leave it alone close the panel only if it was already open.
     */
    override fun onClick(v: View) {
        if (v.id == binding?.toolbar?.tvActionbarCart?.id || v.id == binding?.toolbar?.ivShare?.id || v.id == binding?.toolbar?.tvToolbarTitle?.id) {
            // Toolbar title, caret and label toggle the sort tools
            if (sortToolsOpen) {
                sortToolsOpen = false
                closeSortTools()
            } else {
                sortToolsOpen = true
                openSortTools()
            }
            return
        }
        // Resets the two option icons before the branch runs; applySortOrder repaints the chosen
        // one through updateSortHeader.
        binding?.llToolsContainer?.ivFavourites?.drawable
            ?.let { DrawableCompat.setTintList(it, null) }
        binding?.llToolsContainer?.ivDistanceCheck?.setImageResource(R.drawable.ic_gray_check)
        if (v.id == binding?.llToolsContainer?.tvVendors?.id) {
            LocationPreference.sortByType = SortByType.Vendors
            applySortOrder()
            adapter?.notifyDataSetChanged()
            sortToolsOpen = true
        } else if (v.id == binding?.llToolsContainer?.ivDistanceCheck?.id) {
            LocationPreference.sortByType = SortByType.Relevance
            adapter?.notifyDataSetChanged()
            applySortOrder()
            sortToolsOpen = true
        } else if (v.id == binding?.llToolsContainer?.tvFavourites?.id) {
            // Favourites restarts at page 1 with sortFavourites; applySortOrder then checks the
            // login state again and repaints.
            LocationPreference.sortByType = SortByType.Favourites
            page = 1
            sortMode = sortFavourites
            clearSortSelection()
            adapter?.notifyDataSetChanged()
            applySortOrder()
            sortToolsOpen = true
        } else if (v.id == binding?.llToolsContainer?.tvDistance?.id) {
            LocationPreference.sortByType = SortByType.Distance
            // Distance sends sort code 0 and restarts paging.
            sortMode = 0
            clearSortSelection()
            page = 1
            adapter?.notifyDataSetChanged()
            applySortOrder()
            sortToolsOpen = true
        } else if (v.id == binding?.llToolsContainer?.tvChangeLocation?.id) {
            sortToolsOpen = true
            BaseMvpActivity.sessionExpired = true
            // The location screen gets the source label and the FLAG_UNIVERSAL extra; its answer
            // comes back to onActivityResult under REQUEST_LOCATION.
            val intent = Intent(
                context,
                PreferredLocationActivity::class.java
            )
            intent.putExtra(FLAG_UNIVERSAL, 13)
            intent.putExtra(INTENT_SOURCE, "Restaurant List")
            startActivityForResult(intent, REQUEST_LOCATION)
        } else if (v.id == binding?.llToolsContainer?.optionCurrentLocation?.id) {
            // The two location options only change isAddressSaved and fall back to Vendors
            // sorting. setDefaultSortMode, inside applySortOrder, turns that into sortVendors for
            // the current location and sortDistance for a saved address.
            LocationPreference.isAddressSaved = false
            LocationPreference.sortByType = SortByType.Vendors
            applySortOrder()
            adapter?.notifyDataSetChanged()
            sortToolsOpen = true
        } else if (v.id == binding?.llToolsContainer?.optionSavedAddress?.id) {
            LocationPreference.isAddressSaved = true
            LocationPreference.sortByType = SortByType.Vendors
            applySortOrder()
            adapter?.notifyDataSetChanged()
            sortToolsOpen = true
        } else if (v.id == R.id.iv_back) {
            if (activity != null) {
                requireActivity().onBackPressed()
            }
        } else if (v.id == R.id.switch_open_now) {
            // Reads the switch after the click has toggled it and reloads from page 1, so
            // showCategories applies the new filter to fresh results.
            openNowOnly = binding?.llToolsContainer?.switchOpenNow?.isChecked == true
            page = 1
            fetchRestaurants()
        } else if (v.id == R.id.iv_favourite_filter) {
            // Flips favouriteFilter and swaps the heart icon and text colour; the flag goes out
            // with the next request.
            if (!favouriteFilter) {
                favouriteFilter = true
                page = 1
                binding?.llToolsContainer?.ivFavouriteFilter?.setImageResource(R.drawable.ic_heart_new_filled)
                binding?.llToolsContainer?.tvFavouriteFilter?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorFavourite
                    )
                )
            } else {
                favouriteFilter = false
                binding?.llToolsContainer?.ivFavouriteFilter?.setImageResource(R.drawable.ic_heart_new)
                binding?.llToolsContainer?.tvFavouriteFilter?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorBoulder
                    )
                )
            }
        }

        // Closes the panel after the option branches, and after any other tap made while the panel
        // was open.
        if (sortToolsOpen) {
            sortToolsOpen = false
            closeSortTools()
        }
    }

    /**
     * Builds the view binding by hand from the inflated layout. Each required child is looked up
     * by id, and a missing one throws NullPointerException naming the resource. rl_cart is only
     * checked for presence, and the root must be a FrameLayout for the cast to succeed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the root's layout_ attributes are not turned into layout
        // params at this point.
        val rootView = layoutInflater.inflate(R.layout.activity_category_detail, null, false)
        val llSlider = ViewBindings.findChildViewById<View>(rootView, R.id.ll_slider)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ll_slider))
        val sliderLayout = ViewBindings.findChildViewById<SliderLayout>(llSlider, R.id.slider)
            ?: throw NullPointerException("Missing required view with ID: " + llSlider.resources.getResourceName(R.id.slider))
        val sliderBinding = SlideShowRestaurantFragmentListBinding(sliderLayout, llSlider as LinearLayout)
        val llToolsContainer = ViewBindings.findChildViewById<View>(rootView, R.id.ll_tools_container)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ll_tools_container))
        val lytMenuCategoryToolsBinding = LytMenuCategoryToolsBinding.bind(llToolsContainer)
        val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar))
        val tvToolbarTitle = ViewBindings.findChildViewById<CustomFontTextView>(toolbar, R.id.tv_toolbar_title)
            ?: throw NullPointerException("Missing required view with ID: " + toolbar.resources.getResourceName(R.id.tv_toolbar_title))
        val llAdContainer = ViewBindings.findChildViewById<FrameLayout>(toolbar, R.id.ll_ad_container)
            ?: throw NullPointerException("Missing required view with ID: " + toolbar.resources.getResourceName(R.id.ll_ad_container))
        val ivShare = ViewBindings.findChildViewById<ImageView>(toolbar, R.id.iv_share)
            ?: throw NullPointerException("Missing required view with ID: " + toolbar.resources.getResourceName(R.id.iv_share))
        ViewBindings.findChildViewById<RelativeLayout>(toolbar, R.id.rl_cart)
            ?: throw NullPointerException("Missing required view with ID: " + toolbar.resources.getResourceName(R.id.rl_cart))
        val ivBack = ViewBindings.findChildViewById<ImageView>(toolbar, R.id.iv_back)
            ?: throw NullPointerException("Missing required view with ID: " + toolbar.resources.getResourceName(R.id.iv_back))
        val ivStar = ViewBindings.findChildViewById<ImageView>(toolbar, R.id.iv_star)
            ?: throw NullPointerException("Missing required view with ID: " + toolbar.resources.getResourceName(R.id.iv_star))
        val tvActionbarCart = ViewBindings.findChildViewById<CustomFontTextView>(toolbar, R.id.tv_actionbar_cart)
            ?: throw NullPointerException("Missing required view with ID: " + toolbar.resources.getResourceName(R.id.tv_actionbar_cart))
        val toolbarBinding = ToolbarCategorydetailBinding(
            tvToolbarTitle,
            llAdContainer,
            ivShare,
            ivBack,
            ivStar,
            tvActionbarCart
        )
        val rvRestaurants = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_restaurants)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rv_restaurants))
        val tvTitle = ViewBindings.findChildViewById<CustomFontTextView>(rootView, R.id.tv_category_title)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tv_category_title))
        this.binding = ActivityCategoryDetailBinding(
            rootView as FrameLayout, sliderBinding, lytMenuCategoryToolsBinding,
            toolbarBinding, rootView, rvRestaurants, tvTitle
        )
        return rootView
    }

    /**
     * Order matters here. The arguments are read before listingTitle and the adapter, which both
     * depend on isFavouritesPage, and the adapter is built after disposables exists. The method
     * ends by setting Relevance, page 1 and sortRelevance and then sending the first request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables = CompositeDisposable()
        // Registered here and unregistered in onDestroyView, so onEvent only fires while the view
        // exists.
        EventBus.getDefault().register(this)

        if (arguments != null) {
            // A key present with a null value leaves categoryTitle null, which marks the
            // favourites page. A missing key gives an empty title and a normal listing, and
            // without arguments the page is never the favourites page.
            categoryTitle =
                if (arguments!!.containsKey("homeCategoryTitle")) arguments!!.getString("homeCategoryTitle") else ""
            callHomeApi = arguments!!.containsKey("callHomeApi") && arguments!!.getBoolean("callHomeApi", false)
            categoryId = if (arguments!!.containsKey("categoryId")) arguments!!.getLong("categoryId", -1) else -1.toLong()
            if (arguments!!.containsKey("categoryIcon")) arguments!!.getString("categoryIcon")

            isFavouritesPage = categoryTitle == null
        }
        // Toolbar setup
        listingTitle = if (isFavouritesPage) "My Favourite" else "Restaurant Listing"

        // Every new view starts from Relevance, replacing any sort already kept in
        // LocationPreference.
        val sortByType = SortByType.Relevance
        LocationPreference.sortByType = sortByType

        binding?.llToolsContainer?.tvVendors?.setOnClickListener(this)
        binding?.llToolsContainer?.tvDistance?.setOnClickListener(this)
        binding?.llToolsContainer?.tvFavourites?.setOnClickListener(this)
        binding?.llToolsContainer?.tvChangeLocation?.setOnClickListener(this)
        binding?.llToolsContainer?.optionCurrentLocation?.setOnClickListener(this)
        binding?.llToolsContainer?.optionSavedAddress?.setOnClickListener(this)
        binding?.toolbar?.tvActionbarCart?.setOnClickListener(this)
        binding?.toolbar?.tvToolbarTitle?.setOnClickListener(this)
        binding?.toolbar?.ivShare?.setOnClickListener(this)
        binding?.toolbar?.ivBack?.setOnClickListener(this)
        binding?.llToolsContainer?.ivDistanceCheck?.setOnClickListener(this)
        binding?.llToolsContainer?.switchOpenNow?.setOnClickListener(this)
        binding?.llToolsContainer?.ivFavouriteFilter?.setOnClickListener(this)

        // Taps on clickArea go through subscribeClick into the same onClick dispatcher.
        subscribeClick(binding?.llToolsContainer?.clickArea, View.OnClickListener { view -> onClick(view) })

        // Provide the list with a LayoutManager
        val linearLayoutManager = LinearLayoutManager(this.context)
        binding?.rvRestaurants?.layoutManager = linearLayoutManager

        // Set up the list adapter
        adapter = CategoryDetailAdapterNew(
            this.context, vendors,
            object : CategoryDetailClickListener {
                // Source 0 opens the tapped vendor, and other sources are ignored. The extras are
                // the vendor id as a string and the row position, plus foodId on the featured
                // category.
                override fun onItemClicked(v: View, position: Int, source: Int) {
                    if (source == 0) {
                        if (Util.isNetworkAvailable(this@CategoryDetailFragmentNew.context)) {
                            val intent = Intent(
                                this@CategoryDetailFragmentNew.context,
                                VendorTypeCheckerActivity::class.java
                            )
                            intent.putExtra("vendorId", vendors[position].vendorId.toString())
                            intent.putExtra("position", position)
                            if (categoryTitle.equals("featured", ignoreCase = true)) intent.putExtra(
                                "foodId",
                                vendors[position]._Id
                            )
                            this@CategoryDetailFragmentNew.startActivity(intent)
                            activity?.overridePendingTransition(
                                R.anim.anim_slide_in_left,
                                R.anim.anim_slide_out_left
                            )
                        } else {
                            Util.showNoInternet(this@CategoryDetailFragmentNew.context)
                        }
                    }
                }
            },
            isFavouritesPage, this, disposables!!
        )

        binding?.rvRestaurants?.adapter = adapter

        // Close the sort tools when the list is touched while they are open
        binding?.rvRestaurants?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Only the first touch of a gesture is checked. Returning true takes the gesture
                // away from the rows, so the tap that closes the panel does not also open a
                // vendor.
                if (e.action == MotionEvent.ACTION_DOWN) {
                    val isSortPopupVisible =
                        binding?.llToolsContainer?.sortToolsContainer?.visibility == View.VISIBLE
                    if (isSortPopupVisible) {
                        sortToolsOpen = false
                        closeSortTools()
                        return true // consume the event
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })


        // The callback is also kept in scrollListener so that fetchRestaurants and showCategories
        // can set its loading flag.
        val callback = EndlessRecyclerViewCallback(linearLayoutManager)
        scrollListener = callback
        binding?.rvRestaurants?.addOnScrollListener(callback)

        adapter?.notifyDataSetChanged()

        binding?.toolbar?.ivStar?.setOnClickListener(ClickDispatcher(this, 11))

        resources.getDimensionPixelSize(R.dimen.dp12)
        DensityUtils.getScreenWidth(this.context)

        binding?.llToolsContainer?.llSortOptions?.visibility = View.VISIBLE
        binding?.toolbar?.ivStar?.visibility = View.GONE

        // The favourites page hides the sort label and caret and detaches the title and label
        // clicks, so the panel cannot be toggled from those toolbar views.
        if (isFavouritesPage) {
            binding?.toolbar?.tvToolbarTitle?.visibility = View.GONE
            binding?.toolbar?.ivShare?.visibility = View.GONE
            binding?.toolbar?.tvActionbarCart?.setOnClickListener(null)
            binding?.toolbar?.tvToolbarTitle?.setOnClickListener(null)
        } else {
            binding?.toolbar?.ivShare?.visibility = View.VISIBLE
        }

        // Favourites sort option is only shown when it can be used
        if (Util.isLoggedIn() || (Util.hasAccessToken() && !Util.isTokenExpired())) {
            setFavouriteVisibility(true)
        } else {
            setFavouriteVisibility(false)
        }

        // With callHomeApi, the category items and slider are read only after the home categories
        // reload. onFailure forwards to onError, so failure continues exactly like success.
        if (callHomeApi) {
            Util.showProgressDialog(this.context, "")
            presenter?.let {
                it.runAction(CategoryListLoadAction(
                    it, requireActivity(),
                    object : HomeCategoriesHttpService.HomeCategoriesListener {
                        override fun onSuccess() {
                            Util.hideProgressDialog()

                            // Should be called in all cases
                            this@CategoryDetailFragmentNew.loadCategoryItems()
                            this@CategoryDetailFragmentNew.initVendorSlider()
                        }

                        override fun onFailure(message: String?) = onError(message)

                        override fun onError(message: String?) {
                            Util.hideProgressDialog()
                            // Should be called in all cases
                            this@CategoryDetailFragmentNew.loadCategoryItems()
                            this@CategoryDetailFragmentNew.initVendorSlider()
                        }
                    }))
            }
        } else {
            // The favourites page has no category items or slider. On a fresh fragment vendors is
            // still empty here, so the empty state is shown first.
            if (isFavouritesPage) {
                page = 1
                sortMode = sortFavourites
                clearSortSelection()
                categoryTitle = getString(R.string.my_favourite)


                if (vendors.size == 0) {
                    toggleEmptyView(emptyState = true)
                } else {
                    toggleEmptyView(emptyState = false)
                }
            } else {
                loadCategoryItems()
                initVendorSlider()
            }
        }

        // Set title from home category
        val title = categoryTitle

        binding?.toolbar?.tvActionbarCart?.visibility = View.VISIBLE
        binding?.toolbar?.tvActionbarCart?.text = ""

        // The title is shown upper-cased and bold in the action-bar text; with a null title the
        // text stays empty.
        if (title != null) {
            binding?.toolbar?.tvActionbarCart?.text = title.uppercase(Locale.ROOT)
            binding?.toolbar?.tvActionbarCart?.setTypeface(null, Typeface.BOLD)
        }

        binding?.llToolsContainer?.ivDistanceCheck?.visibility = View.VISIBLE
        binding?.llToolsContainer?.ivRelevance?.visibility = View.VISIBLE
        binding?.llToolsContainer?.relevanceDivider?.visibility = View.VISIBLE

        // Sets the sort for the first request explicitly, because loadCategoryItems above may
        // already have changed page and sortMode through applySortOrder.
        page = 1
        sortMode = sortRelevance
        clearSortSelection()

        fetchRestaurants()

        updateSortHeader(sortByType)
    }

    /**
     * Greys all four options and restores the grey check. The favourites and relevance icons are
     * wrapped and their tint lists cleared, which undoes the yellow that updateSortHeader applies.
     */
    fun resetSortToolColors() {
        val greyColor = ContextCompat.getColor(requireContext(), R.color.colorBoulder)

        binding?.llToolsContainer?.tvDistance?.setTextColor(greyColor)
        binding?.llToolsContainer?.tvFavourites?.setTextColor(greyColor)
        binding?.llToolsContainer?.tvVendors?.setTextColor(greyColor)
        binding?.llToolsContainer?.tvRelevance?.setTextColor(greyColor)
        binding?.llToolsContainer?.ivDistanceCheck?.setImageResource(R.drawable.ic_gray_check)

        // --- Favourites icon ---
        val favDrawable = binding?.llToolsContainer?.ivFavourites?.drawable?.let {
            DrawableCompat.wrap(it).also { d ->
                DrawableCompat.setTintList(d, null)
            }
        }
        binding?.llToolsContainer?.ivFavourites?.setImageDrawable(favDrawable)

        // --- Relevance icon ---
        val relDrawable = binding?.llToolsContainer?.ivRelevance?.drawable?.let {
            DrawableCompat.wrap(it).also { d ->
                DrawableCompat.setTintList(d, null)
            }
        }
        binding?.llToolsContainer?.ivRelevance?.setImageDrawable(relDrawable)
    }

    /**
     * Turns LocationPreference.sortByType into page and sortMode and repaints through
     * updateSortHeader; it sends no request itself. The location options are synced to
     * isAddressSaved first, because setDefaultSortMode and the Vendors label read them. The
     * Favourites, Distance and Relevance paths then clear them again.
     */
    fun applySortOrder() {
        binding?.llToolsContainer?.optionCurrentLocation?.isSelected = !LocationPreference.isAddressSaved
        binding?.llToolsContainer?.optionSavedAddress?.isSelected = LocationPreference.isAddressSaved
        val selectedSort: SortByType?

        selectedSort = LocationPreference.sortByType

        val favouritesAvailable = sortFavourites

        // With no stored sort, a saved address picks Distance. Otherwise a logged-in user, or one
        // with an unexpired token, gets Favourites, and anyone else gets Vendors.
        if (selectedSort == null) {
            if (LocationPreference.userAddress != null) {
                setDistanceVisibility(true)
                sortMode = 0
                clearSortSelection()
                page = 1
                updateSortHeader(SortByType.Distance)
            } else {
                setDistanceVisibility(false)

                if (Util.isLoggedIn() || (Util.hasAccessToken() && !Util.isTokenExpired())) {
                    if (LocationPreference.sortByType != SortByType.Distance) {
                        page = 1
                        sortMode = favouritesAvailable
                        clearSortSelection()
                        updateSortHeader(SortByType.Favourites)
                    }
                } else {
                    setDefaultSortMode()
                    updateSortHeader(SortByType.Vendors)
                }
            }
            return
        }

        if (LocationPreference.userAddress != null) {
            setDistanceVisibility(true)
        }

        when (LocationPreference.sortByType) {
            // Favourites only applies for a logged-in user or an unexpired token. Otherwise
            // sortMode and page are left unchanged and no header is drawn.
            SortByType.Favourites -> if (Util.isLoggedIn() || (Util.hasAccessToken() && !Util.isTokenExpired())) {
                page = 1
                sortMode = favouritesAvailable
                clearSortSelection()
                updateSortHeader(SortByType.Favourites)
            }

            SortByType.Vendors -> {
                setDefaultSortMode()
                updateSortHeader(SortByType.Vendors)
            }

            SortByType.Distance -> {
                sortMode = 0
                clearSortSelection()
                page = 1
                updateSortHeader(SortByType.Distance)
            }

            SortByType.Relevance -> {
                page = 1
                sortMode = sortRelevance
                clearSortSelection()
                updateSortHeader(SortByType.Relevance)
            }
            else -> {}
        }
    }

    /**
     * Restarts paging with sortVendors when the current-location option is selected, otherwise
     * with sortDistance. For example, isAddressSaved false makes applySortOrder select current
     * location, which gives sortMode 2.
     */
    fun setDefaultSortMode() {
        page = 1
        sortMode =
            if (binding?.llToolsContainer?.optionCurrentLocation?.isSelected == true) sortVendors else sortDistance
    }

    /**
     * Logs listingTitle, then resumes slider cycling only when there are at least two slides; with
     * zero or one slide, cycling is stopped.
     */
    override fun onResume() {
        super.onResume()
        logAnalyticsEvent(listingTitle)
        if (slideItem?.sliderLayout != null) {
            if (sliders.size > 1) {
                slideItem?.sliderLayout?.startAutoCycle(3000, 6000, false)
            } else {
                if (slideItem?.sliderLayout != null && sliders.size <= 1) {
                    slideItem?.sliderLayout?.stopAutoCycle()
                }
            }
        }
    }

    /**
     * Stops cycling before the base class pauses.
     */
    override fun onPause() {
        if (slideItem?.sliderLayout != null) {
            slideItem?.sliderLayout?.stopAutoCycle()
        }

        super.onPause()
    }

    /**
     * Undoes the EventBus registration and disposes the subscriptions handed to the adapter for
     * this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        disposables?.dispose()
    }

    /**
     * Reacts to a favourite change posted on EventBus. On the favourites page it only resets the
     * sort state. Elsewhere, for every listed vendor whose id matches, the adapter updates the row
     * at the event's position with the event's fav value.
     */
    @Subscribe
    fun onEvent(favouriteVendorEvent: FavouriteVendorEvent?) {
        if (isFavouritesPage) {
            page = 1
            sortMode = sortFavourites
            clearSortSelection()
            categoryTitle = getString(R.string.my_favourite)
        } else {
            for (vendor in vendors) {
                if (vendor.vendorId == favouriteVendorEvent?.vendorId) {
                    adapter?.updateFavourite(favouriteVendorEvent?.position, favouriteVendorEvent?.fav)
                }
            }
        }
    }

    inner class CategoryDetailClicked : CategoryDetailClickListener {
        override fun onItemClicked(v: View, position: Int, source: Int) {
            if (source == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Shows or hides the Distance option together with its check; applySortOrder shows them when a
     * user address exists.
     */
    fun setDistanceVisibility(isVisible: Boolean) {
        binding?.llToolsContainer?.tvDistance?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.llToolsContainer?.ivDistanceCheck?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The Favourites option, icon and divider are shown or hidden together; onViewCreated shows
     * them only for a logged-in user or an unexpired token.
     */
    fun setFavouriteVisibility(isVisible: Boolean) {
        binding?.llToolsContainer?.tvFavourites?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.llToolsContainer?.ivFavourites?.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding?.llToolsContainer?.favouritesDivider?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Picks the slide source by the see_more argument, the same way loadCategoryItems picks its
     * source. It throws if the CategoryItem lookup is null, or if the slide list is null or not an
     * ArrayList.
     */
    fun initVendorSlider() {
        if (arguments != null && arguments!!.containsKey("see_more") && arguments != null && arguments!!.getBoolean(
                "see_more", false
            )
        ) {
            val homeCategoryItem = HomeCategoryItems.getCategoryById(categoryId)
            sliders = homeCategoryItem.sliders as ArrayList<ResItemSlider>
        } else {
            val categoryItemArrayList = CategoryItem.getById(categoryId)
            sliders = categoryItemArrayList!!.sliders as ArrayList<ResItemSlider>
        }

        // Remove images with empty URLs
        val iterator = sliders.iterator()
        while (iterator.hasNext()) {
            val img: ResItemSlider? = iterator.next()
            if (img?.sliderImage!!.isEmpty()) {
                iterator.remove()
            }
        }


        // With one slide, indicators, cycling and page transforms are turned off. With more,
        // slides change every 5000 ms, with indicators and the default transformer. With no
        // slides, the container is hidden.
        if (!sliders.isEmpty()) {
            val homeSlider = binding?.llSlider?.slider
            binding?.llSlider?.sliderContainer?.visibility = View.VISIBLE

            slideItem = SlideItem(homeSlider, sliders, this.context, this)
            slideItem!!.initSlider()

            if (sliders.size == 1) {
                homeSlider?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)
                homeSlider?.stopAutoCycle()
                homeSlider?.setPagerTransformer(false, object : BaseTransformer() {
                    override fun onTransform(view: View, position: Float) {}
                })
            } else {
                homeSlider?.setDuration(5000)
                homeSlider?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible)
                homeSlider?.startAutoCycle()
                homeSlider?.setPagerTransformer(false, DefaultTransformer())
            }
        } else {
            binding?.llSlider?.sliderContainer?.visibility = View.GONE
        }
    }

    /**
     * When the base listener calls onLoadMore, page is raised before fetchRestaurants, so the
     * request carries the new number. showCategories then appends rather than clears, because page
     * is no longer 1.
     */
    inner class EndlessRecyclerViewCallback(linearLayoutManager: LinearLayoutManager) :
        EndlessRecyclerViewScrollListener(linearLayoutManager) {
        override fun onLoadMore() {
            page++
            fetchRestaurants()
        }
    }

    /**
     * Request codes and intent extra keys; REQUEST_LOCATION is the only request code handled in
     * onActivityResult.
     */
    companion object {
        private val REQUEST_LOCATION = 77
        private val REQUEST_SEARCH = 1002
        private val INTENT_SEARCH_KEYWORD = "intent_search_keyword"
        private val INTENT_SOURCE = "intent_source"
        private val INTENT_IS_VENDOR = "intent_is_vendor"
        private val INTENT_DISTANCE_CHOSEN_FIRST_TIME = "intent_distanceChosenFirstTime"
        private val FLAG_UNIVERSAL = "FLAG_UNIVERSAL"
    }
}
