package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.view.View
import android.view.animation.Animation
import com.app.foodmandu.util.extensions.hideView

/**
 * Only the end of the animation does any work; the start and repeat callbacks are empty.
 */
class FadeOutToolbarAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        // No view is held here, so hiding it always fails with a NullPointerException
        val toolbar: View? = null
        toolbar!!.hideView()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
