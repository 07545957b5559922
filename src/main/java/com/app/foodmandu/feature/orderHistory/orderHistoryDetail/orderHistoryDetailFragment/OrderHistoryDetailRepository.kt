package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.feature.shared.repository.ActionCallOnSubscribe
import com.app.foodmandu.feature.shared.repository.OrderRepository
import com.app.foodmandu.model.CancelOrderRequest
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * The order detail's own sources: cancelling a recurring order on the server, and the delivery
 * schedules and chat credentials stored from app info.
 */
class OrderHistoryDetailRepository {

    private val orderRepository = OrderRepository()

    fun cancelSubscriptionOrder(request: CancelOrderRequest, disposables: CompositeDisposable?): Single<GeneralSuccessResponse> =
        SingleCreate(ActionCallOnSubscribe<GeneralSuccessResponse>(orderRepository, request, disposables, 3))

    /** The stored schedule of a delivery target; none stored is an error. */
    fun getDeliverySchedule(deliveryTargetId: Int): Single<DeliverySchedule> = Single.create { emitter ->
        val schedule = DeliveryScheduleDbManager().getScheduleByTargetId(deliveryTargetId)
        if (schedule != null) emitter.onSuccess(schedule)
        else InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
    }

    /** The stored chat credentials; none stored is an error. */
    fun getSyneVikData(): Single<HelpCrunchCredentials> = Single.create { emitter ->
        val credentials = SyneVikDbManager.getCredentials().firstOrNull()
        if (credentials != null) emitter.onSuccess(credentials)
        else InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
    }
}
