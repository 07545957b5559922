package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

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
        var url = ""
        // Read once before the request, so onGetStoreDetail gets the state from when the action
        // ran.
        val onlineCache = Util.isOnline()
        // When not connected, no request is made and the view gets no callback.
        if (sml.isConnected) {

            sml.hideLoading()
            tmpPresenter.createSingle().flatMap { token ->
                tmpPresenter.getStoreDetail(
                    token, filters, storeId, latitude, longitude, url
                )
            }.observeOnMain()?.subscribe({
                // firstLoad and id are passed back unchanged alongside the response.
                sml.onGetStoreDetail(
                    it, firstLoad, onlineCache, id
                )
            }, { error ->
                sml.onError(error)

            })?.let {
                tmpPresenter.disposables?.add(it)
            }
        }
    }
}
