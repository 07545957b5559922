/*
 * Shows a paged list of the user's notifications, with swipe-to-refresh and endless scrolling. The
 * presenter runs GetNotificationsAction and hands the results to showNotifications, which merges
 * them into the shared notifications list and then runs AllNotificationVersionAction;
 * refreshVersionInfo then updates the activity's badge. A page error sets the page counter to the
 * number it is given. Tapping an item forwards its link to the parent NotificationFragment.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentAllNotificationBinding
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.app.foodmandu.util.progresswheel.LoadProgressWheel

class AllNotificationFragment : MasterFragmentNew<AllNotificationView,AllNotificationPresenter>(),
    AllNotificationView , SwipeRefreshLayout.OnRefreshListener{
    var adapter: NotificationAdapter? = null

    private var binding: FragmentAllNotificationBinding? =null
    private var progressWheel: LoadProgressWheel? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessRecyclerViewCallback? = null
    /**
     * Backing list passed to the adapter; every change here is followed by notifyDataSetChanged so
     * the RecyclerView redraws.
     */
    private val notifications: ArrayList<UserNotificationDTO> = arrayListOf()
    /**
     * Last requested page, starting at 1. onLoadMore increments it before requesting, so the first
     * scroll load asks for page 2.
     */
    var page: Int = 1
    val pageSize: Int = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
          binding = FragmentAllNotificationBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            progressWheel = LoadProgressWheel(binding?.swipeRefresh, context)
            binding?.swipeRefresh?.setOnRefreshListener(this)
           layoutManager = LinearLayoutManager(context)
          binding?.recyclerView?.layoutManager = layoutManager
          binding?.recyclerView?.adapter= adapter
           // The listener is only created here. It is attached in updateNotificationList, after
           // data has arrived.
           scrollListener = layoutManager?.let { EndlessRecyclerViewCallback(it) }
    }

    override fun createPresenter(): AllNotificationPresenter {
        return AllNotificationPresenter()
    }

    /**
     * A null response still goes through the update, so the list shows its empty state.
     */
    override fun showNotifications(response: NotificationResponse?, isRefresh: Boolean) {
        updateNotificationList(response?.notifications, isRefresh)
        this.presenter.runAction(AllNotificationVersionAction(this.presenter, requireContext()))

        Util.dismissProgress()
    }

    fun updateNotificationList(list: List<UserNotificationDTO>?, isRefresh: Boolean)  {

        // Clears the scroll listener's loading flag after each response.
        scrollListener?.let { it.loading = false }
        // The first response builds the adapter from a freshly cleared list, so isRefresh has no
        // effect on this path.
        if(adapter == null) {
            notifications.clear()
            list?.let { notifications.addAll(it) }

            adapter = NotificationAdapter(context, notifications,"All") { model ->
                    var route: String? = model?.link?.layoutName
                    // A missing layoutName becomes an empty string, so handleInboxLink always
                    // receives a non-null route.
                    if (route == null) {
                        route = ""
                    }

                    (parentFragment as? NotificationFragment)?.handleInboxLink(
                        context,
                        model?.link,
                        route,
                        model?.messageTitle,
                        model?.id
                    )
            }
            binding?.recyclerView?.adapter = adapter
        }else
        {
            // A refresh replaces the list. Otherwise the page is appended, for example 20 items
            // plus a next page of 20 gives 40.
            if (isRefresh) {
                notifications.clear()
            }
            if (list != null) {
                notifications.addAll(list)
            }
            adapter?.notifyDataSetChanged()
        }
        // With no items, contentLayout (the empty view) is shown in place of the list.
        if (notifications.size == 0) {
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
    override fun showPageError(pageNumber: Int, error: String?) {
        page = pageNumber

        // Online, the server's error text is shown. Offline, the generic connection message is
        // shown instead.
        if(Util.isNetworkAvailable(context))
            Util.showToast(context, error)

        else
            Util.showToast(context,getString(R.string.check_connection))
        Util.dismissProgress()
    }

    /** Empties the list before a tab reload. */
    fun resetList() {
        notifications.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clears the list and restarts from page 1 with isRefresh true, so the response replaces
     * rather than appends.
     */
    override fun onRefresh() {
            notifications.clear()
            adapter?.notifyDataSetChanged()
            this.page = 1
            this.hideLoading()
            this.page = 1
            presenter?.runAction(GetNotificationsAction(presenter, page, pageSize, true))
            progressWheel?.hide()

    }
    /**
     * Asks MainActivity, if hosted by one, to update its notification badge.
     */
    override fun refreshVersionInfo() {
        (activity as? MainActivity)?.updateNotificationBadge()
        Util.dismissProgress()
    }

    /**
     * Bound to the fragment, so it can read presenter and page and change them.
     */
    inner class EndlessRecyclerViewCallback : EndlessRecyclerViewScrollListener {
        constructor(manager: LinearLayoutManager) : super(manager)
        /**
         * Requests the next page with isRefresh false, so the items are appended to the list.
         */
        override fun onLoadMore() {
            hideLoading()
            page++
            presenter.runAction(
                GetNotificationsAction(presenter,
                    page,
                    pageSize,
                    false
                )
            )
        }
    }


}
