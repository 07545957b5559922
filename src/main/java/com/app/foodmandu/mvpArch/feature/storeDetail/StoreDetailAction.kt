/*
 * Runs one of three store detail requests once the view is attached, chosen by type: store
 * categories for the classic screen, store categories for the revamped screen, or deleting a cart
 * item. Each branch casts the view and presenter to its screen's types and maps the presenter's
 * Single through a source step. It then delivers on the main thread and keeps the subscription in
 * the presenter's disposables. The first constructor takes the type from the caller. The second
 * always sets type 2, which falls to the delete branch.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import java.io.Serializable

// type 0: store categories (classic screen), 1: store categories (revamped screen), otherwise: cart item deletion
class StoreDetailAction : MvpBasePresenter.ViewAction<MvpView> {
    /**
     * Typed as the base presenter. Each branch casts it to its own presenter class, so a mismatch
     * throws when the action runs.
     */
    val presenter: BasePresenter<*>
    val obj: Int?
    val additionalData: Any?
    val additionalData2: Serializable?
    val additionalData3: Boolean
    /**
     * 0 and 1 pick the category branches. Any other value, including the 2 from the second
     * constructor, picks deletion.
     */
    val type: Int

    constructor(
        presenter: BasePresenter<*>,
        obj: Int?,
        additionalData: String?,
        additionalData2: ArrayList<Int>?,
        additionalData3: Boolean,
        type: Int
    ) {
        this.type = type
        this.presenter = presenter
        this.obj = obj
        this.additionalData = additionalData
        this.additionalData2 = additionalData2
        this.additionalData3 = additionalData3
    }

    constructor(
        additionalData3: Boolean,
        presenter: StoreDetailRevampPresenter,
        obj: Int?,
        additionalData: Int?,
        additionalData2: Int?
    ) {
        // Here additionalData and additionalData2 are both Int, which matches the Int? casts in
        // the delete branch.
        this.type = 2
        this.additionalData3 = additionalData3
        this.presenter = presenter
        this.obj = obj
        this.additionalData = additionalData
        this.additionalData2 = additionalData2
    }


    /**
     * The view must match the branch: StoreDetailView for type 0 and StoreDetailRevampView
     * otherwise. The casts throw on a mismatch.
     */
    override fun run(view: MvpView) {
        when (type) {


            0 -> {

                val sml = view as StoreDetailView
                val tmpPresenter = presenter as StoreDetailPresenter
                // Offline, this branch does nothing and the view gets no callback. The same holds
                // for type 1.
                if (sml.isConnected()) {

                    sml.hideLoading()
                    // additionalData2 is cast to a non-null list, so a null filter list throws
                    // here. Type 1 accepts null.
                    tmpPresenter.createSingle()
                        .flatMap(
                            RxFunctionAdapter(
                                StoreCategoryTokenFunction(
                                    tmpPresenter,
                                    obj,
                                    additionalData as String?,
                                    additionalData2 as ArrayList<Int>,
                                    additionalData3
                                ), 0
                            )
                        )
                        .observeOnMain()?.subscribe(
                            RxFunctionAdapter(StoreCategorySuccessFunction(sml), 1),
                            RxFunctionAdapter(StoreCategoryErrorFunction(sml), 2)
                        )?.let {

                            tmpPresenter.disposables?.add(it)
                        }
                }
            }

            1 -> {

                val sml = view as StoreDetailRevampView
                val tmpPresenter = presenter as StoreDetailRevampPresenter
                // Read once when the action runs, before the request; the success step picks the
                // default category from it.
                val loggedIn = Util.isLoggedIn()
                if (sml.isConnected()) {

                    sml.hideLoading()
                    tmpPresenter.createSingle()
                        .flatMap(
                            RxFunctionAdapter(
                                GetStoreCategorySource(
                                    tmpPresenter,
                                    obj,
                                    additionalData as String?,
                                    additionalData2 as ArrayList<Int>?,
                                    additionalData3
                                ), 3
                            )
                        )
                        .observeOnMain()?.subscribe(
                            RxFunctionAdapter(GetStoreCategorySuccess(sml, loggedIn), 4),
                            RxFunctionAdapter(GetStoreCategoryError(sml), 5)
                        )?.let {

                            tmpPresenter.disposables?.add(it)
                        }
                }
            }

            else -> {

                val sml = view as StoreDetailRevampView
                val tmpPresenter = presenter as StoreDetailRevampPresenter
                // additionalData3 decides whether the loading indicator is hidden first, and it is
                // also passed to the success step.
                if (additionalData3) {
                    sml.hideLoading()
                }
                // The source gets obj, the fixed method string "DELETE", null and additionalData.
                // The success step gets additionalData2 as an Int?.
                tmpPresenter.createSingle()
                    .flatMap(
                        RxFunctionAdapter(
                            DeleteCartItemSource(tmpPresenter, "DELETE", obj, null, additionalData as Int?), 6
                        )
                    )
                    .observeOnMain()?.subscribe(
                        RxFunctionAdapter(DeleteCartItemSuccess(additionalData3, sml, additionalData2 as Int?), 7),
                        // Failures are dropped; the view gets no delete callback.
                        RxFunctionAdapter(DeleteCartItemError, 8)
                    )?.let {

                        tmpPresenter.disposables?.add(it)
                    }


            }


        }
    }
}
