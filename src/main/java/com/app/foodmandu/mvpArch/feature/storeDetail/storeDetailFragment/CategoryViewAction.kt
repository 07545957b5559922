/*
 * Runs one of three store-detail requests against the given view: a category load for the older
 * store detail screen, a cart item delete for the revamped screen, or a category load for the
 * revamped screen. Each path asks the presenter for a starting Single and flatMaps it through a
 * source object. It then applies observeOnMain and subscribes success and error handlers that hold
 * the view, adding the Disposable to the presenter's collection. The fields are loosely typed
 * because the two constructors store different shapes: a String and a list for category loads, Int
 * values for the delete.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import java.io.Serializable

class CategoryViewAction : MvpBasePresenter.ViewAction<MvpView> {
    val kind: Int
    val presenter: BasePresenter<*>
    /**
     * run never branches on these values, except flag in kind 1; otherwise they are only copied
     * into the source and callback objects.
     */
    val position: Int?
    val extra: Any?
    val list: Serializable?
    val flag: Boolean

    /**
     * The caller picks kind. Kind 0, and any kind above 1, read extra as String? and list as
     * ArrayList<*>?, which are the types this constructor takes.
     */
    constructor(
        presenter: BasePresenter<*>,
        position: Int?,
        extra: String?,
        list: ArrayList<*>?,
        flag: Boolean,
        kind: Int,
    ) {
        this.kind = kind
        this.presenter = presenter
        this.position = position
        this.extra = extra
        this.list = list
        this.flag = flag
    }

    /**
     * Always sets kind 1. Here extra carries the Int handed to DeleteCartItemSource, and list
     * carries the Int handed to DeleteCartItemSuccess, even though the fields are typed Any? and
     * Serializable?.
     */
    constructor(
        flag: Boolean,
        presenter: StoreDetailRevampFragmentPresenter,
        position: Int?,
        extra: Int?,
        list: Int?,
    ) {
        this.kind = 1
        this.flag = flag
        this.presenter = presenter
        this.position = position
        this.extra = extra
        this.list = list
    }

    override fun run(view: MvpView) {
        // Kind 1 is the only path with no connectivity check, so the delete chain is subscribed
        // even when the view reports no connection.
        when (kind) {
            0 -> {
                val storeDetailView = view as StoreDetailFragmentView
                val presenter = presenter as StoreDetailFragmentPresenter
                // With no connection nothing is subscribed, and hideLoading is not called.
                if (storeDetailView.isConnected()) {
                    storeDetailView.hideLoading()

                    val source = presenter.createSingle()
                    val position = position
                    val list = list as ArrayList<*>?
                    val flag = flag
                    val extra = extra as String?
                    val mapper = StoreDetailFragmentPresenter.StoreCategorySource(presenter, position, extra, list, flag)
                    val wrapper = CallbackWrapper(mapper, 17)

                    // The mapper runs only after the Single from createSingle emits, and the
                    // Single it returns replaces that value downstream.
                    val flatMap = source.flatMap(wrapper)

                    val single = flatMap.observeOnMain()
                    // When observeOnMain gives null, no consumer is attached and no Disposable is
                    // recorded.
                    if (single != null) {
                        val onSuccess = StoreDetailFragmentPresenter.StoreCategorySuccess(storeDetailView)
                        val callback = CallbackWrapper(onSuccess, 18)
                        val onError = StoreDetailFragmentPresenter.StoreCategoryError(storeDetailView)
                        val errorCallback = CallbackWrapper(onError, 19)

                        val disposable = single.subscribe(callback, errorCallback)

                        // With a null disposables collection, this code keeps no reference to the
                        // Disposable.
                        presenter.disposables?.add(disposable)
                    }
                }
                return
            }

            1 -> {
                val storeDetailView = view as StoreDetailRevampFragmentView
                val presenter = presenter as StoreDetailRevampFragmentPresenter
                val flag = flag
                // flag both gates hideLoading here and is passed on to DeleteCartItemSuccess.
                if (flag) {
                    storeDetailView.hideLoading()
                }

                val source = presenter.createSingle()
                // extra is read as Int?; for an action built by the first constructor, this cast
                // passes only when extra is null.
                val extra = extra as Int?
                val position = position
                val mapper = DeleteCartItemSource(presenter, "DELETE", position, null, extra)
                val wrapper = CallbackWrapper(mapper, 26)

                val flatMap = source.flatMap(wrapper)

                val single = flatMap.observeOnMain()
                if (single != null) {
                    // list holds the Int from the second constructor, and it is read only after a
                    // non-null Single is available.
                    val list = list as Int?
                    val onSuccess = DeleteCartItemSuccess(storeDetailView, flag, list)
                    val callback = CallbackWrapper(onSuccess, 27)
                    val onError = DeleteCartItemError(storeDetailView)
                    val errorCallback = CallbackWrapper(onError, 28)

                    val disposable = single.subscribe(callback, errorCallback)

                    presenter.disposables?.add(disposable)
                }
                return
            }

            else -> {
                // Any kind other than 0 and 1, for example 2, lands here and requires a
                // StoreDetailRevampFragmentView and its presenter.
                val storeDetailView = view as StoreDetailRevampFragmentView
                val presenter = presenter as StoreDetailRevampFragmentPresenter
                // Read before the connectivity check and handed to the success callback
                val isFeatureEnabled = Util.isFeatureEnabled()
                if (storeDetailView.isConnected()) {
                    storeDetailView.hideLoading()

                    val source = presenter.createSingle()
                    val position = position
                    val list = list as ArrayList<*>?
                    val flag = flag
                    val extra = extra as String?
                    val mapper = StoreCategorySource(presenter, position, extra, list, flag)
                    // This path wraps the mapper in Function1Adapter instead of CallbackWrapper,
                    // and flatMap accepts it as the mapper function.
                    val wrapper = Function1Adapter(mapper, 20)

                    val flatMap = source.flatMap(wrapper)

                    val single = flatMap.observeOnMain()
                    if (single != null) {
                        val onSuccess = StoreCategorySuccess(storeDetailView, isFeatureEnabled)
                        val callback = CallbackWrapper(onSuccess, 22)
                        val onError = StoreCategoryError(storeDetailView)
                        val errorCallback = CallbackWrapper(onError, 23)

                        val disposable = single.subscribe(callback, errorCallback)

                        presenter.disposables?.add(disposable)
                    }
                }
                return
            }
        }
    }
}
