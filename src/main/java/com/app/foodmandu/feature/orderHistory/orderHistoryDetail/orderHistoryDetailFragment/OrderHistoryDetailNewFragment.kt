/*
 * Shows one order's detail and drives its follow-up actions through the presenter's runAction, and
 * the presenter answers through the OrderHistoryDetailView callbacks below. Loading runs
 * CartViewAction on the order id with 2 as its last argument. showOrderDetails then caches the
 * order, status, cancel, support and tip data in fields and sets each button's visibility from
 * them, and later callbacks read those fields. Reordering runs in steps. onReorderComplete runs
 * CartViewAction on the vendor id with 1. The presenter then answers either showCart, whose
 * confirmation runs the action again with 0, or onNoExistingCart, whose confirmation goes to
 * ReorderConfirmListener. showBadgeCount finishes by syncing the stored carts and opening the
 * vendor's cart.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentOrderHistoryDetailNewBinding
import com.app.foodmandu.feature.base.BaseMvpFragment
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.model.event.CartChangeEvent
import com.app.foodmandu.model.listener.OnDialogClickListener
import com.app.foodmandu.model.response.orderHistoryDetail.CancelOrder
import com.app.foodmandu.model.response.orderHistoryDetail.CancelTip
import com.app.foodmandu.model.response.orderHistoryDetail.CustomerSupport
import com.app.foodmandu.model.response.orderHistoryDetail.OrderStatusMain
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemAdapterNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartSubTotal.CartSubTotalAdapter
import com.app.foodmandu.mvpArch.feature.shared.adapter.orderHostoryStatus.OrderHistoryDetailStatusAdapter
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.gone
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.extensions.show
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.routes.Routes
import org.greenrobot.eventbus.EventBus

/**
 * One order's detail (argument "intent_order_id"): its items, bill and status, and what can still
 * be done about it: reorder, cancel a recurring order, call the rider or support, chat about it,
 * track the rider and bookmark it.
 */
class OrderHistoryDetailNewFragment : BaseMvpFragment<OrderHistoryDetailView, OrderHistoryDetailPresenter>(),
    OrderHistoryDetailView {

    /**
     * Created in onCreateView. Every later use goes through a safe call, so UI updates made
     * without a view are skipped.
     */
    var binding: FragmentOrderHistoryDetailNewBinding? = null
    var orderId: String? = null
    /**
     * These fields stay null until showOrderDetails first runs. Until then, tracking, the vendor
     * id of a reorder and the cancelled-state text have nothing to read.
     */
    var orderHistory: OrderHistory? = null
    var orderStatus: OrderStatusMain? = null
    var cancelOrder: CancelOrder? = null
    var customerSupport: CustomerSupport? = null
    var cancelTip: CancelTip? = null
    /**
     * Set from the order's own flag each time the detail loads, so a reload overwrites any local
     * toggle.
     */
    var isBookmarked = false

    /** Whether the item list is expanded; the item toggle listeners keep it. */
    var isCancelTipEnabled = true

    /** The number the call confirmation dials. */
    var callNumber: String? = null

    companion object {
        /** Asks before calling [number]; confirming dials it. */
        fun showCallConfirmation(fragment: OrderHistoryDetailNewFragment, number: String) {
            // The number is stored on the fragment before the dialog opens, because the confirm
            // listener is given only the fragment. A second call before confirming replaces the
            // number.
            fragment.callNumber = number
            DialogUtil.showConfirmDialog(
                fragment.context,
                fragment.getString(R.string.order_detail_call_title),
                number,
                fragment.getString(R.string.order_detail_no),
                fragment.getString(R.string.order_detail_call),
                CallConfirmListener(fragment)
            )
        }
    }

    override fun createPresenter(): OrderHistoryDetailPresenter = OrderHistoryDetailPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderHistoryDetailNewBinding.inflate(inflater, container, false)
        // The non-null assertion holds because the binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument the id stays null, and loadOrderDetails then sends an empty string.
        orderId = arguments?.getString("intent_order_id")
        binding?.let {
            it.ivBack.setOnClickListener { activity?.onBackPressed() }
            it.rvStatus.layoutManager = LinearLayoutManager(context)
            it.rvItems.layoutManager = LinearLayoutManager(context)
            it.rvBill.layoutManager = LinearLayoutManager(context)
            // The item list starts expanded: the hide icon shows and the show icon is gone,
            // matching the initial true of isCancelTipEnabled.
            it.imgHideItems.show()
            it.imgShowItems.gone()
            subscribeClick(it.imgShowItems, ExpandItemsClickListener(this))
            subscribeClick(it.imgHideItems, CollapseItemsClickListener(this))
            subscribeClick(it.layoutBookmark.root, BookmarkToggleClickListener(this))
            subscribeClick(it.btnReorder, VendorRequestClickListener(this))
            subscribeClick(it.btnCancel, CancelOrderClickListener(this))
            subscribeClick(it.btnCallRider, DeliveryBoyCallClickListener(this))
            subscribeClick(it.btnCallSupport, CustomerSupportCallListener(this))
            subscribeClick(it.btnChat, SyneVikChatClickListener(this))
            it.btnTrack.setOnClickListener { openTracking() }
        }
        // Runs on every view creation, so a recreated view fetches the order again.
        loadOrderDetails()
    }

    /** Loads the order's detail again. */
    fun loadOrderDetails() {
        Util.showProgressDialog(context, "")
        // The same action with the vendor id and 1 or 0 serves the reorder steps. Here it carries
        // the order id and 2.
        presenter.runAction(CartViewAction(presenter, orderId ?: "", 2))
    }

    override fun showOrderDetails(
        order: OrderHistory, items: ArrayList<*>, shoppingCartTotals: List<*>?, orderStatus: OrderStatusMain,
        cancelOrder: CancelOrder, customerSupport: CustomerSupport, cancelTip: CancelTip
    ) {
        orderHistory = order
        this.orderStatus = orderStatus
        this.cancelOrder = cancelOrder
        this.customerSupport = customerSupport
        this.cancelTip = cancelTip
        // The bookmark icon below is drawn from this value, not from any earlier local state.
        isBookmarked = order.isBookmarked
        @Suppress("UNCHECKED_CAST")
        val foods = items as ArrayList<Food>
        binding?.let {
            it.content.show()
            it.tvEmpty.gone()
            it.tvTitle.text = getString(R.string.order_detail_title, order.orderNumber)
            it.tvVendorName.text = order.vendorName
            it.tvOrderNumber.text = String.format("#%s", order.orderNumber)
            it.tvOrderDate.text = order.orderDateFormatted
            it.layoutBookmark.imgBookmark.setImageResource(if (isBookmarked) R.drawable.ic_bookmarked else R.drawable.ic_bookmark)
            // The empty-list listener and the trailing lambda do nothing, so removing lines in
            // this list triggers no reaction here.
            it.rvItems.adapter = CartItemAdapterNew(requireContext(), foods, order.vendorName ?: "", FoodEmptyListener {}, FoodItemClickListener(this)) {}
            @Suppress("UNCHECKED_CAST")
            val totals = ArrayList(shoppingCartTotals as List<ShoppingCartTotals?>? ?: emptyList())
            it.rvBill.adapter = CartSubTotalAdapter(context, totals, false, null, null) {}
            if (order.isShowReorder) it.btnReorder.show() else it.btnReorder.gone()
            // Cancel is offered only when at least one cancel option exists: a null list and an
            // empty list both hide it.
            if (cancelOrder.cancelOptions.isNullOrEmpty()) it.btnCancel.gone() else it.btnCancel.show()
            if (customerSupport.phone.isNullOrEmpty()) it.btnCallSupport.gone() else it.btnCallSupport.show()
            if (customerSupport.showChatOption) it.btnChat.show() else it.btnChat.gone()
            val rider = orderStatus.deliveryBoy
            // Both rider buttons need their flag to be exactly true, so a null rider or a null
            // flag hides them.
            if (rider?.callRiderAvailable == true) it.btnCallRider.show() else it.btnCallRider.gone()
            if (rider?.trackRiderAvailable == true) it.btnTrack.show() else it.btnTrack.gone()
        }
        // The items' delivery schedule icons are read from the stored schedules.
        presenter.runAction(ReorderAndScheduleAction(foods, presenter))
    }

    override fun showOrderStatus(orderStatus: OrderStatusMain?) {
        // The title wins, and status is the fallback. A null orderStatus clears the text.
        binding?.tvStatus?.text = orderStatus?.title ?: orderStatus?.status
        // Without a status list, the earlier adapter and visibility of the status list stay as
        // they were.
        val statusList = orderStatus?.statusList ?: return
        binding?.rvStatus?.adapter = OrderHistoryDetailStatusAdapter(context, statusList, orderStatus)
        binding?.rvStatus?.show()
    }

    override fun showCancelledState() {
        // The reason comes from the cached orderStatus, not from the callback's data. It falls
        // back from cancellation reason to title to status, and the text is null if
        // showOrderDetails has not run yet.
        binding?.tvStatus?.text = orderStatus?.cancellationReason ?: orderStatus?.title ?: orderStatus?.status
        binding?.rvStatus.gone()
        binding?.btnCancel.gone()
        binding?.btnTrack.gone()
        binding?.btnCallRider.gone()
    }

    override fun showEmptyState() {
        binding?.content.gone()
        binding?.tvEmpty.show()
    }

    override fun showProgress() {
        Util.showProgressDialog(context, "")
    }

    override fun hideProgressDialog() {
        Util.hideProgressDialog()
    }

    override fun showMessage(message: String?) {
        Util.showAlert(context, message)
    }

    /** The vendor takes orders now: the user's carts are synced to see whether one is open there. */
    override fun onReorderComplete() {
        Util.showProgressDialog(context, "")
        // With no order loaded, the vendor id sent is an empty string.
        presenter.runAction(CartViewAction(presenter, orderHistory?.vendorId ?: "", 1))
    }

    /** A cart of the vendor is open: confirming replaces it with the order's items. */
    override fun showCart(shoppingCart: ShoppingCart?) {
        DialogUtil.showConfirmDialog(
            context, getString(R.string.order_detail_reorder), getString(R.string.order_detail_replace_cart),
            getString(R.string.order_detail_no), getString(R.string.order_detail_yes),
            object : OnDialogClickListener<Void> {
                override fun onPosClicked() {
                    Util.showProgressDialog(context, "")
                    // Only confirming replaces the open cart; declining does nothing, and no
                    // progress dialog is shown.
                    presenter.runAction(CartViewAction(presenter, orderHistory?.vendorId ?: "", 0))
                }

                override fun onNegClicked() {}
            })
    }

    override fun onNoExistingCart() {
        DialogUtil.showConfirmDialog(
            context, getString(R.string.order_detail_reorder), getString(R.string.order_detail_reorder_question),
            getString(R.string.order_detail_no), getString(R.string.order_detail_yes), ReorderConfirmListener(this)
        )
    }

    /** Puts the order's items into a new cart of the vendor. */
    override fun reorder() {
        // A null or non-numeric id, for example "A12", returns here before any progress dialog or
        // request.
        val id = orderId?.toIntOrNull() ?: return
        Util.showProgressDialog(context, "")
        presenter.runAction(ReorderAndScheduleAction(presenter, ReOrderDataClass(id)))
    }

    /**
     * The reorder made the cart [count] on the server: the stored carts, whose items the basket
     * lists, are synced from it; then the carts changed, and the vendor's cart opens.
     */
    override fun showBadgeCount(count: Int?) {
        // The subscription goes into the presenter's disposables. Failures go to
        // syncShoppingCartError with this fragment, and then no event is posted and no cart opens.
        presenter.createSingle().flatMap(presenter.syncShoppingCartMapper()).observeOnMain()?.subscribe({
            // The event is posted before the cart opens, so subscribers see the change first.
            EventBus.getDefault().post(CartChangeEvent())
            Routes.openCart(context, orderHistory?.vendorId, null)
        }, presenter.syncShoppingCartError(this))?.let { presenter.disposables?.add(it) }
    }

    private fun openTracking() {
        // Without a rider in the cached status, the tap does nothing.
        val rider = orderStatus?.deliveryBoy ?: return
        startActivity(
            Intent(context, MapActivity::class.java)
                .putExtra("deliveryBoyID", rider.id.toIntOrNull() ?: 0)
                .putExtra("orderID", orderId)
                .putExtra("order_history", orderHistory)
        )
    }
}
