/*
 * Takes a home page layout response, which may be null, and saves it off the calling thread. Each
 * call makes a new single-thread executor and a Handler bound to the main looper. It then queues
 * one HomeLayoutSaver built from the handler, the response, the presenter, the activity and an
 * insertion listener that wraps the categories listener.
 */
package com.app.foodmandu.mvpArch.feature.splashScreen

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.app.foodmandu.feature.http.HomeCategoriesHttpService.HomeCategoriesListener
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import app.homelayout.HomeLayoutSaver

internal class HomePageLayoutReceiver(
    listener: HomeCategoriesListener,
    activity: Activity,
    presenter: SplashScreenPresenter
) :
    Function1<HomePageLayoutResponse?, Unit> {
    private val activity: Activity
    private val presenter: SplashScreenPresenter
    private val listener: HomeCategoriesListener
    override operator fun invoke(response: HomePageLayoutResponse?) {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        executor.execute(
            HomeLayoutSaver(
                handler,
                response,
                presenter,
                activity,
                HomeCategoryInsertionListener(listener),
                5
            )
        )
        // shutdown does not cancel the queued saver: it still runs to the end, and only later
        // tasks are refused, so each call's thread ends after its one job.
        executor.shutdown()
    }

    init {
        this.listener = listener
        this.activity = activity
        this.presenter = presenter
    }
}
