/*
 * Runs vendor timing and app version requests for the store detail screens, chosen by kind. Kind 0
 * fetches vendor timing for a menu code on the older view. Kind 1 loads app info for the older
 * view, and any other kind loads the version code for the revamped view. extra carries what the
 * chosen path needs: a String menu code for kind 0, or a Context for both version paths.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.content.Context
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

class VendorViewAction(
    val presenter: BasePresenter<*>,
    val extra: Any?,
    val kind: Int,
) : MvpBasePresenter.ViewAction<MvpView> {
    override fun run(view: MvpView) {
        when (kind) {
            0 -> {
                val storeDetailView = view as StoreDetailFragmentView
                val presenter = presenter as StoreDetailFragmentPresenter
                // Unlike the other connected requests in this package, vendor timing does not call
                // hideLoading before it starts.
                if (storeDetailView.isConnected()) {
                    val source = presenter.createSingle()
                    // The non-null cast throws when extra is null or not a String, before any
                    // chain is built.
                    val menuCode = extra as String
                    val mapper = StoreDetailFragmentPresenter.VendorTimingSource(presenter, menuCode)
                    val wrapper = CallbackWrapper(mapper, 8)

                    val flatMap = source.flatMap(wrapper)

                    val single = flatMap.observeOnMain()
                    if (single != null) {
                        val onSuccess = StoreDetailFragmentPresenter.VendorTimingSuccess(storeDetailView)
                        val callback = CallbackWrapper(onSuccess, 9)
                        val onError = StoreDetailFragmentPresenter.VendorTimingError(storeDetailView)
                        val errorCallback = CallbackWrapper(onError, 10)

                        val disposable = single.subscribe(callback, errorCallback)

                        presenter.disposables?.add(disposable)
                    }
                }
                return
            }

            // Kind 1 has no connectivity check and calls hideLoading unconditionally.
            1 -> {
                val storeDetailView = view as StoreDetailFragmentView
                val presenter = presenter as StoreDetailFragmentPresenter
                storeDetailView.hideLoading()

                val source = presenter.createSingle()
                // When disposables is null, the !! throws inside the mapper. RxJava delivers an
                // exception thrown by a flatMap mapper to the error consumer, which here is
                // VersionCodeError.
                val mapper = { token: String -> presenter.homeInteractor.loadAppInfo(token, presenter.disposables!!) }
                val wrapper = CallbackWrapper(mapper, 11)

                val flatMap = source.flatMap(wrapper)

                val single = flatMap.observeOnMain()
                if (single != null) {
                    // extra is cast to Context only after a non-null Single exists. A wrong extra
                    // therefore fails after the chain is built but before it is subscribed.
                    val context = extra as Context
                    val onSuccess = StoreDetailFragmentPresenter.VersionCodeSuccess(context, presenter)
                    val callback = CallbackWrapper(onSuccess, 12)
                    val onError = StoreDetailFragmentPresenter.VersionCodeError(storeDetailView)
                    val errorCallback = CallbackWrapper(onError, 13)

                    val disposable = single.subscribe(callback, errorCallback)

                    presenter.disposables?.add(disposable)
                }
                return
            }

            else -> {
                // Any kind other than 0 and 1 lands here and requires the revamped view and
                // presenter.
                val storeDetailView = view as StoreDetailRevampFragmentView
                val presenter = presenter as StoreDetailRevampFragmentPresenter
                storeDetailView.hideLoading()

                val source = presenter.createSingle()
                val mapper = VersionCodeSource(presenter)
                val wrapper = CallbackWrapper(mapper, 29)

                val flatMap = source.flatMap(wrapper)

                val single = flatMap.observeOnMain()
                if (single != null) {
                    val context = extra as Context
                    val onSuccess = VersionCodeSuccess(context, presenter)
                    // These callbacks use Function1Adapter, which subscribe accepts as its success
                    // and error consumers.
                    val callback = Function1Adapter(onSuccess, 0)
                    val onError = VersionCodeError(storeDetailView)
                    val errorCallback = Function1Adapter(onError, 1)

                    val disposable = single.subscribe(callback, errorCallback)

                    presenter.disposables?.add(disposable)
                }
                return
            }
        }
    }
}
