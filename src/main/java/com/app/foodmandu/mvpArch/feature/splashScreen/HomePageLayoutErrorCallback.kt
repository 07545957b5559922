/*
 * Reports a failed home page layout request to the home categories listener, passing only the
 * error's localized message.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener

internal class HomePageLayoutErrorCallback(private val listener: HomeCategoriesListener) :
    Function1<Throwable,Unit>
{

    override operator fun invoke(e: Throwable) {
        listener.onError(e.localizedMessage)
    }


}
