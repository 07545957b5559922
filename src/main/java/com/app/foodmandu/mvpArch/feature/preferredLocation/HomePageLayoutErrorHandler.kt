/*
 * RxJava error consumer that passes a failed home-layout request's localized message to the
 * listener's onError.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import io.reactivex.functions.Consumer

internal class HomePageLayoutErrorHandler(private val listener: HomeCategoriesListener) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        listener.onError(throwable.localizedMessage)
    }
}
