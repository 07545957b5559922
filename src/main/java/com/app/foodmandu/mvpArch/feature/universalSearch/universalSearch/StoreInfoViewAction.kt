/*
 * Serves two roles whose behavior depends on what target holds. As a presenter view action, target
 * must be a UniversalSearchPresenter: run subscribes to the store info request and routes the
 * result to StoreInfoLoaded. As a category click listener, target must be a
 * UniversalSearchActivity: onItemClicked opens VendorTypeCheckerActivity for the tapped vendor.
 * Calling the method that does not match target throws ClassCastException at the cast.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.content.Intent
import android.view.View
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.listener.CategoryDetailClickListener
import com.app.foodmandu.mvpArch.feature.vendorTypeChecker.VendorTypeCheckerActivity
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.internal.observers.ConsumerSingleObserver

class StoreInfoViewAction(val target: Any) : MvpBasePresenter.ViewAction<UniversalSearchView>,
    CategoryDetailClickListener {
    override fun run(view: UniversalSearchView) {
        val searchView = view;
        val presenter = target as UniversalSearchPresenter;
        val s = presenter.homeInteractor.getStoreInfo().observeOnMain();
        // If observeOnMain yields null, no request is subscribed and nothing happens.
        if (s != null) {
            // A successful result goes to StoreInfoLoaded. Any error only hides the loading
            // indicator.
            val observer = ConsumerSingleObserver<Any?>(
                Function1Adapter(StoreInfoLoaded(searchView), 8),
                Function1Adapter({ _: Any? -> searchView.hideLoading() }, 9)
            )
            s.subscribe(observer)
            // Adding the observer to disposables lets the presenter cancel the request later. If
            // disposables is null, the request still runs but is not tracked.
            presenter.disposables?.add(observer)
        }
    }

    override fun onItemClicked(view: View, adapterPosition: Int, position: Int) {
        val homeTabIndex = UniversalSearchActivity.homeTabIndex;
        val searchActivity = target as UniversalSearchActivity;
        if (Util.isActionAllowed(searchActivity)) {
            BaseMvpActivity.sessionExpired = true
            val intent = Intent(searchActivity, VendorTypeCheckerActivity::class.java)
            // getOrNull returns null for an out-of-range position instead of throwing. In that
            // case the vendorId extra becomes the string "null".
            val dto: HomeSubCategoryDTO? = searchActivity.vendorResults.getOrNull(adapterPosition)
            intent.putExtra("vendorId", dto?.vendorId.toString())
            intent.putExtra("position", adapterPosition)
            searchActivity.startActivity(intent)
            searchActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        } else Util.showActionBlocked(searchActivity)
    }

}
