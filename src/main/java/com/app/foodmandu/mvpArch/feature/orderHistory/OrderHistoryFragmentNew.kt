/*
 * Shows the user's order history in a RecyclerView inside a NestedScrollView, with
 * pull-to-refresh, a feedback-only toggle, a restaurant and date filter, and endless paging. Each
 * reload first asks the presenter for PENDING orders, and a non-null PENDING reply only chains a
 * page-1 COMPLETED request. COMPLETED or CANCELLED replies are posted to the list through
 * OrderHistoryUpdateRunnable. The filter fields, page and orders are shared by reloadOrders, the
 * paging callback and the row callbacks.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentOrderHistoryFragmentNewBinding
import com.app.foodmandu.enums.OrderStatus
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.event.FeedbackSuccessEvent
import com.app.foodmandu.model.event.OrderDetailEvent
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.customView.EndlessNestedScrollViewScrollListener
import com.app.foodmandu.util.customView.HorizontalDividerItemDecoration
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.moreConstants.Constants
import app.message.handler.FragmentMessageCallback
import listeners.OpenFilterDialogFragmentClickCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OrderHistoryFragmentNew : BaseMvpFragment<OrderHistoryView, OrderHistoryPresenter>(),
    OrderHistoryView, SwipeRefreshLayout.OnRefreshListener {

    var binding: FragmentOrderHistoryFragmentNewBinding? = null

    //components
    var layoutManager: LinearLayoutManager? = null
    /**
     * Page of completed orders, starting at 1: reloads reset it to 1, onLoadMore raises it before
     * each request, and it is lowered again when a later page comes back empty.
     */
    var page: Int = 0
    var adapter: OrderHistoryAdapterNew? = null

    /**
     * Set only by the filter dialog result. When true, COMPLETED requests carry the restaurant's
     * id and reloadOrders notifies the adapter after clearing.
     */
    var restaurantFilter: Boolean = false
    var restaurant: Restaurant? = null
    var selectedPosition: Int = 0
    var scrollCallback: EndlessNestedScrollViewScrollCallback? = null
    var startDate: String? = null
    var endDate: String? = null
    var feedbackOnly: Boolean = false
    /**
     * Backing list that the row callbacks read by position; null entries are placeholder rows
     * appended by onLoadMore.
     */
    val orders: ArrayList<OrderHistory?> = ArrayList()
    var firstResume = true

    @Subscribe
    fun onEvent(event: OrderDetailEvent?) {
        // Reloads without a restaurant argument but keeps feedbackOnly, the dates and
        // restaurantFilter as they are.
        reloadOrders(null)
    }

    @Subscribe
    fun onEvent(event: FeedbackSuccessEvent?) {
        // Throws if the event or its reviewPosition is null, and the position must index orders;
        // the score is set locally to 1.0 instead of reloading.
        val position: Int = event?.reviewPosition!!
        val orderHistory: OrderHistory? = orders[position]
        orderHistory?.feedbackScore = 1.0
        adapter?.notifyItemChanged(position)
    }


    override fun showHistoryError(s: String?) {
        Util.showAlertDialog(context, s, FragmentMessageCallback(this, 3))
    }

    override fun showBookmarkSuccess(response: GeneralSuccessResponse?) {
        Util.showToast(context, response?.msgText)
    }

    /**
     * Clears every filter and the feedback toggle before reloading; onResume also calls this
     * whenever Constants.enabledByDefault is true.
     */
    override fun onRefresh() {
        feedbackOnly = false
        binding?.toolbar?.ivFeedbackFilter?.setImageResource(R.drawable.ic_start_white)
        binding?.rvOrderHistory?.visibility = View.VISIBLE
        restaurantFilter = false
        restaurant = null
        startDate = null
        endDate = null
        reloadOrders(null)
    }

    fun reloadOrders(restaurant: Restaurant?) {
        // Restarts at page 1 and empties the list. The restaurant argument only affects the
        // PENDING request; when it is null the id sent is the text "null", since toString on a
        // null receiver yields that.
        page = 1
        setLoadingVisible(true)
        orders.clear()
        if (restaurantFilter) {
            adapter?.notifyDataSetChanged()
        }

        presenter.loadOrderHistory(
            page,
            OrderStatus.PENDING,
            restaurant?.restaurantId.toString(),
            if (feedbackOnly) 1 else 0,
            startDate,
            endDate
        )
    }

    /**
     * Passing true hides both the list and the empty label, and passing false shows the list; no
     * separate progress view is touched.
     */
    fun setLoadingVisible(visible: Boolean) {
        binding?.tvEmpty?.visibility = View.GONE
        binding?.rvOrderHistory?.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    override fun showOrderHistory(response: List<OrderHistory>?, status: OrderStatus?) {
        binding?.swipeRefresh?.isRefreshing = false

        if (response != null) {
            // A PENDING reply only chains the page-1 COMPLETED request, so each reload costs two
            // calls. For example, onRefresh leads to PENDING, then to COMPLETED page 1 with a null
            // restaurant.
            if (status == OrderStatus.PENDING) {
                page = 1
                if (restaurantFilter) {
                    Util.showProgressDialog(context, "")
                    presenter.loadOrderHistory(
                        page,
                        OrderStatus.COMPLETED,
                        restaurant?.restaurantId.toString(),
                        if (feedbackOnly) 1 else 0,
                        startDate,
                        endDate
                    )
                } else {
                    Util.showProgressDialog(context, "")
                    presenter.loadOrderHistory(
                        page,
                        OrderStatus.COMPLETED,
                        null,
                        if (feedbackOnly) 1 else 0,
                        startDate,
                        endDate
                    )
                }
            } else if (status == OrderStatus.COMPLETED || status == OrderStatus.CANCELLED) {
                // Clears the scroll callback's loading flag once a page reply arrives.
                scrollCallback?.loading = false
                if (response.isEmpty()) {
                    // An empty later page rolls page back, so the next onLoadMore asks for the
                    // same number again: if page 3 comes back empty, page becomes 2 and the next
                    // scroll requests 3.
                    if (page > 1) {
                        page--
                    }
                }

                // Posting defers the list update to the RecyclerView's queue; the cast requires
                // the presenter to hand over an ArrayList.
                binding?.rvOrderHistory?.post(
                    OrderHistoryUpdateRunnable(
                        this,
                        response as ArrayList<OrderHistory?>?,
                        status!!
                    )
                )
            }
        } else {
            // A null PENDING reply does nothing beyond stopping the spinner, so no COMPLETED
            // request follows.
            if (status == OrderStatus.CANCELLED) {
                // cancelled orders without a list are handed on as they are
                scrollCallback?.loading = false
                binding?.rvOrderHistory?.post(
                    OrderHistoryUpdateRunnable(this, null, status!!)
                )
            } else if (status == OrderStatus.COMPLETED) {
                scrollCallback?.loading = false
                // A null COMPLETED reply is treated as an empty page: an empty list is posted and
                // page rolls back as above.
                binding?.rvOrderHistory?.post(
                    OrderHistoryUpdateRunnable(this, ArrayList(), status!!)
                )
                if (page > 1) {
                    page--
                }
            }
        }
    }

    //orderHistory onActivityResult
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 together with RESULT_OK applies a filter; any other result is
        // ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            restaurantFilter = true
            // The restaurant is null if the extra is missing. selectedPosition keeps its old value
            // only when there are no extras at all, because getInt returns 0 for a missing key.
            restaurant = data?.getSerializableExtra("restaurant_data") as Restaurant?
            selectedPosition = data?.extras?.getInt("selected_position") ?: selectedPosition
            startDate = data?.extras?.getString("start_date")
            endDate = data?.extras?.getString("end_date")
            // The chosen restaurant also narrows the PENDING request, and feedbackOnly stays as it
            // was.
            reloadOrders(restaurant)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentOrderHistoryFragmentNewBinding.inflate(layoutInflater,null,false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        logAnalyticsEvent("Order History")
        if (firstResume) {
            firstResume = false
        }
        // When the flag is true, every resume runs onRefresh and wipes the filters, so the first
        // display loads twice, since onViewCreated also reloads.
        if (Constants.enabledByDefault == true) {
            onRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)
        binding?.toolbar?.tvTitle?.text = getString(R.string.order_history)
        binding?.toolbar?.ivFilter?.visibility = View.VISIBLE
        binding?.toolbar?.ivFilter?.setOnClickListener(OpenFilterDialogFragmentClickCallback(this, 14))

        binding?.toolbar?.ivFeedbackFilter
            .subscribeClick(object : OnClickListener {
                // Flips feedbackOnly, which is sent to the presenter as 1 or 0, swaps the star
                // icon, and drops the restaurant and date filters before reloading.
                override fun onClicked() {
                    feedbackOnly = !feedbackOnly
                    binding?.toolbar?.ivFeedbackFilter?.setImageResource(if (feedbackOnly) R.drawable.ic_start_blue else R.drawable.ic_start_white)
                    binding?.rvOrderHistory?.visibility = View.VISIBLE
                    restaurantFilter = false
                    restaurant = null
                    startDate = null
                    endDate = null
                    reloadOrders(null)
                }
            })


        binding?.toolbar?.ivAction
            .subscribeClick(
                BackPressClickListener(this)
            )

        layoutManager = LinearLayoutManager(context)
        binding?.rvOrderHistory?.layoutManager = layoutManager
        binding?.rvOrderHistory?.addItemDecoration(
            HorizontalDividerItemDecoration()
                .also {
                    context?.let { context ->
                        it.divider = ContextCompat.getDrawable(context, R.drawable.divider_dotted)
                    }
                })
        // Nested scrolling is off because the NestedScrollView scrolls the list and its listener
        // drives paging.
        binding?.rvOrderHistory?.isNestedScrollingEnabled = false

        binding?.rvOrderHistory?.adapter = adapter


        scrollCallback =
            EndlessNestedScrollViewScrollCallback(layoutManager!!)


        binding?.swipeRefresh?.setOnRefreshListener(this)
        reloadOrders(null)

        binding?.nestedScrollView?.setOnScrollChangeListener(
            scrollCallback
        )

    }

    override fun createPresenter(): OrderHistoryPresenter {
        return OrderHistoryPresenter()
    }

    inner class EndlessNestedScrollViewScrollCallback(layoutManager: LinearLayoutManager) :
        EndlessNestedScrollViewScrollListener(layoutManager) {
        override fun onLoadMore() {
            // No further page is requested while the list is empty, for example right after a
            // reload clears it.
            if (orders.size > 0) {
                page++
                adapter?.let {
                    orders.add(null)
                    adapter?.notifyItemInserted(orders.size - 1)
                }

                // page was already raised, so this requests the next COMPLETED page; an empty
                // reply rolls it back in showOrderHistory.
                if (restaurantFilter) {
                    presenter.loadOrderHistory(
                        page,
                        OrderStatus.COMPLETED,
                        restaurant?.restaurantId.toString(),
                        if (feedbackOnly) 1 else 0,
                        startDate,
                        endDate
                    )
                } else {
                    presenter.loadOrderHistory(
                        page,
                        OrderStatus.COMPLETED,
                        null,
                        if (feedbackOnly) 1 else 0,
                        startDate,
                        endDate
                    )
                }
            }
        }
    }
}
