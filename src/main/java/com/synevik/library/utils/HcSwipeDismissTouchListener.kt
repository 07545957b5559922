/*
 * Tracks one touch gesture on the container. ACTION_DOWN records the start point and a fresh
 * VelocityTracker. ACTION_MOVE decides whether the gesture is a horizontal swipe, then drags and
 * fades the container. ACTION_UP either animates the dismissal or snaps the container back. The
 * fields hold the state of the current gesture and are reset on ACTION_UP or ACTION_CANCEL.
 * Nothing counts as a swipe until ACTION_MOVE sets swiping, so taps and vertical scrolls are not
 * consumed.
 */
package com.synevik.library.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import com.synevik.library.R
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer
import com.synevik.library.utils.views.additional_chat_container.OfflineListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Lets the container be swiped sideways to dismiss it. After sliding out, its height collapses and
 * offlineListener is told it was dismissed.
 */
internal class HcSwipeDismissTouchListener constructor(private val container: AdditionalChatContainer, private val offlineListener: OfflineListener) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var swiping = false
    /**
     * Plus or minus touchSlop, subtracted from the drag so the container does not jump by the slop
     * distance when a swipe starts.
     */
    private var dismissOffset = 0
    /**
     * Last horizontal drag distance, re-applied to each incoming event while the container is
     * translated.
     */
    private var translationOffset = 0f

    private var viewWidth = 1 // 1 and not 0 to prevent dividing by zero

    /**
     * Recycled and replaced on every ACTION_DOWN, and nulled after ACTION_UP or ACTION_CANCEL; a
     * null tracker marks that no gesture is in progress.
     */
    private var velocityTracker: VelocityTracker? = VelocityTracker.obtain()
    private val touchSlop = ViewConfiguration.get(container.context).scaledTouchSlop
    /**
     * Sixteen times the system minimum, so only a fast fling can dismiss a container that was
     * dragged less than half its width.
     */
    private val minFlingVelocity = ViewConfiguration.get(container.context).scaledMinimumFlingVelocity *
            16
    private val maxFlingVelocity = ViewConfiguration.get(container.context).scaledMaximumFlingVelocity
    // animation duration resource
    private val animationTime = container.context.resources.getInteger(R.integer.hc_swipe_animation_time).toLong()

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // The container has been moved by translationOffset, so the same amount is added to the
        // event's local x.
        motionEvent.offsetLocation(translationOffset, 0f)

        // A value below 2 means the width has not been read yet; it is read lazily because the
        // container may not be measured at construction.
        if (viewWidth < 2) {
            viewWidth = container.width
        }

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // TODO: ensure this is a finger, and set a flag
                downX = motionEvent.rawX
                downY = motionEvent.rawY

                // velocity tracker
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(motionEvent)

                // Consuming ACTION_DOWN is what makes the later move and up events of the gesture
                // arrive here.
                return true
            }

            MotionEvent.ACTION_UP -> {
                // TODO: ensure this is a finger
                val deltaX = motionEvent.rawX - downX

                velocityTracker!!.let { velocity ->
                    velocity.addMovement(motionEvent)
                    velocity.computeCurrentVelocity(1000) // give us velocity in pix/sec
                    val velocityX = velocity.xVelocity
                    val velocityY = velocity.yVelocity
                    val absVelocityX = abs(velocityX)
                    val absVelocityY = abs(velocityY)
                    val dismiss: Boolean
                    val dismissRight: Boolean
                    // Distance rule: with viewWidth 1000, a drag of 600 dismisses to the right and
                    // a drag of -600 to the left, whatever the velocity.
                    if (abs(deltaX) > viewWidth / 2 && swiping) {
                        dismiss = true
                        dismissRight = deltaX > 0
                    }
                    else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity // within bounds
                            && absVelocityY < absVelocityX
                            && absVelocityY < absVelocityX // make sure it's a *horizontal* swipe, NOT a vertical or diagonal swipe
                            && swiping) {
                        // Fling rule: dismiss only if the fling points the same way as the drag.
                        // For example, deltaX 40 with velocityX -3000 gives false, so the
                        // container snaps back.
                        dismiss = velocityX < 0 == deltaX < 0
                        dismissRight = velocityX > 0
                    }
                    else {
                        dismiss = false
                        dismissRight = false
                    } // false if swiping is false

                    // Dismissal runs in two stages: slide out by the full width while fading, then
                    // shrink the height to 1 and notify offlineListener.
                    if (dismiss) {
                        // dismiss, animate it out
                        container.animate()
                                .translationX((if (dismissRight) viewWidth else -viewWidth).toFloat())
                                .alpha(0f)
                                .setDuration(animationTime)
                                .setListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        val lp = container.layoutParams
                                        val originalHeight = container.height

                                        // Each update writes the animated height into the layout
                                        // params, so the views below move up smoothly.
                                        val valueAnimator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationTime)
                                        valueAnimator.addListener(object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator?) {
                                                // After notifying, alpha, translation and height are
                                                // restored, so the container can be shown again at
                                                // its original size.
                                                offlineListener.onDismissed()
                                                container.alpha = 1f
                                                container.translationX = 0f

                                                lp.height = originalHeight
                                                container.layoutParams = lp
                                            }
                                        })

                                        valueAnimator.addUpdateListener { valueAnimator ->
                                            val animatorValue = valueAnimator.animatedValue as Int
                                            lp.height = animatorValue
                                            container.layoutParams = lp
                                        }

                                        valueAnimator.start()
                                    }
                                })
                    } // this else-if ensures that it will only 'snap-back' if there was some movement, as might not be the case if ACTION_DOWN event was intercepted
                    else if (swiping) {
                        // cancel, reset the view
                        container.animate()
                                .translationX(0f)
                                .alpha(1f)
                                .setDuration(animationTime)
                                .setListener(null)
                    }
                }

                // Resets the gesture state, whatever the outcome, so the next ACTION_DOWN starts
                // clean.
                velocityTracker?.recycle()
                velocityTracker = null
                translationOffset = 0f
                // TODO: ensure this is a finger
                downX = 0f
                downY = 0f
                swiping = false
            }
            MotionEvent.ACTION_CANCEL -> {
                // With no tracker, no gesture is active, so there is nothing to undo.
                if (velocityTracker == null) {
                    return false
                }

                // A cancelled gesture always animates back to its resting position and full
                // opacity.
                container.animate()
                        .translationX(0f)
                        .alpha(1f)
                        .setDuration(animationTime)
                        .setListener(null)
                velocityTracker?.recycle()
                velocityTracker = null
                translationOffset = 0f
                // TODO: ensure this is a finger
                downX = 0f
                downY = 0f
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    return false
                }
                velocityTracker?.addMovement(motionEvent)

                // TODO: ensure this is a finger
                val deltaX = motionEvent.rawX - downX
                val deltaY = motionEvent.rawY - downY

                // A swipe starts when horizontal movement exceeds touchSlop and vertical movement
                // is under half of it. For example, with slop 16, dx 30 and dy 10 start a swipe,
                // but dx 30 and dy 20 do not.
                if ((abs(deltaX) > touchSlop) && abs(deltaY) < abs(deltaX) / 2) {
                    swiping = true

                    dismissOffset = if (deltaX > 0) touchSlop
                    else -touchSlop

                    // Stops the parent, such as a scrolling list, from taking over the gesture.
                    container.parent.requestDisallowInterceptTouchEvent(true)

                    // Cancel the container's touch
                    val cancelEvent = MotionEvent.obtain(motionEvent)

                    // Sends a copy of the event as ACTION_CANCEL to the container, so its own
                    // press or click handling is dropped.
                    cancelEvent.action = ((MotionEvent.ACTION_CANCEL or (motionEvent.actionIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)).toInt())
                    container.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }

                if (swiping) {
                    translationOffset = deltaX
                    container.translationX = deltaX - dismissOffset
                    // Fades linearly to transparent at half the width. For example, with viewWidth
                    // 1000, a drag of 250 gives alpha 0.5, and 500 or more gives 0.
                    container.alpha = max(0f, min(1f, 1f - 2f * abs(deltaX) / viewWidth))

                    return true
                }
            }
        }
        // Up, cancel and non-swiping moves are not consumed, so other handlers still see them.
        return false
    }

    interface DismissCallbacks
}
