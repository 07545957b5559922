package com.synevik.library.utils.views.toolbar.avatar_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.synevik.library.R
import com.synevik.library.utils.extensions.dimensionPixels
import kotlin.math.min

/**
 * HCOnlineView
 *
 * This is a custom view which shows if it's assignee is online
 */
class HCOnlineView : View {

    private var defaultBorderColor = ContextCompat.getColor(context, R.color.hc_online_border)
    private var defaultOnlineColor = Color.parseColor("#5ad782")
    private var defaultBorderWidth = 0
    private var defaultOutlineWidth = 0
    var borderWidth = 0
    var outlineWidth = 0

    private var size = 0
    private var innerRadius = 0
    private var offsetX = 0
    private var offsetY = 0
    private var shouldShow = false

    var outlineColor = Color.parseColor("#ffffff")
    var borderColor = Color.parseColor("#ffffff")
    var onlineColor = Color.parseColor("#5ad782")

    private val outlinePaint = Paint()
    private val borderPaint = Paint()
    private val onlinePaint = Paint()

    constructor(context: Context) : super(context) {
        defaultBorderWidth = this.context.dimensionPixels(R.dimen.hc_online_border_width)
        defaultOutlineWidth = this.context.dimensionPixels(R.dimen.hc_online_outline_width)
        borderWidth = defaultBorderWidth
        outlineWidth = defaultOutlineWidth
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        defaultBorderWidth = this.context.dimensionPixels(R.dimen.hc_online_border_width)
        defaultOutlineWidth = this.context.dimensionPixels(R.dimen.hc_online_outline_width)
        borderWidth = defaultBorderWidth
        outlineWidth = defaultOutlineWidth
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        visibility = View.GONE

        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.HCOnlineView, 0, 0
            )
            try {
                borderColor = typedArray.getColor(0, defaultBorderColor)
                borderWidth = typedArray.getDimensionPixelSize(1, defaultBorderWidth)
                outlineWidth = typedArray.getDimensionPixelSize(2, defaultOutlineWidth)
            } finally {
                typedArray.recycle()
            }
        }

        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.FILL
        borderPaint.color = borderColor

        outlinePaint.isAntiAlias = true
        outlinePaint.style = Paint.Style.FILL
        outlinePaint.color = borderColor

        onlinePaint.isAntiAlias = true
        onlinePaint.style = Paint.Style.FILL
        onlinePaint.color = onlineColor
    }

    fun show() {
        shouldShow = true
        updateVisibility()
    }

    fun hide() {
        if (visibility == GONE) return
        animate().scaleY(0f).scaleX(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = GONE
            }
        }).start()
    }


    /**
     * Helper functions
     */

    fun updateVisibility() {
        when {
            shouldShow -> {
                if (visibility == VISIBLE && scaleX == 1f) return
                visibility = VISIBLE
                scaleX = 0f
                scaleY = 0f
                animate().scaleY(1f).scaleX(1f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = VISIBLE
                    }
                }).start()
            }
            else -> hide()
        }
    }


    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // just an init ->
        size = min(canvas.width, canvas.height)
        offsetX = (canvas.width - size) / 2
        offsetY = (canvas.height - size) / 2
        innerRadius = (size - (borderWidth * 2) - (outlineWidth * 2)) / 2
        val rect = Rect(0, 0, size, size)

        if ((size / 3) < borderWidth) borderWidth = size / 3
        if (size == 0) return

        // colors ->
        borderPaint.color = borderColor
        outlinePaint.color = outlineColor
        onlinePaint.color = onlineColor

        // canvas translation ->
        canvas.translate(offsetX.toFloat(), offsetY.toFloat())

        // drawing content ->
        val externalRadius = (innerRadius.toFloat() + borderWidth.toFloat() + outlineWidth.toFloat())
        val borderRadius = (innerRadius.toFloat() + borderWidth.toFloat())
        canvas.drawCircle(externalRadius, externalRadius, externalRadius, outlinePaint)
        canvas.drawCircle(externalRadius, externalRadius, borderRadius, borderPaint)
        canvas.drawCircle(externalRadius, externalRadius, innerRadius.toFloat(), onlinePaint)
    }


    /**
     * Save instance state
     */

    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        defaultBorderColor = savedState.defaultBorderColor
        defaultOnlineColor = savedState.defaultOnlineColor
        defaultBorderWidth = savedState.borderWidth
        defaultOutlineWidth = savedState.outlineWidth
        invalidate()
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            defaultBorderColor = this@HCOnlineView.defaultBorderColor
            defaultOnlineColor = this@HCOnlineView.defaultOnlineColor
            borderWidth = this@HCOnlineView.defaultBorderWidth
            outlineWidth = this@HCOnlineView.defaultOutlineWidth
        }
    }

    internal class SavedState : BaseSavedState {
        var defaultBorderColor = 0
        var defaultOnlineColor = 0
        var borderWidth = 0
        var outlineWidth = 0

        constructor(parcelable: Parcelable?) : super(parcelable)
        private constructor(`in`: Parcel) : super(`in`) {
            defaultBorderColor = `in`.readInt()
            defaultOnlineColor = `in`.readInt()
            borderWidth = `in`.readInt()
            outlineWidth = `in`.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(defaultBorderColor)
            out.writeInt(defaultOnlineColor)
            out.writeInt(borderWidth)
            out.writeInt(outlineWidth)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
