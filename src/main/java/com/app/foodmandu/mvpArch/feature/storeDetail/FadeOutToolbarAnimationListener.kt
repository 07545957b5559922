/*
 * The start and repeat callbacks do nothing, so only the end callback changes the view.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.view.View
import android.view.animation.Animation
import com.app.foodmandu.util.extensions.applyVisibility

/**
 * Applies the toolbar visibility when the fade-out animation finishes.
 */
class FadeOutToolbarAnimationListener(private val toolbar: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    /**
     * Runs once the animation has finished, so the visibility change comes after its last frame.
     */
    override fun onAnimationEnd(animation: Animation?) {
        toolbar.applyVisibility()
    }
}
