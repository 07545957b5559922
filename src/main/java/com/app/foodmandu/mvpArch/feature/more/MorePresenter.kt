package com.app.foodmandu.mvpArch.feature.more

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * Holds its interactors and the flag that limits the update dialog to one showing per presenter.
 */
class MorePresenter : BasePresenter<MoreView>() {

    val moreInteractor = MoreInteractor()
    val homeInteractor = HomeInteractor()

    /**
     * Set true once an update dialog has been shown and never reset here, so this presenter shows
     * it at most once.
     */
    var updateDialogShown = false

    /** Hands the stored chat credentials to the view. */
    fun loadSyneVikCredentials() = ifViewAttached(MoreLoadAction(this, 0))

    /** Hands the stored app info (social links) to the view. */
    fun loadAppInfo() = ifViewAttached(MoreLoadAction(this, 1))


}
