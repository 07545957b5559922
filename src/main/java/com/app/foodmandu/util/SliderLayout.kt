/*
 * Hosts a ViewPager bound to sliderAdapter. addSlider and removeAllSliders change the adapter's
 * list and notify it, which also redraws any linked indicator. Auto-cycling is one runnable on the
 * main looper that reposts itself while the cycling flag is set. The indicator is only linked in
 * onAttachedToWindow, so a visibility set before that is kept and applied then.
 */
package com.app.foodmandu.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.app.foodmandu.util.libs.baseSliderView.Indicators.PagerIndicator
import com.app.foodmandu.util.libs.baseSliderView.SliderAdapter
import com.app.foodmandu.util.libs.baseSliderView.SliderTypes.BaseSliderView
import com.app.foodmandu.util.libs.baseSliderView.Transformers.BaseTransformer

/**
 * An image slider: a pager over sliderAdapter's pages that can move on by itself every duration
 * milliseconds. A PagerIndicator placed beside it in the same parent shows its dots.
 */
class SliderLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val sliderAdapter = SliderAdapter().apply { sliders = ArrayList() }
    private val pager = ViewPager(context)
    private val cycleHandler = Handler(Looper.getMainLooper())
    private var indicator: PagerIndicator? = null
    private var indicatorVisibility = PagerIndicator.IndicatorVisibility.Visible
    private var duration = 4000L
    private var cycling = false

    private val cycleTask = object : Runnable {
        override fun run() {
            val count = sliderAdapter.count
            // Checking the flag first means a run that is already queued when stopAutoCycle is
            // called neither moves the page nor reposts.
            if (cycling) {
                // Wraps to the first page. For example, with 3 pages and currentItem 2, (2 + 1) %
                // 3 = 0. With 0 or 1 page the task only reposts itself.
                if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, true)
                cycleHandler.postDelayed(this, duration)
            }
        }
    }

    init {
        // A unique id lets the pager's state be saved and restored along with the view hierarchy.
        pager.id = generateViewId()
        pager.adapter = sliderAdapter
        addView(pager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        sliderAdapter.registerDataSetObserver(object : android.database.DataSetObserver() {
            override fun onChanged() {
                indicator?.redraw()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only sibling views are searched, and the first PagerIndicator found is linked. Without a
        // parent ViewGroup, no indicator is linked.
        val parent = parent as? ViewGroup ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is PagerIndicator) {
                indicator = child
                child.setViewPager(pager)
                // Applies the visibility stored by setIndicatorVisibility, which may have been
                // called before attach.
                child.setIndicatorVisibility(indicatorVisibility)
                break
            }
        }
    }

    override fun onDetachedFromWindow() {
        cycleHandler.removeCallbacks(cycleTask)
        super.onDetachedFromWindow()
    }

    fun addSlider(slider: BaseSliderView) {
        slider.imageLoadListener = sliderAdapter
        sliderAdapter.sliders.add(slider)
        sliderAdapter.notifyDataSetChanged()
    }

    fun removeAllSliders() {
        sliderAdapter.sliders.clear()
        sliderAdapter.notifyDataSetChanged()
        pager.currentItem = 0
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun startAutoCycle() {
        cycling = true
        // Removing any pending run before posting keeps at most one run queued, so repeated starts
        // do not make the cycle faster.
        cycleHandler.removeCallbacks(cycleTask)
        cycleHandler.postDelayed(cycleTask, duration)
    }

    /**
     * Starts cycling after [delay] ms, then moves every [duration] ms. [autoRecover] (resuming after
     * the user swipes) has no effect: a swipe never stops the cycle here.
     */
    fun startAutoCycle(delay: Long, duration: Long, autoRecover: Boolean) {
        this.duration = duration
        cycling = true
        cycleHandler.removeCallbacks(cycleTask)
        // The first move comes after delay; after that, cycleTask reposts itself every duration.
        cycleHandler.postDelayed(cycleTask, delay)
    }

    fun stopAutoCycle() {
        cycling = false
        cycleHandler.removeCallbacks(cycleTask)
    }

    fun setIndicatorVisibility(visibility: PagerIndicator.IndicatorVisibility) {
        indicatorVisibility = visibility
        indicator?.setIndicatorVisibility(visibility)
    }

    fun setPagerTransformer(reverseDrawingOrder: Boolean, transformer: BaseTransformer?) {
        pager.setPageTransformer(reverseDrawingOrder, transformer)
    }
}
