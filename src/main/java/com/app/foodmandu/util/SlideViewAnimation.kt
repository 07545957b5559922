package com.app.foodmandu.util

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation

/**
 * Small show and hide animations for panels. A null view is ignored.
 */
object SlideViewAnimation {
    private const val DURATION = 300L

    /**
     * Grows the view from no height to its measured height, then leaves it wrapping its content.
     */
    @JvmStatic
    fun expand(view: View?) {
        view ?: return
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                else (targetHeight * interpolatedTime).toInt().coerceAtLeast(1)
                view.requestLayout()
            }

            override fun willChangeBounds() = true
        }
        animation.duration = DURATION
        view.startAnimation(animation)
    }

    /**
     * Shrinks the view to no height and hides it at the end.
     */
    @JvmStatic
    fun collapse(view: View?) {
        view ?: return
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds() = true
        }
        animation.duration = DURATION
        view.startAnimation(animation)
    }

    /**
     * Shows the view, sliding it up from below its place.
     */
    @JvmStatic
    fun slideUp(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        val animation = TranslateAnimation(0f, 0f, view.height.toFloat(), 0f)
        animation.duration = DURATION
        view.startAnimation(animation)
    }

    /**
     * Slides the view down out of its place and hides it.
     */
    @JvmStatic
    fun slideDown(view: View?) {
        view ?: return
        val animation = TranslateAnimation(0f, 0f, 0f, view.height.toFloat())
        animation.duration = DURATION
        view.startAnimation(animation)
        view.visibility = View.GONE
    }
}
