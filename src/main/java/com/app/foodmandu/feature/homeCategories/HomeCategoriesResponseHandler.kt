/*
 * Receives the home page layout response and saves it off the main thread. Each response gets a
 * new single-thread executor that runs a HomeLayoutSaver. The saver is given a main-looper
 * Handler, the response, the presenter, the activity and the listener wrapped as a DB-insertion
 * callback.
 */
package com.app.foodmandu.feature.homeCategories

import android.app.Activity
import android.os.Handler
import android.os.Looper

import app.homelayout.HomeLayoutSaver

import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

import io.reactivex.functions.Consumer

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class HomeCategoriesResponseHandler(
    private val presenter: CategoryListPresenter,
    private val activity: Activity,
    private val listener: HomeCategoriesHttpService.HomeCategoriesListener
    ) : Consumer<HomePageLayoutResponse> {

    override fun accept(response: HomePageLayoutResponse?) {
        val insertionListener = CategoryListPresenterHomeLayoutCallback(listener)
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        // A Handler on the main looper lets the saver post work back to the UI thread.
        val handler = Handler(Looper.getMainLooper())
        executor.execute(HomeLayoutSaver(handler, response, presenter, activity, insertionListener, 3))
        // shutdown still lets the queued saver run to completion, and then the thread ends instead
        // of idling.
        executor.shutdown()
    }
}
