package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * Request callbacks reach the repository through interactor.repository and share the presenter's
 * disposables.
 */
class UniversalSearchPresenter : BasePresenter<UniversalSearchView>() {
    val homeInteractor: HomeInteractor = HomeInteractor()
    val interactor: UniversalSearchInteractor = UniversalSearchInteractor()
}
