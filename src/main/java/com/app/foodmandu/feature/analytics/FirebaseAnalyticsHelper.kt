/*
 * Reports screen views to Firebase Analytics, getting the instance at construction or, if that was
 * skipped, on the first log.
 */
package com.app.foodmandu.feature.analytics

import android.app.Activity
import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsHelper (val context: Context?){
    private var analytics: FirebaseAnalytics?=null

    init {
        analytics = context?.let { FirebaseAnalytics.getInstance(it) }
    }
    public fun logScreenView(screenName: String) {
        if(context==null)return
        if(analytics==null){
            analytics = FirebaseAnalytics.getInstance(context)
        }
        // The context must be an Activity here; any other Context throws ClassCastException.
        analytics?.setCurrentScreen(context as Activity, screenName, null)
    }
}
