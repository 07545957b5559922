/*
 * Hands a home-layout response to HomeLayoutSaver on a new single-thread executor. HomeLayoutSaver
 * also receives a main-looper Handler, the presenter, the activity and the listener wrapped as a
 * HomeCategoryInsertionListener. The progress indicator is hidden as soon as the task has been
 * queued.
 */
package com.app.foodmandu.mvpArch.feature.account

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.homelayout.HomeLayoutSaver
import com.app.foodmandu.feature.http.HomeCategoriesHttpService
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import java.util.concurrent.Executors

internal class HomePageLayoutSuccessHandler constructor(
    private val presenter: AccountPresenter,
    private val activity: Activity,
    private val listener: HomeCategoriesHttpService.HomeCategoriesListener) : (HomePageLayoutResponse?) -> Unit {
    override fun invoke(result: HomePageLayoutResponse?) {
        val insertionListener = HomeCategoryInsertionListener(listener)
        // the layout is stored on a background thread; results are posted back through the main looper
        val executor = Executors.newSingleThreadExecutor()
        // A null result is passed on to HomeLayoutSaver unchanged.
        executor.execute(HomeLayoutSaver(Handler(Looper.getMainLooper()), result, presenter, activity, insertionListener, 4))
        // shutdown lets the queued task finish but accepts no new ones, so the thread ends once
        // saving is done.
        executor.shutdown()
        // This runs right after queuing, before the layout has finished saving.
        presenter.view.hideProgress()
    }

}
