/*
 * Passes any error from the layout request to the listener's onError as its localized message,
 * which can be null.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.feature.http.HomeCategoriesHttpService

import io.reactivex.functions.Consumer

internal class HomeCategoryErrorHandler(private val listener: HomeCategoriesHttpService.HomeCategoriesListener) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        listener.onError(t.localizedMessage)
    }
}
