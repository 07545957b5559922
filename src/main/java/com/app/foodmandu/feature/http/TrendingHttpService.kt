package com.app.foodmandu.feature.http

import com.app.foodmandu.model.listener.TrendingDataListener
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.network.FoodManduRestClient

/** Fetches the trending searches of the search screen; the answer is cached and handed to the activity. */
object TrendingHttpService {
    @JvmStatic
    fun fetchTrending(activity: HostActivity, listener: TrendingDataListener) {
        FoodManduRestClient.sendAuthenticatedGet(activity, "search/Trending", TrendingResponseHandler(activity))
    }
}
