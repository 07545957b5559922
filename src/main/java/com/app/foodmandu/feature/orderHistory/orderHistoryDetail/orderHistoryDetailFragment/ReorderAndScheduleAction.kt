/*
 * Runs either per-food delivery schedule lookups or a reorder post, depending on a kind fixed by
 * the secondary constructor that built the action. The private primary constructor keeps kind and
 * the untyped data in step, so the casts in run match what was passed in.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.Food
import com.app.foodmandu.mvpArch.feature.reOrder.ReOrderDataClass
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.Disposable

// kind 0 loads the delivery schedule of each food, any other kind posts a reorder request
class ReorderAndScheduleAction private constructor(val kind: Int, val presenter: OrderHistoryDetailPresenter, val data: Any) : MvpBasePresenter.ViewAction<OrderHistoryDetailView> {
    override fun run(view: OrderHistoryDetailView) {
        when (kind) {
            0 -> presenter.apply {
                var disposable: Disposable? = null

                (data as List<Food>).forEach {
                    val orderHistoryFoodId = it.productDeliveryTargetId

                    disposable = interactor.repository.getDeliverySchedule(orderHistoryFoodId)
                            .observeOnMain()
                            ?.subscribe(deliveryScheduleDbManagerSuccess(it), deliveryScheduleDbManagerError)

                    disposable?.let {
                        disposables?.add(it)
                    }
                }
            }
            else -> presenter.apply {

                view.hideLoading()

                val cartDisposable = createSingle().flatMap(postReorderRequestMapper((data as ReOrderDataClass)))
                        .observeOnMain()
                        ?.subscribe(postReorderRequestSuccess(view), postReorderRequestError(view))
                cartDisposable?.let { disposables?.add(it) }

            }
        }
    }

    //  Delivery Schedule Food Action
    constructor(c1: List<Food>, presenter: OrderHistoryDetailPresenter) : this(0, presenter, c1)

    //  reorder request
    constructor(p1: OrderHistoryDetailPresenter, c1: ReOrderDataClass) : this(1, p1, c1)
}
