package com.synevik.library.utils.views.fab_down

import com.synevik.library.utils.extensions.dpToPx

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.databinding.LayoutFabDownBinding
import com.synevik.library.utils.extensions.colorWithAlpha
import com.synevik.library.utils.theme_controller.ThemeController
import top.defaults.drawabletoolbox.DrawableBuilder

class FabDownView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs),
    ThemeController.Listener {

    val binding = LayoutFabDownBinding.inflate(LayoutInflater.from(this.context), this, true)

    private var animationState = DEFAULT_STATE
    private var number = 0

    /** The count the badge shows. */
    val unreadCount: Int get() = number

    var onHidden: (() -> Unit)? = null

    init {
        visibility = if (isInEditMode) View.VISIBLE else View.GONE

        if (isInEditMode) {
            setFabBackground(Color.BLUE, Color.WHITE)
            setIconColor(Color.WHITE)
            setNumber(100)
        }
    }

    private val targetTransactionY get() = if (translationY > 0) translationY else height.toFloat()

    fun show() {
        val visibility = visibility
        if (visibility == VISIBLE) return
        if (animationState == 1) return
        this.visibility = VISIBLE
        animationState = 1

        val onShowFinished = { isCanceled: Boolean ->
            animationState = Companion.DEFAULT_STATE
        }
        ObjectAnimator.ofFloat(this, "translationY", targetTransactionY, 0f).apply {
            duration = 175
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    onShowFinished(true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    onShowFinished(false)
                }
            })
            start()
        }
    }

    fun setFabBackground(@ColorInt fillColor: Int, @ColorInt accentColor: Int) {
        val background = DrawableBuilder()
            .oval()
            .solidColor(fillColor)
            .ripple(colorWithAlpha(.5f, accentColor))
            .rippleColorMask(fillColor)
            .stroke(context.dpToPx(2f))
            .build()
        binding.fabBtn.background = background
    }

    fun setIconColor(@ColorInt color: Int) {
        binding.fabBtn.setColorFilter(color)
    }

    fun setNumber(number: Int) {
        this.number = number
        binding.fabBatch.visibility = if (this.number > 0) VISIBLE else GONE
        binding.fabBatch.text = number.toString()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.fabBtn.setOnClickListener(l)
    }

    companion object {
        private const val DEFAULT_STATE = 0

        fun attachWithRecyclerView(fabDownView: FabDownView, recyclerView: RecyclerView) {
            fabDownView.onHidden = null
            val threshold = recyclerView.context.dpToPx(100f)
            val listener = ScrollValueListener(threshold.toFloat(),
                { isGone ->
                    if (isGone) {
                        fabDownView.show()
                    } else {
                        hide(fabDownView)
                    }
                })
            recyclerView.addOnScrollListener(listener)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reset the unread counter once the end of the list is reached
                    if (!recyclerView.canScrollVertically(1)) {
                        fabDownView.setNumber(0)
                    }
                }
            })
        }

        private fun hide(view: FabDownView) {
            val visibility = view.visibility
            if (visibility != VISIBLE) {
                return
            }
            if (view.animationState == -1) return
            view.animationState = -1

            // hide
            val onHiddenFinished = { isCanceled: Boolean ->
                view.visibility = GONE
                view.animationState = Companion.DEFAULT_STATE
                view.onHidden?.invoke()
            }
            ObjectAnimator.ofFloat(view, "translationY", 0f, view.height.toFloat()).apply {
                duration = 175
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        onHiddenFinished(true)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        onHiddenFinished(false)
                    }
                })
                start()
            }
        }
    }
}
