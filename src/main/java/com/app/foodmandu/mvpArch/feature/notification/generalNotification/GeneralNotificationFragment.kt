/*
 * Shows general notifications as a paged list. The fragment runs GetNotificationsAction through
 * its presenter, and each result arrives in onNotificationsLoaded, which merges it into one shared
 * notifications list that the adapter displays. The page counter is shared state: swipe-to-refresh
 * sets it to 1, the scroll callback increments it before each request, and showError overwrites
 * it.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentGeneralNotificationBinding
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.model.NotificationResponse
import com.app.foodmandu.model.UserNotificationDTO
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.notification.NotificationFragment
import com.app.foodmandu.mvpArch.feature.shared.adapter.NotificationAdapter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessRecyclerViewScrollListener
import com.app.foodmandu.util.progresswheel.LoadProgressWheel

class GeneralNotificationFragment : MasterFragmentNew<GeneralNotificationView, GeneralNotificationPresenter>(), GeneralNotificationView, SwipeRefreshLayout.OnRefreshListener {

    var binding: FragmentGeneralNotificationBinding? = null
    var layoutManager: LinearLayoutManager? = null
    var adapter: NotificationAdapter? = null
    /**
     * Built in onViewCreated and attached to the recycler view in updateList; its loading flag is
     * cleared whenever a page arrives.
     */
    var scrollListener: EndlessRecyclerViewCallback? = null
    var progressWheel: LoadProgressWheel? = null
    val notifications: ArrayList<UserNotificationDTO> = ArrayList()
    /**
     * Next page to request, starting at 1, with pageSize items per page.
     */
    var page = 1
    val pageSize = 20

    /** Empties the list before a tab reload. */
    fun resetList() {
        notifications.clear()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clears the list first, then requests page 1 with refresh set to true, so the result replaces
     * the contents rather than appending.
     */
    override fun onRefresh() {
        resetList()
        page = 1
        hideLoading()
        page = 1
        presenter?.let { it.runAction(GetNotificationsAction(it, 1, pageSize, true)) }
        progressWheel?.hide()
    }

    override fun navigateHome() {
        (activity as? MainActivity)?.updateNotificationBadge()
        Util.hideProgressDialog()
    }

    /**
     * Sets page to the given index, so the next scroll requests the page after it. Shows the
     * no-internet text when there is no network, otherwise the given error.
     */
    override fun showError(index: Int, error: String?) {
        page = index
        if (Util.isNetworkConnected(context)) {
            Util.showErrorMessage(context, error)
        } else {
            Util.showErrorMessage(context, getString(R.string.no_internet))
        }
        Util.hideProgressDialog()
    }

    override fun onNotificationsLoaded(res: NotificationResponse?, refresh: Boolean) {
        updateList(res?.notifications, refresh = refresh)
        presenter.runAction(GetVersionCodeAction(presenter, requireContext()))
        Util.hideProgressDialog()
    }

    /**
     * A null list adds nothing but still updates visibility, so an empty first page shows
     * contentLayout instead of the list.
     */
    fun updateList(notificationList: List<UserNotificationDTO>?, refresh: Boolean) {
         scrollListener?.loading = false
        // The first load creates the adapter over the shared notifications list; later loads
        // change that same list and notify the adapter.
        if (adapter == null) {
            notifications.clear()
            notificationList?.let { notifications.addAll(it) }
            adapter = NotificationAdapter(context, notifications, "General") { link ->
                (parentFragment as? NotificationFragment)?.handleInboxLink(context, link?.link, link?.link?.layoutName
                        ?: "", link?.messageTitle, link?.id)
            }
            binding?.recyclerView?.adapter = adapter
        } else {
            // A refresh replaces the items, and a load-more call appends them: 20 items from page
            // 1 plus 20 from page 2 gives 40.
            if (refresh)
                notifications.clear()
            notificationList?.let { notifications.addAll(it) }
            adapter?.notifyDataSetChanged()
        }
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentGeneralNotificationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    //initiate all views
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressWheel = LoadProgressWheel(binding?.swipeRefresh, context)
        binding?.swipeRefresh?.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter
        // Depends on the layoutManager assigned above; the listener is added to the recycler view
        // only later, in updateList.
        scrollListener = EndlessRecyclerViewCallback(layoutManager!!)
    }

    override fun createPresenter(): GeneralNotificationPresenter {
        return GeneralNotificationPresenter()
    }

    inner class EndlessRecyclerViewCallback constructor(layoutManager: LinearLayoutManager) : EndlessRecyclerViewScrollListener(layoutManager) {
        /**
         * Increments page before the request, so scrolling after page 1 asks for page 2 with
         * refresh set to false, which appends.
         */
        override fun onLoadMore() {
            hideLoading()
            page++
            presenter.runAction(GetNotificationsAction(presenter, page, pageSize, false))
        }
    }

}
