/*
 * Turns any click into a back press on the hosting activity, and ignores clicks once the fragment
 * has no activity.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile

import android.view.View

class BackClickListener(val fragment: UpdateProfileFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // back
        if (fragment.activity != null)
            fragment.requireActivity().onBackPressed()
    }
}
