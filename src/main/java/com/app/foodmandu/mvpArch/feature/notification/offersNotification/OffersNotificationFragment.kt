/*
 * Shows offer notifications as a paged RecyclerView with swipe-to-refresh. Page requests go
 * through presenter actions, and each loaded page comes back through showNotifications, which
 * shows it and then requests app info; that result updates the main activity's notification badge.
 * The adapter is created when the first page arrives, and later pages only change the fragment's
 * own list and notify the adapter. An endless-scroll listener asks for the next page, and swiping
 * reloads from page 1.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentOfferNotificationBinding
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.app.foodmandu.util.progresswheel.LoadProgressWheel

class OffersNotificationFragment : MasterFragmentNew<OffersNotificationView, OffersNotificationPresenter>(),
    OffersNotificationView, SwipeRefreshLayout.OnRefreshListener {

    private var binding: FragmentOfferNotificationBinding? = null
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: NotificationAdapter? = null
    private var scrollListener: EndlessRecyclerViewCallback? = null
    private var progressWheel: LoadProgressWheel? = null
    /**
     * Handed to the adapter when it is built; later pages are cleared or appended here in place,
     * followed by notifyDataSetChanged.
     */
    private val notifications = arrayListOf<UserNotificationDTO?>()
    /**
     * 1-based page index: it goes up by one before each load-more request and is set back to 1 on
     * refresh.
     */
    var page = 1
    val pageSize = 20

    override fun createPresenter(): OffersNotificationPresenter {
        return OffersNotificationPresenter()
    }

    override fun showAppInfo() {
        (activity as? MainActivity)?.updateNotificationBadge()
        Util.hideLoading()
    }

    /**
     * After every page, app info is fetched as well; its result reaches showAppInfo.
     */
    override fun showNotifications(notifications: NotificationResponse?, isRefresh: Boolean) {
        displayNotifications(notifications?.notifications, isRefresh)
        presenter.runAction(
            LoadVersionCodeAction(
                presenter,
                requireContext()
            )
        )
        Util.hideLoading()
    }

    override fun showPageError(errorCode: Int, errorMessage: String?) {
        page = errorCode
        // With network available, the server message is shown; offline, a generic message is shown
        // instead.
        if (Util.isNetworkAvailable(context)) {
            Util.showMessage(context, errorMessage)
        } else Util.showMessage(context, getString(R.string.something_went_wrong))
        Util.hideLoading()
    }

    inner class EndlessRecyclerViewCallback(manager: LinearLayoutManager?) :
        EndlessRecyclerViewScrollListener(manager) {

        /**
         * The page is advanced before the request, so after page 1 the first scroll to the end
         * asks for page 2 with 20 items.
         */
        override fun onLoadMore() {
            showLoading()
            page += 1
            presenter.runAction(NotificationPageAction(presenter, page, pageSize, false))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOfferNotificationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressWheel = LoadProgressWheel(binding?.swipeRefresh, this@OffersNotificationFragment.context)
        binding?.swipeRefresh?.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = layoutManager
        // On a fresh view the adapter is still null here; displayNotifications attaches it when
        // the first page arrives.
        binding?.recyclerView?.adapter = adapter

        // Created here but only attached to the RecyclerView inside displayNotifications.
        scrollListener = EndlessRecyclerViewCallback(layoutManager)
    }

    fun displayNotifications(notifications: List<UserNotificationDTO?>?, isRefresh: Boolean) {
        // Clears the listener's in-progress flag so the next scroll to the end can request another
        // page.
        scrollListener?.loading = false

        // On the first delivery the list is refilled from scratch, so isRefresh does not matter on
        // this path.
        if (adapter == null) {
            this.notifications.clear()
            notifications?.let { this.notifications.addAll(it) }

            adapter = NotificationAdapter(context, this.notifications,"Offers") {
                // A missing link or layout name becomes an empty string, so the tap is still
                // forwarded to the parent; if the parent is not a NotificationFragment, the tap
                // does nothing.
                val layoutName: String? =  if (it?.link?.layoutName != null) it?.link?.layoutName else ""
                if (layoutName != null) {
                    (parentFragment as? NotificationFragment)?.handleInboxLink(context, it?.link, layoutName, it?.messageTitle, it?.id)
                }
            }
            binding?.recyclerView?.adapter = adapter

        } else {
            // A refresh replaces what is shown, while a load-more page is appended after the
            // existing items.
            if (isRefresh) this.notifications.clear()
            notifications?.let { this.notifications.addAll(it) }
            adapter?.notifyDataSetChanged()
        }
        // With zero items, the placeholder layout replaces the list.
        if (this.notifications.size == 0) {
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.recyclerView?.visibility = View.GONE
        } else {
            binding?.contentLayout?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE

        }
        scrollListener?.let {
            binding?.recyclerView?.addOnScrollListener(it)
        }
    }

    /** Empties the list before a tab reload. */
    fun resetList() {
        notifications.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clears the list at once so old items disappear, then requests page 1 with the refresh flag
     * so the response replaces the list instead of appending. The swipe spinner is hidden right
     * away because loading is shown through showLoading.
     */
    override fun onRefresh() {
        notifications.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        showLoading()
        page = 1
        presenter?.runAction(NotificationPageAction(presenter, page, pageSize, true))
        progressWheel?.hide()
    }
}
