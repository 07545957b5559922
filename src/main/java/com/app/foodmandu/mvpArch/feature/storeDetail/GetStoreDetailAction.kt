/*
 * Loads a store's detail for a location and optional filters once the view is attached. The
 * request runs only when the view reports a connection. Offline, the action does nothing and no
 * callback reaches the view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import kotlin.jvm.internal.Ref

class GetStoreDetailAction(
    private val presenter: StoreDetailRevampPresenter,
    private val storeId: String?,
    private val latitude: Double,
    private val longitude: Double,
    private val filters: ArrayList<Int>?,
    private val firstLoad: Boolean,
    private val id: Int?
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        val sml = view as StoreDetailRevampView
        val tmpPresenter = presenter
        // Read once before the request and handed to the success step, which picks the default
        // category from it.
        val loggedIn = Util.isLoggedIn()
        if (sml.isConnected()) {

            sml.hideLoading()
            // A new Ref.ObjectRef holder is made for each run, so no value carries over between
            // runs. id is passed to the success step unchanged.
            tmpPresenter.createSingle().flatMap(
                RxFunctionAdapter(GetStoreDetailSource(Ref.ObjectRef(), tmpPresenter, storeId, latitude, longitude, filters), 0)
            ).observeOnMain()?.subscribe(
                RxFunctionAdapter(GetStoreDetailSuccess(sml, firstLoad, loggedIn, id), 1),
                RxFunctionAdapter(GetStoreDetailError(sml), 2)
            )?.let {
                tmpPresenter.disposables?.add(it)
            }
        }
    }
}
