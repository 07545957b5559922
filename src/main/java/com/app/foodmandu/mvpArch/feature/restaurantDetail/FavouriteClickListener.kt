/*
 * Toggles a restaurant's favourite status for a logged-in user: the local flag and heart icon
 * change at once, then a FavouriteUpdateAction carries the new state, vendor id and list position
 * to the presenter. Guests get a login confirmation dialog instead.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.content.Context
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.listener.OnClickedListener
import com.app.foodmandu.util.DialogUtil
import com.app.foodmandu.util.Util

internal class FavouriteClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickedListener {
    override fun onClicked(context: Context) {
        // With no network the click is dropped without a message, before the login check runs.
        if (!Util.isInternetAvailable(context)) {
            return
        }
        if (Util.isLoggedIn()) {
            val restaurant = activity.restaurant ?: return
            // The new state is the inverse of the current flag, e.g. false becomes true and the
            // filled heart icon is shown.
            val addFavourite = !restaurant.isFavouriteVendor
            activity.restaurant?.isFavouriteVendor = addFavourite
            activity.binding?.restaurantInfo?.imgFavourite?.setImageResource(
                if (addFavourite) R.drawable.ic_ellipese_heart_fill else R.drawable.ic_ellipse_heart
            )
            val presenter = activity.presenter
            val vendorId = activity.vendorId
            // A null or empty vendorId skips the request, and the flag and icon keep their new
            // value.
            if (!vendorId.isNullOrEmpty()) {
                presenter.ifViewAttached(FavouriteUpdateAction(addFavourite, presenter, vendorId, activity.position))
            }
        } else {
            // LoginPromptCallback gets the activity so it can act on the dialog's buttons.
            DialogUtil.showConfirmDialog(
                activity,
                activity.getString(R.string.login_required_title),
                activity.getString(R.string.login_required_message),
                activity.getString(R.string.cancel),
                activity.getString(R.string.login),
                LoginPromptCallback(activity)
            )
        }
    }
}
