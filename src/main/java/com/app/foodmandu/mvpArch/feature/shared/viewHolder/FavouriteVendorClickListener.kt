/*
 * Toggles a vendor's favourite state when a category-detail row's favourite icon is tapped. The
 * icon and the DTO flag change at once, before any server reply; removal runs through an Rx chain
 * on the holder's interactor repository, while adding sends an authenticated POST whose result
 * nothing here reads. For a logged-in user a FavouriteVendorEvent is then posted on the default
 * EventBus.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.app.foodmandu.R
import com.app.foodmandu.apiInterface.RequestParams
import com.app.foodmandu.feature.shared.repository.RestaurantCallOnSubscribe
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.event.FavouriteVendorEvent
import com.app.foodmandu.model.listener.EmptyListener
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.shared.adapter.categoryDetailAdapter.CategoryDetailAdapterNew
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.observeOnMain
import com.app.foodmandu.util.responseHandler.EmptyResponseHandler

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

class FavouriteVendorClickListener(
    private val context: Context,
    private val hb: HomeSubCategoryDTO?,
    private val holder: CategoryDetailViewHolder,
    private val disposable: CompositeDisposable,
    private val categoryAdapterNew: CategoryDetailAdapterNew,
    private val itemList: ArrayList<Any?>,
    private val emptyListener: EmptyListener
) : OnClickListener {
    override fun onClicked() {
        if (Util.isLoggedIn()) {
            if (Util.isLoggedIn()) {
                // Without a network connection nothing changes locally or remotely, yet the event
                // below is still posted.
                if (Util.isNetworkAvailable(context)) {
                    // isFavouriteInt is a nullable Boolean, so only an explicit true takes the
                    // removal path; false, null or a null DTO take the add path.
                    if (hb?.isFavouriteInt == true) {
                        holder.favouriteIcon.setImageResource(R.drawable.ic_favourite)
                        hb.isFavouriteInt = false

                        // The auth token is read inside the Single, so only when the chain is
                        // subscribed; success refreshes the whole adapter, failure shows the
                        // throwable's message, and the subscription joins the shared
                        // CompositeDisposable so disposing that container ends it.
                        Single.create<String> { emitter ->
                            emitter.onSuccess(Util.getAuthToken(context))
                        }.flatMap { authToken ->
                            Single.create(
                                RestaurantCallOnSubscribe<Any>(
                                    holder.interactor.restaurantRepository,
                                    authToken,
                                    hb.vendorId.toString(),
                                    "Remove",
                                    disposable,
                                    1
                                )
                            )
                        }.observeOnMain()?.subscribe(
                            { _: Any -> categoryAdapterNew.notifyDataSetChanged() }
                        ) { throwable ->
                            Util.showError(
                                context,
                                throwable.message
                            )
                        }?.let { disposable.add(it) }
                        // The filtering runs once, one second later on the main thread, whether or
                        // not the removal request has finished.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            CategoryDetailInteractor().filterFavoriteItems(
                                itemList,
                                holder,
                                emptyListener
                            )
                        }, 1000)
                    } else {
                        holder.favouriteIcon.setImageResource(R.drawable.info_tick)
                        hb?.isFavouriteInt = true
                        val request_VendorId = hb?.vendorId.toString()
                        // The body carries VendorId and action Add.
                        val params = RequestParams()
                        params.put("VendorId", request_VendorId)
                        params.put("action", "Add")
                        FoodManduRestClient.sendAuthenticatedPost(
                            "vendor/UpdateUserFavorite",
                            params,
                            EmptyResponseHandler().responseHandler
                        )
                    }
                }
            }
            // The event carries the state after the toggle, so a vendor that was a favourite is
            // reported with false, together with the holder's current adapter position.
            EventBus.getDefault().post(
                hb?.let {
                    FavouriteVendorEvent(
                        it.vendorId,
                        hb.isFavouriteInt == true,
                        holder.adapterPosition
                    )
                }
            )
        }
    }
}
