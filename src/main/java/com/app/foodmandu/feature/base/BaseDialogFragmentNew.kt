/*
 * Base for Mosby MVP dialog fragments that also implements BaseView. Its onCreate is final; it
 * builds the analytics helper, so subclasses cannot replace that step. The toast, progress,
 * connectivity and context calls go to Util helpers using the fragment's current context.
 * showMessage is the only one of these that subclasses can override, and by default it shows a
 * toast.
 */
package com.app.foodmandu.feature.base

import android.content.Context
import android.os.Bundle
import com.app.foodmandu.feature.analytics.FirebaseAnalyticsHelper
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.util.Util
import com.hannesdorfmann.mosby3.mvp.MvpDialogFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

abstract class BaseDialogFragmentNew<V : MvpView?, P : MvpPresenter<V>?> : MvpDialogFragment<V, P?>(), BaseView {
    var analyticsHelper: FirebaseAnalyticsHelper? = null
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsHelper = FirebaseAnalyticsHelper(this.context)
    }

    open fun showMessage(message: String?) {
        showToast(message)
    }

    final override fun showToast(message: String?) {
        Util.showToast(context, message)
    }

    /**
     * Unlike hideLoading, this dismisses the progress dialog without first checking that the
     * fragment has a context.
     */
    final override fun hideProgress() {
        Util.dismissProgressDialog()
    }

    override fun showLoading() {
        // The progress dialog is shown with an empty message.
        Util.showProgressDialog(context, "")
    }

    override fun isConnected(): Boolean = Util.isNetworkAvailable(context)

    override fun getActivityContext(): Context? = context

    final override fun hideLoading() {
        // Dismissal only runs while the fragment is attached to a context.
        if (context != null) {
            Util.dismissProgressDialog()
        }
    }
}
