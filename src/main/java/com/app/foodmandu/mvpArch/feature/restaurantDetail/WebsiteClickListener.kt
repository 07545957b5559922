/*
 * Opens the restaurant's web link in the in-app web view when it is a valid URL. A missing link
 * shows a short message, and an invalid one shows an alert dialog.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.webkit.URLUtil
import app.listeners.SwitchHandlerCallback
import com.app.foodmandu.R
import com.app.foodmandu.enums.MenuType
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes

internal class WebsiteClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        if (activity.restaurant?.weblink.isNullOrEmpty()) {
            Util.showMessage(activity, activity.getString(R.string.link_missing))
        } else {
            if (URLUtil.isValidUrl(activity.restaurant?.weblink)) {
                Routes.openWebViewWithUrl(activity, MenuType.URL, activity.restaurant?.weblink, "")
            } else {
                Util.showAlertDialog(activity, activity.getString(R.string.invalid_url), SwitchHandlerCallback(3))
            }
        }
    }
}
