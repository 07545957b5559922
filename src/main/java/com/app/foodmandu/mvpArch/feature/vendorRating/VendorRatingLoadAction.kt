/*
 * Runs against the attached view. It shows a progress dialog, then flat-maps the presenter's
 * single into the repository task for the restaurant id. The result is delivered on the main
 * thread, where it is rendered, or its error message is toasted. Both paths hide the dialog, and
 * the subscription joins the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class VendorRatingLoadAction(
    private val activity: VendorRatingActivity,
    private val presenter: VendorRatingPresenter,
    private val restaurantId: String?
) : MvpBasePresenter.ViewAction<VendorRatingView> {
    override fun run(view: VendorRatingView) {
        Util.showProgressDialog(activity, "")
        presenter.createSingle()
            .flatMap {
                presenter.interactor.repository.getTask(
                    it, restaurantId,
                    presenter.disposables
                )
            }
            .observeOnMain()
            ?.subscribe(
                {
                    view.showVendorRating(it)
                    Util.hideProgressDialog()
                },
                {
                    view.showToast(it.message)
                    Util.hideProgressDialog()
                },
            )?.apply {
                presenter.disposables?.add(this)
            }
    }
}
