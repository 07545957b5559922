/*
 * Shows a title above a row of three or five face icons and lets the user pick one by touch,
 * reporting the choice through onSelectedChanged. Changing type rebuilds the row from the size
 * fields for that type, and setCheckedId(null) rebuilds the whole view. A RatingTouchListener on
 * the row hit-tests the finger against the icon frames and enlarges the frame underneath. On
 * release it stores a 1-based selectedIndex, reports it, keeps that icon enlarged and dims the
 * rest. The listener is replaced on attach and dropped on detach.
 */
package com.synevik.library.utils.views.rating_view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.synevik.library.R
import com.synevik.library.utils.extensions.childAtOrNull
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.removeFromParent
import com.synevik.library.utils.theme_controller.ThemeController

@SuppressLint("ViewConstructor")
internal class HCRatingBlock(
    context: Context,
    private val onSelectedChanged: (Int?) -> Unit
) : LinearLayout(context), ThemeController.Listener {

    companion object {

        /**
         * Marks the icon frames made by createIcon, so a touch on any other child of the row
         * selects nothing.
         */
        private const val CHILD_TAG = "child_tag"

        /**
         * Scales every ImageView directly inside the given frame to 1.15 when enabled, or back to
         * 1 otherwise. Any running animation is cancelled first so quick changes don't overlap. A
         * null or non-group view is ignored.
         */
        private fun scaleIcons(
            view: View?,
            isEnbale: Boolean
        ) {
            val parent: ViewGroup = view as? ViewGroup
                ?: return
            val scale = if (isEnbale) 1.15f else 1f
            parent.children.forEach { child ->
                if (child is ImageView) {
                    child.animate().cancel()
                    child.animate()
                        .scaleX(scale)
                        .scaleY(scale)
                        .setDuration(220L)
                        .start()
                }
            }
        }

        /**
         * Sets the chosen view to full opacity at once and fades every other child of parent to
         * half opacity over 220 ms; with a null view, all children fade.
         */
        private fun dimOthers(view: View?, parent: ViewGroup) {
            view?.alpha = 1f

            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                if (child == view) continue

                child.animate().cancel()
                child.animate()
                    .alpha(0.5f)
                    .setDuration(220L)
                    .start()
            }
        }
    }

    private var touchListener: RatingTouchListener? = null

    /**
     * Setting type rebuilds the row. A value of 3 gives 48 dp icons in 90 dp frames; any other
     * value gives 36 dp icons in 48 dp frames. Only 5 adds the two end icons, so 4 still yields
     * three small icons. The old row is found by containerId and removed before the new one is
     * appended.
     */
    var type: Int = 3
        set(value) {
            field = value

            iconSize = if (value == 3) 48 else 36
            iconContainerSize = if (value == 3) 90 else 48

            findViewById<View>(containerId)?.removeFromParent()
            buttonsContainer = createButtonsContainer().also {
                addView(it)
            }
        }

    var titleView: AppCompatTextView? = null
    private var buttonsContainer: LinearLayout? = null
    /**
     * 1-based position of the committed icon, or -1 when there is none; a release on child index 2
     * stores 3.
     */
    var selectedIndex: Int = -1
        private set

    var buttonsContainerPaddingHorizontal = 0

    var marginVertical = 0
    /**
     * View ID of the current button row, rewritten by each createButtonsContainer call.
     */
    private var containerId = -1

    var iconSize = 48
    var iconContainerSize = 90
    var titleMarginHorizontal = 8
    var titleContainerMarginVertical = 10

    init {
        setBackgroundColor(Color.TRANSPARENT)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        gravity = Gravity.CENTER
        minimumHeight = context.dpToPx(56)

        setupViews()
    }

    /**
     * Builds the row from the current type, sizes and padding, and gives it a fresh
     * RatingTouchListener that replaces whichever one touchListener held.
     */
    private fun createButtonsContainer(): LinearLayout {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            containerId = id

            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                val containerMargin = context.dpToPx(marginVertical)
                setMargins(0, containerMargin, 0, containerMargin)
            }

            gravity = Gravity.CENTER
            orientation = HORIZONTAL
            val horizontalPadding = context.dpToPx(buttonsContainerPaddingHorizontal)
            setPadding(horizontalPadding, 0, horizontalPadding, 0)

            if (type == 5) {
                addView(
                    createIcon(R.drawable.ic_hc_rating_view_awful)
                )
            }
            addView(
                createIcon(R.drawable.ic_hc_rating_view_bad)
            )
            addView(
                createIcon(R.drawable.ic_hc_rating_view_normal)
            )
            addView(
                createIcon(R.drawable.ic_hc_rating_view_good)
            )
            if (type == 5) {
                addView(
                    createIcon(R.drawable.ic_hc_rating_view_great)
                )
            }

            touchListener = RatingTouchListener()
            setOnTouchListener(touchListener)
        }
    }

    /**
     * Adds the title first and the row after it. Runs both at construction and when
     * setCheckedId(null) rebuilds everything after removeAllViews.
     */
    private fun setupViews() {
        titleView = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
                val titleMargin = context.dpToPx(titleContainerMarginVertical)
                setMargins(0, titleMargin, 0, titleMargin)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER
            typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
            isAllCaps = true
            setText(R.string.hc_rating_block_title)
        }

        buttonsContainer = createButtonsContainer()

        addView(titleView)
        addView(buttonsContainer)
    }

    /**
     * Touch hit-testing checks the bounds of the returned frame, not the image. With type 3 the
     * frame is 90 dp square with a centered 48 dp image and, by default, 8 dp margins on each
     * side.
     */
    private fun createIcon(@DrawableRes drawableRes: Int): FrameLayout {
        val imageViewSize = context.dpToPx(iconSize)
        val parentSize = context.dpToPx(iconContainerSize)
        val horizontalMargin = context.dpToPx(titleMarginHorizontal)

        return FrameLayout(context).apply {
            layoutParams = LayoutParams(parentSize, parentSize)
                .apply {
                    setMargins(
                        horizontalMargin,
                        0,
                        horizontalMargin,
                        0
                    )
                }
            addView(
                AppCompatImageView(context).apply {
                    this.layoutParams = FrameLayout.LayoutParams(imageViewSize, imageViewSize).apply {
                        gravity = Gravity.CENTER
                    }
                    this.setImageResource(drawableRes)
                }
            )
            tag = CHILD_TAG
        }
    }

    /**
     * Null rebuilds the title and row from scratch, which drops every scale and alpha change.
     * Otherwise value is used as the 1-based icon position (the child at value - 1), not the
     * number sent to onSelectedChanged, which is ten times larger unless type is 3.
     */
    fun setCheckedId(value: Int?) {
        if (value == null) {
            selectedIndex = -1
            removeAllViews()
            setupViews()
            return
        }

        selectedIndex = value

        val viewGroup = buttonsContainer
            ?: return

        val child = viewGroup.childAtOrNull(selectedIndex - 1)
            ?: return

        // The highlight runs only while a touch listener exists, so after detach the index is
        // stored with no visual change.
        touchListener?.run {
            viewGroup.children.forEach { other ->
                if (other != child) scaleIcons(other, false)
            }
            scaleIcons(child, true)

            dimOthers(child, viewGroup)
        }
    }

    /**
     * Creates a new listener on each attach because detach drops the old one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        touchListener = RatingTouchListener()
        buttonsContainer?.setOnTouchListener(touchListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        buttonsContainer?.setOnTouchListener(null)
        touchListener?.selectedView = null
        touchListener = null
    }

    /**
     * Tracks the frame under the finger in selectedView and commits it on release. Event
     * coordinates are relative to the row, the same space as the children's bounds.
     */
    private inner class RatingTouchListener : View.OnTouchListener {

        var selectedView: View? = null

        override fun onTouch(v: View, event: MotionEvent): Boolean {

            val container = v as? ViewGroup
                ?: return false

            val touchX = event.x
            val touchY = event.y

            fun isInSelectedZone(): Boolean {
                return selectedView?.run {
                    touchX <= right && left <= touchX && touchY <= bottom && top <= touchY
                } ?: false
            }

            // Finds the first child whose bounds contain the point. Over a gap between frames the
            // index is -1, getChildAt returns null and selectedView keeps its previous frame.
            fun selectAt(
                x: Float,
                y: Float
            ) {
                val index = container.children
                    .indexOfFirst { child ->
                        x <= child.right && child.left <= x && y <= child.bottom && child.top <= y
                    }
                // Shrinks the previously hovered frame unless it is the committed icon, which
                // stays enlarged.
                if (container.indexOfChild(selectedView) != selectedIndex - 1) {
                    scaleIcons(selectedView, false)
                }

                val child = container.getChildAt(index)
                if (child == null || child.tag != CHILD_TAG) {
                    return
                }

                selectedView = child
                scaleIcons(selectedView, true)
            }

            when (event.action) {
                // Shrinks the hovered icon unless it is the committed one, and forgets it when
                // nothing has been committed yet.
                MotionEvent.ACTION_CANCEL -> {
                    val selectedIndex = container.indexOfChild(selectedView)
                    if (selectedIndex >= 0 && selectedIndex != this@HCRatingBlock.selectedIndex - 1) {
                        scaleIcons(container.childAtOrNull(selectedIndex), false)
                    }

                    if (this@HCRatingBlock.selectedIndex - 1 < 0) {
                        selectedView = null
                    }
                    return false
                }

                // Returning true claims the gesture, so the row keeps receiving the MOVE and UP
                // events that follow.
                MotionEvent.ACTION_DOWN -> {
                    selectedView = null
                    selectAt(
                        x = touchX,
                        y = touchY
                    )
                    return true
                }

                // Hit-tests again only after the finger leaves the current frame.
                MotionEvent.ACTION_MOVE -> if (!isInSelectedZone()) {
                    selectAt(
                        x = touchX,
                        y = touchY
                    )
                    return true
                } else {
                    return false
                }

                // Commits the hovered frame. Child index 2 becomes selectedIndex 3 and reports 3
                // when type is 3, or 30 otherwise. The previously committed icon is shrunk and the
                // rest are dimmed. If no frame was hit during the gesture, selectedView is null
                // and nothing is committed.
                MotionEvent.ACTION_UP -> {

                    val selectedIndex = container.indexOfChild(selectedView)
                    if (selectedIndex >= 0) {

                        val oldIndex = this@HCRatingBlock.selectedIndex - 1
                        this@HCRatingBlock.selectedIndex = selectedIndex + 1

                        val value =
                            if (type == 3) {
                                this@HCRatingBlock.selectedIndex
                            } else {
                                this@HCRatingBlock.selectedIndex * 10
                            }
                        onSelectedChanged(value)

                        scaleIcons(selectedView, true)

                        if (oldIndex != selectedIndex) {
                            scaleIcons(container.childAtOrNull(oldIndex), false)
                        }

                        dimOthers(selectedView, container)

                        selectedView?.performClick()
                    }
                }
            }
            // UP and any action not handled above end here and return false.
            return false
        }
    }
}
