/*
 * Hands the home-layout response to a HomeLayoutSaver on a new single-thread executor, together
 * with a main-looper Handler and a callback wrapping the listener. shutdown lets that one task
 * finish but accepts no more. As a result, this method returns and hides progress before the
 * saving ends.
 */
package com.app.foodmandu.feature.bottomNav

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.homelayout.HomeLayoutSaver
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import java.util.concurrent.Executors

internal class HomeCategoriesResponseHandler(private val presenter: MainActivityPresenter,private val activity: Activity,private val listener: HomeCategoriesHttpService.HomeCategoriesListener) : Function1<HomePageLayoutResponse?,Unit>{

    override fun invoke(response: HomePageLayoutResponse?) {

        val insertionListener = MainActivityPresenterHomeLayoutCallback(listener)
        val executor = Executors.newSingleThreadExecutor()
        executor.execute( HomeLayoutSaver(
            Handler(Looper.getMainLooper()),
                response, presenter, activity, insertionListener, 1
        ))
        executor.shutdown()

        presenter.view!!.hideProgress()
    }
}
