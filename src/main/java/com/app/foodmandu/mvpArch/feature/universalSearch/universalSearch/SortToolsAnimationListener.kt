/*
 * Keeps the activity's sort tools panel visible while it animates: it is shown when the animation
 * starts, and at the end it is also marked open through sortToolsOpen.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import android.view.View
import android.view.animation.Animation

class SortToolsAnimationListener(private val activity: UniversalSearchActivity) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        val v = activity.sortToolsPanel
        v?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
        activity.sortToolsOpen = true
        val v = activity.sortToolsPanel
        v?.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
