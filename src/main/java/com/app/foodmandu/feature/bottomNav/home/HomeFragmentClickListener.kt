/*
 * Dispatches home screen clicks by mode. Mode 0 fetches the shake pre-result, but only when the
 * network is available. Mode 1 opens HostActivity for a result, mode 2 opens the preferred
 * location with no argument, and any other mode reloads home info with refresh set.
 */
package com.app.foodmandu.feature.bottomNav.home

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity
import com.app.foodmandu.util.Util

class HomeFragmentClickListener(
        private val fragment: HomeFragment,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) = when (mode) {

        0x0 -> fetchShakePreResult(view)

        0x1 -> openHostActivity(view)

        0x2 -> openPreferredLocation(view)

        else -> reloadHomeInfo(view)
    }

    private fun fetchShakePreResult(view: View) {
        if (Util.isNetworkAvailable(fragment.context)) {
            val presenter = fragment.homePresenter
            // Mode 0 selects HomeShakeVersionAction's shake pre-result path.
            presenter.ifViewAttached(HomeShakeVersionAction(presenter, fragment.context, 0))
        }
    }

    private fun openHostActivity(view: View) {
        BaseMvpActivity.sessionExpired = true

        // overridePendingTransition follows startActivityForResult so that it applies to this
        // launch; the cast requires the fragment's context to be an Activity.
        Intent(fragment.context, HostActivity::class.java).also { fragment.startActivityForResult(it, 1002) }.also {

            (fragment.context as Activity).overridePendingTransition(2130772040, 2130772032)
        }
    }

    private fun openPreferredLocation(view: View) = fragment.openPreferredLocation(null)

    private fun reloadHomeInfo(view: View) = fragment.fetchHomeInfo(true)

}
