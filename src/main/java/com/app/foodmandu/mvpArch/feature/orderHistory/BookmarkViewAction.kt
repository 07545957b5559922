/*
 * Adds or removes a bookmark on one order when run against the attached view. The value emitted by
 * the presenter's createSingle is passed, with the order id and an "Add" or "Remove" action, into
 * ApiMutationOnSubscribe. The result comes back on the main thread, and the subscription is kept
 * in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.orderHistory

import com.app.foodmandu.mvpArch.feature.repository.ApiMutationOnSubscribe
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.Single

class BookmarkViewAction(
    private val isAdd: Boolean,
    private val presenter: OrderHistoryPresenter,
    private val orderId: String?
) : MvpBasePresenter.ViewAction<OrderHistoryView> {
    override fun run(view: OrderHistoryView) {
        // The loading state is hidden before the request starts, and both the success and error
        // callbacks call hideProgress.
        view.hideLoading()
        // isAdd true gives "Add" and false gives "Remove"; this string is the action argument of
        // ApiMutationOnSubscribe.
        val action = if (isAdd) "Add" else "Remove"
        presenter.createSingle()
            .flatMap { token ->
                Single.create<GeneralSuccessResponse>(
                    ApiMutationOnSubscribe(
                        presenter.interactor.repository,
                        token,
                        orderId,
                        action,
                        presenter.disposables
                    )
                )
            }
            .observeOnMain()
            ?.subscribe({ response ->
                view.hideProgress()
                view.showBookmarkSuccess(response)
            }) { error ->
                view.hideProgress()
                view.showWarningMessage(error.message)
            }
            ?.let { presenter.disposables?.add(it) }
    }
}
