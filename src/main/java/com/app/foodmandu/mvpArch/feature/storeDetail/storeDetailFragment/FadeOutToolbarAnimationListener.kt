/*
 * Hides the given toolbar view through hideView when the animation it listens to ends; the start
 * and repeat callbacks do nothing.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.view.View
import android.view.animation.Animation
import com.app.foodmandu.util.extensions.hideView

class FadeOutToolbarAnimationListener(private val toolbar: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        toolbar.hideView()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
