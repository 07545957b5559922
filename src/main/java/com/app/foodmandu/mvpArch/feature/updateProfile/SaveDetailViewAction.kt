/*
 * A Mosby view action that saves profile details. After the presenter's createSingle emits a
 * token, it runs a repository task with profile. It then reports the GeneralSuccessResponse or the
 * error message to the view on the main thread.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import com.app.foodmandu.model.UpdateProfile
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.internal.operators.single.SingleCreate

class SaveDetailViewAction(
    val presenter: UpdateProfilePresenter,
    val profile: UpdateProfile
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        // After this cast, view is used as UpdateProfileView. Any other view type throws
        // ClassCastException here.
        view as UpdateProfileView
        view.hideLoading()
        presenter.createSingle()
            .flatMap { token ->
                SingleCreate<GeneralSuccessResponse>(
                    RepositoryTaskSubscriber(presenter.interactor.repository, token, profile, presenter.disposables, 17)
                )
            }
            .observeOnMain()
            ?.subscribe({
                view.hideProgress()
                view.showSaveSuccess(it)
            }, {
                view.hideProgress()
                // The throwable's message may be null, which showInfo accepts.
                view.showInfo(it.message)
            })
            ?.let { presenter.disposables?.add(it) }
    }

}
