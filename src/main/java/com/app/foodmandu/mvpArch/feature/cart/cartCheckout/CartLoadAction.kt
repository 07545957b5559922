/*
 * Runs one of three cart-checkout requests against the attached view, chosen by index: home page
 * layout, voucher list, or adding a voucher. Each branch flat-maps presenter.createSingle()
 * through a request mapper and subscribes a ConsumerSingleObserver that sends the outcome to
 * either a success or an error handler. The observer is then registered in the presenter's
 * disposables so the presenter can cancel it.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.voucher.AddVoucherRequest
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap

/**
 * payload and extra are untyped and their meaning depends on index; each branch casts them, so a
 * mismatched pair fails with a cast exception when run is called, not at construction.
 */
class CartLoadAction(
    val presenter: CartCheckoutPresenter, 
    val payload: Any?, 
    val extra: Any?, 
    val index: Int) : MvpBasePresenter.ViewAction<CartCheckoutView> {

    override fun run(view: CartCheckoutView) {
        when (this.index) {
            // Index 0 loads the home page layout, with payload as FragmentActivity and extra as
            // the HomeCategoriesListener. No progress is shown, and errors go to the callback rather
            // than the view.
            0 -> {
                // These are non-null casts, so a null or differently typed payload or extra throws
                // here before any request starts.
                val activity = payload as FragmentActivity
                val callback = extra as HomeCategoriesHttpService.HomeCategoriesListener
                val create = presenter.createSingle()
                // SingleFlatMap calls the mapper with the value createSingle emits and subscribes
                // to the Single it returns; the handlers only see that second result.
                val single = SingleFlatMap(create, Function(HomePageLayoutRequest(presenter))).observeOnMain()
                // When observeOnMain yields null, nothing is subscribed and neither handler runs.
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(HomePageLayoutSuccess(
                            activity, 
                            callback)),
                        Consumer(HomePageLayoutError(callback)))
                    single.subscribe(observer)
                    // The safe call leaves the observer untracked when disposables is null, so the
                    // request then can't be cancelled through the presenter.
                    presenter.disposables?.add(observer)
                }
            }
            1 -> {
                // Progress is shown before the request starts; hiding it is left to the handlers.
                view.showProgress()
                val create = presenter.createSingle()
                // payload is cast nullably, so a null is passed on to the mapper; two nulls and a
                // fixed string fill the remaining arguments.
                val single = SingleFlatMap(create, Function(VoucherVaultTokenMapper(
                    presenter, 
                    payload as Int?, null, null, "ACTIVE"))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(VoucherVaultResponseHandler(
                            view, 
                            extra as String?)),
                        Consumer(VoucherVaultErrorHandler(view)))
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
            else -> {
                view.showProgress()
                val create = presenter.createSingle()
                val single = SingleFlatMap(create, Function(AddVoucherSourceFactory(
                    presenter, 
                    payload as AddVoucherRequest?))).observeOnMain()
                if (single != null) {
                    val observer = ConsumerSingleObserver(
                        Consumer(AddVoucherSuccessHandler(
                            view, 
                            extra as String?)),
                        Consumer(AddVoucherErrorHandler(view)))
                    single.subscribe(observer)
                    presenter.disposables?.add(observer)
                }
            }
        }
    }
}
