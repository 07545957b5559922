/*
 * Builds the home screen's data Singles over one HomeRepository and one AppInfoRepository, both
 * created with each interactor. Each method wraps a fresh on-subscribe object in SingleCreate, so
 * the work starts on subscription and repeats for every subscriber. No scheduler is set here.
 */
package com.app.foodmandu.feature.bottomNav.home

import app.util.callbacks.MultiModeCallback
import com.app.foodmandu.feature.shared.repository.ActionCallOnSubscribe
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.StoreConfig
import com.app.foodmandu.model.response.appInfo.AppInfoResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

class HomeInteractor {

    val homeRepository: HomeRepository = HomeRepository()
    val appInfoRepository: AppInfoRepository = AppInfoRepository()

    /**
     * The stored store configuration; every call creates a new Single instead of sharing one.
     */
    fun getStoreInfo(): Single<StoreConfig> = SingleCreate(MultiModeCallback(11)).cast(StoreConfig::class.java)

    /**
     * Hands the caller's CompositeDisposable, which may be null, to ApiCallOnSubscribe along with
     * the token and mode 0x0.
     */
    fun loadAppInfo(accessToken: String, disposable: CompositeDisposable?): Single<AppInfoResponse> {
        return SingleCreate(ApiCallOnSubscribe<AppInfoResponse>(appInfoRepository, accessToken, disposable, 0x0))
    }

    fun logHomeAction(accessToken: String, action: LogAction): Single<LogActionDto> {
        // Goes through the home repository rather than the app info repository, passing the action
        // and mode 0x2.
        return SingleCreate(ActionCallOnSubscribe<LogActionDto>(homeRepository, accessToken, action, 0x2))
    }

}
