/*
 * Fetches the delivery schedule for a single product target id from the presenter's repository.
 * The result goes to a success callback bound to the given fragment, and errors go to the view.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import androidx.fragment.app.Fragment
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.Disposable

// delivery food schedule action
class DeliveryScheduleFoodAction(val presenter: OrderHistoryDetailPresenter, val productTargetId: Int, val fragment: Fragment) : MvpBasePresenter.ViewAction<OrderHistoryDetailView> {

    override fun run(view: OrderHistoryDetailView) {

        presenter.apply {

            var orderRepository = interactor.repository
            var disposable: Disposable?

            val groupProductId = productTargetId

            // Unlike the list-based schedule path in ReorderAndScheduleAction, success here is
            // bound to the fragment rather than to a food item, and loading is not hidden first.
            disposable = orderRepository.getDeliverySchedule(groupProductId)
                    .observeOnMain()
                    ?.subscribe(deliveryScheduleDbManagerFoodAdapterSuccess(fragment), deliveryScheduleDbManagerFoodAdapterError(view))

            disposable?.let {
                disposables?.add(it)
            }
        }
    }
}
