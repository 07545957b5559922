package com.app.foodmandu.feature.http

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.homelayout.HomeLayoutSaver
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.apiInterface.ErrorResponseBuilder
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse
import com.app.foodmandu.mvpArch.feature.splashScreen.HomeCategoryInsertionListener
import com.app.foodmandu.network.FoodManduRestClient
import com.google.gson.Gson
import java.util.concurrent.Executors

/**
 * The home layout request of the legacy client: the layout of the current delivery location is
 * downloaded and saved into the local tables (categories, layouts, their items and sliders), then
 * the listener hears how it went.
 */
class HomeCategoriesHttpService {

    interface HomeCategoriesListener {
        /** The layout was saved. */
        fun onSuccess()

        /** Saving the layout failed. */
        fun onFailure(message: String?)

        /** The download failed; "503" when the service is in maintenance. */
        fun onError(message: String?)
    }

    /** Marker of the objects that carry a HomeCategoriesListener to the saver. */
    interface HomeCategoryDBInsertionListener

    companion object {
        @JvmStatic
        fun fetchCategories(activity: Activity, listener: HomeCategoriesListener) {
            FoodManduRestClient.sendAuthenticatedGet(activity, "home/Layout", object : AsyncHttpResponseHandler {
                override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
                    val response = Gson().fromJson(String(responseBody ?: ByteArray(0)), HomePageLayoutResponse::class.java)
                    // The tables are written off the main thread; the saver reports back on it.
                    val executor = Executors.newSingleThreadExecutor()
                    executor.execute(
                        HomeLayoutSaver(Handler(Looper.getMainLooper()), response, null, activity,
                            HomeCategoryInsertionListener(listener), 5)
                    )
                    executor.shutdown()
                }

                override fun onFailure(statusCode: Int, responseBody: String?, error: Throwable?) {
                    listener.onError(ErrorResponseBuilder.buildErrorMessage(responseBody))
                }

                override fun onServiceUnavailable(message: String?) {
                    listener.onError("503")
                }

                override fun onFinish() {}
            })
        }
    }
}
