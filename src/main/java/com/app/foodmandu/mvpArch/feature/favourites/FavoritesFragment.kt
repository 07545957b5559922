/*
 * Shows favourite vendors in a paged list that switches to an empty-state view when there are
 * none. onViewCreated builds the adapter over the favourites list, registers for EventBus events
 * and asks the presenter for page 1 through FavouritesLoadAction. Scrolling to the end makes
 * EndlessRecyclerViewCallback ask for the next page. Each answer comes back to showFavourites,
 * which reads pageNo to decide whether to replace or append. FavouriteVendorEvent posts update the
 * adapter's favourite state, and onDestroy unregisters from EventBus and disposes the shared
 * CompositeDisposable.
 */
package com.app.foodmandu.mvpArch.feature.favourites

import com.app.foodmandu.feature.shared.base.ifViewAttached
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickDispatcher
import app.dispatch.ActionRouter
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentFavoritesBinding
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.event.FavouriteVendorEvent
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.util.GlobalUtils
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class FavoritesFragment : MasterFragmentNew<FavouriteView, FavouritePresenter>(), FavouriteView, EmptyListener {

    private var binding: FragmentFavoritesBinding? = null
    private var adapter: CategoryDetailAdapterNew? = null
    private var title: String? = null
    private var scrollListener: EndlessRecyclerViewCallback? = null
    private var disposables: CompositeDisposable? = null

    /**
     * Handed to the adapter when it is built; showFavourites edits this list in place and then
     * calls notifyDataSetChanged.
     */
    val favourites: ArrayList<HomeSubCategoryDTO?> = ArrayList()

    /**
     * Last page asked for: set to 1 on each onViewCreated and raised before each further request,
     * so every answer is read against the newest page requested.
     */
    private var pageNo: Int = 1
    private val pageSize = 20
    /**
     * Sent as isFavorite with every request, together with pageSize 20.
     */
    private val favouritesOnly = true

    override fun createPresenter(): FavouritePresenter = FavouritePresenter()

    private val itemClickListener = ActionRouter(this, 3)

    override fun showFavourites(favourites: ArrayList<HomeSubCategoryDTO?>)
    {
        // Page 1 replaces the list and sets the empty state from the result, while later pages
        // only append. For example, pageNo 3 with no items leaves the list and both views as they
        // were, but pageNo 1 with no items clears the list and shows emptyView.
        if (pageNo == 1) this.favourites.clear()
        if (favourites.isNotEmpty()) {
            this.favourites.addAll(favourites)
            if (pageNo == 1) setEmptyState(false)
        } else if (pageNo == 1) setEmptyState(true)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Shows exactly one of emptyView and recyclerView, hiding the other.
     */
    private fun setEmptyState(visible: Boolean) {
        binding?.emptyView?.visibility = if (visible) View.VISIBLE else View.GONE
        binding?.recyclerView?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoritesBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        disposables?.dispose()
        super.onDestroy()
    }

    override fun onEmpty() {
        setEmptyState(true)
    }

    @Subscribe
    fun onEvent(event: FavouriteVendorEvent?) {
        // Calls the adapter once for each entry whose vendorId equals the event's, or for every
        // entry when the event's vendorId equals the selected sub-category's. Each call passes the
        // event's flag and position.
        for (item in favourites) {
            if (item?.vendorId == event?.vendorId) {
                adapter?.updateFavourite(
                    event?.fav,
                    event?.position,
                    GlobalUtils.selectedSubCategory
                )
            } else if (event?.vendorId == GlobalUtils.selectedSubCategory?.vendorId) {
                adapter?.updateFavourite(
                    event?.fav,
                    event?.position,
                    GlobalUtils.selectedSubCategory
                )
            }
        }
    }

    override fun onNotEmpty() {
        setEmptyState(false)
    }

    override fun onResume() {
        super.onResume()
        logAnalyticsEvent(title)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Disposes any composite left from an earlier view and makes a new one. It must exist
        // before the adapter is built, because the adapter takes it with !!.
        disposables?.dispose()
        disposables = CompositeDisposable()
        binding?.toolbar?.icon?.visibility = View.VISIBLE
        binding?.toolbar?.icon?.setOnClickListener(ClickDispatcher(this, 13))
        binding?.toolbar?.title?.text = getString(R.string.title_my_account_my_fav)
        try {
            // The check keeps a repeated onViewCreated on the same instance from registering
            // twice; any error here is only printed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (E: Exception) {
            E.printStackTrace()
        }
        title = "My Favourite"
        val linearLayoutManager = LinearLayoutManager(context)
        scrollListener = EndlessRecyclerViewCallback(linearLayoutManager)
        binding?.recyclerView?.layoutManager = linearLayoutManager
        adapter = CategoryDetailAdapterNew(context, favourites, itemClickListener, true, this, disposables!!)
        binding?.recyclerView?.adapter = adapter

        scrollListener?.run { binding?.recyclerView?.addOnScrollListener(this) }

        // Reset so that the first answer replaces whatever the list held before.
        pageNo = 1
        presenter.ifViewAttached(
            FavouritesLoadAction(
                presenter,
                pageSize,
                pageNo,
                favouritesOnly,
                LocationPreference.pref_lat.toDouble(),
                LocationPreference.pref_lang.toDouble()
            )
        )
    }

    inner class EndlessRecyclerViewCallback(manager: LinearLayoutManager?) : EndlessRecyclerViewScrollListener(manager) {
        /**
         * pageNo is raised before asking, so showFavourites treats the answer as a later page and
         * appends it.
         */
        override fun onLoadMore() {
            pageNo++
            presenter.ifViewAttached(
                FavouritesLoadAction(
                    presenter,
                    pageSize,
                    pageNo,
                    favouritesOnly,
                    LocationPreference.pref_lat.toDouble(),
                    LocationPreference.pref_lang.toDouble()
                )
            )
        }
    }
}
