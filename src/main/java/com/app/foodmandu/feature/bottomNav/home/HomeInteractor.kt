package com.app.foodmandu.feature.bottomNav.home

import app.util.callbacks.MultiModeCallback
import com.app.foodmandu.feature.shared.repository.ActionCallOnSubscribe
import com.app.foodmandu.feature.shared.repository.HomeRepository
import com.app.foodmandu.model.request.LogAction
import com.app.foodmandu.mvpArch.feature.repository.ApiCallOnSubscribe
import com.app.foodmandu.mvpArch.feature.repository.AppInfoRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Builds the home-screen Singles. Each is lazy: SingleCreate runs its subscribe logic only when
 * something subscribes.
 */
class HomeInteractor {

    val homeRepository: HomeRepository = HomeRepository()
    val appInfoRepository: AppInfoRepository = AppInfoRepository()

    /**
     * A getter, so every read creates a new Single instead of sharing one.
     */
    val homeInfo: SingleCreate<*>
        get() = SingleCreate(MultiModeCallback(11))

    fun loadAppInfo(accessToken: String, disposable: CompositeDisposable): SingleCreate<*> {
        // The disposable is passed into the subscribe logic, not used here.
        return SingleCreate(ApiCallOnSubscribe(appInfoRepository, accessToken, disposable, 0x0))
    }

    fun logHomeAction(accessToken: String, action: LogAction): SingleCreate<*> {
        return SingleCreate(ActionCallOnSubscribe(homeRepository, accessToken, action, 0x2))
    }

}
