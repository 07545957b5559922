/*
 * Circle indicator whose show and hide are debounced through two runnables posted on the view.
 * show waits 500 ms before delayedShow runs. hide keeps the indicator up for at least 500 ms
 * counted from startTime. The posted flags record which runnable is pending, so each is posted
 * once, and onDetachedFromWindow drops both.
 */
package com.synevik.library.utils.views.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import loadingindicator.IndicatorVisibilityTask

/**
 * A loading indicator: a dot in [indicatorColor]. show() and hide() go through the delayed tasks,
 * so a short load never makes it flash.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * The explicit JVM name stops this setter from clashing with setIndicatorColor(Int).
     */
    @set:JvmName("assignIndicatorColor")
    var indicatorColor: Int = Color.GRAY
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    /** When the indicator became visible, or -1 while it is not shown. */
    var startTime: Long = -1L
    var isHidePosted: Boolean = false
    var isShowPosted: Boolean = false
    var isDismissed: Boolean = false
    var showBlocked: Boolean = false
    var hideBlocked: Boolean = false

    val delayedHide: Runnable = IndicatorVisibilityTask(this, 0)
    val delayedShow: Runnable = IndicatorVisibilityTask(this, 1)

    val showAnimation: Animation = AlphaAnimation(0f, 1f).apply { duration = 200L }
    val hideAnimation: Animation = AlphaAnimation(1f, 0f).apply { duration = 200L }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = indicatorColor }

    fun setIndicatorColor(color: Int) {
        indicatorColor = color
    }

    fun show() {
        startTime = -1L
        isDismissed = false
        removeCallbacks(delayedHide)
        isHidePosted = false
        // Repeated show calls while one is pending do not push the delay back.
        if (!isShowPosted) {
            postDelayed(delayedShow, MIN_DELAY)
            isShowPosted = true
        }
    }

    fun hide() {
        isDismissed = true
        removeCallbacks(delayedShow)
        isShowPosted = false
        val shownFor = System.currentTimeMillis() - startTime
        // If never shown (startTime -1) or shown long enough, it hides at once. If shown for 200
        // ms, delayedHide is posted for the remaining 300 ms.
        if (shownFor >= MIN_SHOW_TIME || startTime == -1L) {
            visibility = GONE
        } else if (!isHidePosted) {
            postDelayed(delayedHide, MIN_SHOW_TIME - shownFor)
            isHidePosted = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(delayedHide)
        removeCallbacks(delayedShow)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted size is 24 dp, cut down by resolveSize when the parent gives a smaller exact
        // or at-most size.
        val size = (24 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Uses half the shorter side, so a 24 by 40 view draws a centred circle of radius 12.
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }

    companion object {
        private const val MIN_SHOW_TIME = 500L
        private const val MIN_DELAY = 500L
    }
}
