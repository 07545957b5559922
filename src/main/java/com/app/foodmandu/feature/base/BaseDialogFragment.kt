/*
 * Base dialog fragment that logs screen views through FirebaseAnalyticsHelper; the helper is built
 * in onCreate.
 */
package com.app.foodmandu.feature.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper

open class BaseDialogFragment: DialogFragment() {
    var analyticsHelper: FirebaseAnalyticsHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsHelper = FirebaseAnalyticsHelper(this.context)
    }

    fun trackScreen(screenName: String) {
        // Builds the helper here when trackScreen runs before onCreate has set it, so the call
        // after it does not fail on null.
        if (analyticsHelper == null) {
            analyticsHelper = FirebaseAnalyticsHelper(this.context)
        }
        analyticsHelper!!.logScreenView(screenName)
    }
}
