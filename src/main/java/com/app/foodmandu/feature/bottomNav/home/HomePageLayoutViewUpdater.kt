/*
 * On a home layout response, runs a HomeLayoutSaver on a new single-thread executor, giving it a
 * main-looper Handler and a callback that wraps the listener. Progress is hidden right away,
 * without waiting for the background task to finish.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.homelayout.HomeLayoutSaver

internal class HomePageLayoutViewUpdater(
    private val presenter: HomePresenter,
    private val activity: Activity,
    private val view: HomeView,
    private val listener: HomeCategoriesListener
) : (HomePageLayoutResponse?) -> Unit {
    override fun invoke(response: HomePageLayoutResponse?) {
        val updateListener = HomePresenterHomeLayoutCallback(listener)
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        // A Handler on the main looper runs anything posted through it on the main thread.
        val handler = Handler(Looper.getMainLooper())
        executor.execute(
            HomeLayoutSaver(
                handler,
                response,
                presenter,
                activity,
                updateListener,
                2
            )
        )
        // shutdown lets the one submitted task finish, then lets the executor's thread end, so no
        // executor is left running after each response.
        executor.shutdown()
        view.hideProgress()
    }
}
