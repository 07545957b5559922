/*
 * Wraps the request and handler classes in RxJava Function and Consumer objects. Mapper factories
 * turn a token into a Single for loading details, deleting the existing cart, syncing the cart and
 * the two reorder steps. Success and error factories wrap the matching handlers, and also cover
 * cancelling a recurring order, chat setup and delivery schedule lookups. Except for the shared
 * delivery-schedule error consumer, each factory call builds a new handler instance.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Request classes reach repositories through interactor and pass this presenter's disposables
 * along. The functions below hand the request and handler classes to the Rx chains of the view
 * actions.
 */
class OrderHistoryDetailPresenter : BasePresenter<OrderHistoryDetailView>() {
    /**
     * All request classes read their repositories from this one instance.
     */
    val interactor = OrderHistoryDetailInteractor()

    /**
     * Each mapper captures this presenter, so the request can reach interactor and disposables
     * when it is invoked with a token.
     */
    fun orderHistoryDetailMapper(orderId: String) = Function(OrderHistoryDetailRequest(this, orderId))
    fun orderHistoryDetailSuccess(view: OrderHistoryDetailView) = Consumer(OrderHistoryDetailSuccess(view))
    fun orderHistoryDetailError(view: OrderHistoryDetailView) = Consumer(OrderHistoryDetailError(view))

    fun deleteExistingCartMapper(restaurantId: String) = Function(DeleteExistingCartRequest(this, restaurantId))
    fun deleteExistingCartSuccess(view: OrderHistoryDetailView) = Consumer(DeleteExistingCartSuccess(view))
    fun deleteExistingCartError(view: OrderHistoryDetailView) = Consumer(DeleteExistingCartError(view))

    fun syncShoppingCartMapper() = Function(SyncShoppingCartRequest(this))
    /**
     * vendorId picks the stored cart that the success handler looks for after the sync.
     */
    fun syncShoppingCartSuccess(presenter: OrderHistoryDetailPresenter, vendorId: String, view: OrderHistoryDetailView) =
        Consumer(SyncShoppingCartSuccess(presenter, vendorId, view))
    fun syncShoppingCartError(view: OrderHistoryDetailView) = Consumer(SyncShoppingCartError(view))

    fun proceedReorderMapper(vendorId: String) = Function(ProceedReorderRequest(vendorId, this))
    fun proceedReorderSuccess(view: OrderHistoryDetailView) = Consumer(ProceedReorderSuccess(view))
    fun proceedReorderError(view: OrderHistoryDetailView) = Consumer(ProceedReorderError(view))

    fun postReorderRequestMapper(reOrder: ReOrderDataClass) = Function(ReorderRequest(this, reOrder))
    fun postReorderRequestSuccess(view: OrderHistoryDetailView) = Consumer(ReorderSuccess(view))
    fun postReorderRequestError(view: OrderHistoryDetailView) = Consumer(ReorderError(view))

    fun deliveryScheduleDbManagerSuccess(food: Food) = Consumer(DeliveryScheduleIconUpdate(food))
    /**
     * A single shared Consumer, because its handler is an object with no state.
     */
    val deliveryScheduleDbManagerError = Consumer(DeliveryScheduleDbError)
    fun deliveryScheduleDbManagerFoodAdapterSuccess(fragment: Fragment) = Consumer(DeliveryScheduleSelected(fragment))
    fun deliveryScheduleDbManagerFoodAdapterError(view: OrderHistoryDetailView) = Consumer(DeliveryScheduleSelectError(view))

    /**
     * context must be non-null or this throws, and a null orderId becomes an empty string.
     */
    fun cancelRecurringOrderSuccess(context: Context?, presenter: OrderHistoryDetailPresenter, orderId: String?) =
        Consumer(CancelRecurringOrderSuccess(context!!, presenter, orderId ?: ""))
    fun cancelRecurringOrderError(view: OrderHistoryDetailView) = Consumer(CancelRecurringOrderError(view))

    /**
     * context is asserted non-null, while a null orderHistory opens chat without order data.
     */
    fun configureSyneVikChatNewSuccess(orderHistory: OrderHistory?, context: Context?) = Consumer(ConfigureSyneVikChat(orderHistory, context!!))
    fun configureSyneVikChatNewError(view: OrderHistoryDetailView) = Consumer(ConfigureSyneVikChatError(view))
}
