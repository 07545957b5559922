/*
 * Sends the message of a failed cart item change to the view's showErrorMessage.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeFavouriteFragment

import io.reactivex.functions.Consumer

class ChangeCartItemError(private val view: StoreMenuFavouriteView) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        view.showErrorMessage(t!!.message)
    }
}
