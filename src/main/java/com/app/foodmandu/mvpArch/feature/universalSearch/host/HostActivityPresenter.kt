/*
 * Presenter for HostActivityView that owns the interactors the view actions use: interactor, whose
 * repository is already set, and homeInteractor, which supplies store info and app info requests.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.feature.shared.repository.HostActivityRepository

class HostActivityPresenter(): BasePresenter<HostActivityView>(){

    val interactor: HostActivityInteractor = HostActivityInteractor().apply {
        repository = HostActivityRepository()
    }
    val homeInteractor = HomeInteractor()

}
