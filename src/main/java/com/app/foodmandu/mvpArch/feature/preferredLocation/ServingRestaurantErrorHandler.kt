/*
 * Error consumer for the serving-restaurant request: on any failure it only tells the view to hide
 * its progress indicator.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import io.reactivex.functions.Consumer

internal class ServingRestaurantErrorHandler(private val view: PreferredLocationView) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        val errorMessage = throwable?.message
        view.hideProgressOnError()
    }
}
