/*
 * Stacks a progress ring under an icon button, both filling the frame. setLoading shows or hides
 * the ring, and the icon is clickable only while loading and cancellable. applyThemeController
 * colours both from the author and privacy flags, so those setters must run first. The ring draws
 * a fixed quarter arc while indeterminate and otherwise a sweep proportional to progress.
 */
package com.synevik.library.utils.views.icon_progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * An icon with a progress ring around it; while loading the ring shows the upload or download
 * progress and the icon becomes a cancel button.
 */
class HcIconProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The ring: indeterminate until the first progress value arrives, progress from 0 to 1. */
    class ProgressRing(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2 * context.resources.displayMetrics.density
        }
        var isIndeterminate: Boolean = true
            set(value) {
                field = value
                invalidate()
            }
        var progress: Float = 0f
            set(value) {
                field = value
                invalidate()
            }

        fun setColor(color: Int) {
            paint.color = color
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            // Insetting by the full stroke width keeps the stroke, which is centred on the arc,
            // inside the view bounds.
            val inset = paint.strokeWidth
            val rect = RectF(inset, inset, width - inset, height - inset)
            // Progress 0.25 sweeps 90 degrees, clockwise from the top at -90.
            val sweep = if (isIndeterminate) 90f else 360f * progress
            canvas.drawArc(rect, -90f, sweep, false, paint)
        }
    }

    /**
     * container is this view itself.
     */
    class Binding(val container: FrameLayout, val button: AppCompatImageView, val progressBar: ProgressRing)

    val binding: Binding
    private var cancellable = true

    /**
     * The JVM name keeps this setter from clashing with the setImageResource(Int) method below.
     */
    @set:JvmName("assignImageResource")
    var imageResource: Int = 0
        set(value) {
            field = value
            binding.button.setImageResource(value)
        }

    init {
        val button = AppCompatImageView(context).apply { scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE }
        val ring = ProgressRing(context).apply { visibility = View.GONE }
        addView(ring, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the ring, so the icon draws on top of it.
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        binding = Binding(this, button, ring)
    }

    fun setImageResource(resId: Int) {
        imageResource = resId
    }

    /**
     * Takes effect on the next setLoading call, which is where clickability is recomputed.
     */
    fun setCancellable(cancellable: Boolean) {
        this.cancellable = cancellable
    }

    private var author = false
    private var isPrivate = false

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun setPrivate(isPrivate: Boolean) {
        this.isPrivate = isPrivate
    }

    /** The ring and the icon take the file text colour of the message they sit in. */
    fun applyThemeController(themeController: ThemeController) {
        // The flags are read at this moment; changing them later needs another call.
        val color = themeController.resolveFileTextColor(author, isPrivate)
        binding.progressBar.setColor(color)
        binding.button.setColorFilter(color)
    }

    fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.button.isClickable = loading && cancellable
        // Going back to indeterminate means the next load shows the quarter arc until a progress
        // value is set.
        if (!loading) binding.progressBar.isIndeterminate = true
    }
}
