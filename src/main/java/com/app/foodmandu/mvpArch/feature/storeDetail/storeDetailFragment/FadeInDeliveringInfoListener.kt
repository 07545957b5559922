package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.view.View
import android.view.animation.Animation

/**
 * Shows the delivering info again when its slide-down starts; the collapsing app bar left it
 * invisible.
 */
class FadeInDeliveringInfoListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
