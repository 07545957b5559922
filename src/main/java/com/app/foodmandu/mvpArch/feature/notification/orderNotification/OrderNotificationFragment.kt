/*
 * Shows a paged list of order notifications with pull-to-refresh and endless scrolling. Both
 * gestures ask the presenter to run NotificationsViewAction with the current page and pageSize.
 * Results come back through showNotifications, which renders the batch and then runs
 * VersionCodeViewAction, and onAppInfoSaved refreshes the activity's notification badge. The
 * notifications list, the adapter and the page counter are shared by all of these callbacks.
 * showError can reset the page counter.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentOrderNotificationBinding
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.app.foodmandu.util.progresswheel.LoadProgressWheel

class OrderNotificationFragment : MasterFragmentNew<OrderNotificationView, OrderNotificationPresenter>(), OrderNotificationView, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentOrderNotificationBinding
    private lateinit var layoutManager: LinearLayoutManager
    private var adapter: NotificationAdapter? = null
    private var scrollListener: EndlessRecyclerViewCallback? = null
    private var progressWheel: LoadProgressWheel? = null
    /**
     * This list is the adapter's backing list and is changed in place, so each change must be
     * followed by notifyDataSetChanged.
     */
    private val notifications = ArrayList<UserNotificationDTO>()
    /**
     * Page numbers start at 1. onLoadMore increments this value, onRefresh resets it to 1, and
     * showError overwrites it with the page it is given.
     */
    var page = 1
    val pageSize = 20

    override fun showNotifications(response: NotificationResponse?, loadMore: Boolean) {
        renderNotifications(response?.notifications, loadMore)
        // This runs after every batch, whether it is the first load, a refresh or the next page.
        presenter.runAction(VersionCodeViewAction(presenter, requireContext()))
        Util.hideLoader()
    }


    /**
     * It is an inner class so that onLoadMore can read and change the fragment's page and
     * presenter.
     */
    inner class EndlessRecyclerViewCallback(layoutManager: LinearLayoutManager) : EndlessRecyclerViewScrollListener(layoutManager) {
        override fun onLoadMore() {
            hideLoading()
            // For example, page goes from 1 to 2 and the next 20 items are requested with the flag
            // false, so they are appended.
            page++
            presenter.runAction(NotificationsViewAction(presenter, page, pageSize, false))
        }
    }

    /** Empties the list before a tab reload. */
    fun resetList() {
        notifications.clear()
        adapter?.notifyDataSetChanged()
    }

    override fun onRefresh() {
        resetList()
        this.page = 1
        hideLoading()
        this.page = 1
        // Passing true makes renderNotifications clear the list before adding the result, so a
        // refresh replaces the items.
        presenter?.runAction(NotificationsViewAction(presenter, this.page, pageSize, true))
        progressWheel?.show()
    }

    override fun onAppInfoSaved() {
        (activity as? MainActivity)?.updateNotificationBadge()
        Util.hideLoader()
    }

    fun renderNotifications(notifactionInbox: List<UserNotificationDTO>?, isLoadMore: Boolean) {
        // Clearing the loading flag lets the scroll listener ask for another page.
        scrollListener?.loading = false

        // On the first render the adapter is built over the shared list. Taps are forwarded to the
        // parent NotificationFragment, with "" used when the link has no layoutName.
        if (adapter == null) {
            notifications.clear()
            notifications.addAll(notifactionInbox ?: emptyList())
            adapter = NotificationAdapter(context, notifications, "Order") { userNotifDto ->
                val layoutName = userNotifDto?.link?.layoutName ?: ""
                (parentFragment as? NotificationFragment)?.handleInboxLink(context, userNotifDto?.link, layoutName, userNotifDto?.messageTitle, userNotifDto?.id)
            }
            binding.recyclerView.adapter = adapter
        } else {
            // When the flag is true (refresh) the contents are replaced. When it is false (scroll)
            // they are appended, so 20 items plus a batch of 20 makes 40.
            if (isLoadMore) {
                notifications.clear()
            }
            notifications.addAll(notifactionInbox ?: emptyList())
            adapter!!.notifyDataSetChanged()
        }
        // An empty result shows contentLayout in place of the list.
        if (notifications.size == 0) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        // The listener is only attached here, and this happens on every render.
        if (scrollListener != null) {
            binding.recyclerView.addOnScrollListener(scrollListener!!)
        }
    }

    override fun showError(page: Int, errMsg: String?) {
        this.page = page
        // A connected device shows the server message, and an offline device shows the
        // no-connection string.
        if (Util.isInternetConnected(context))
            Util.showToast(context, errMsg)
        else
            Util.showToast(context, getString(R.string.no_internet_connection))
        Util.hideLoader()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_order_notification, container, false)
        binding = FragmentOrderNotificationBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressWheel = LoadProgressWheel(binding.swipeRefresh, context)
        binding.swipeRefresh?.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(context)
        binding.recyclerView?.layoutManager = layoutManager
        binding.recyclerView?.adapter = adapter
        // The scroll listener is created here but not attached until the first
        // renderNotifications.
        scrollListener = EndlessRecyclerViewCallback(layoutManager)
    }

    override fun createPresenter() = OrderNotificationPresenter()
}
