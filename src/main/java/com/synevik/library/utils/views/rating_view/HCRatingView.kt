/*
 * Builds a card that asks for a rating and shows a row of three or five face buttons, each an icon
 * above a caption, and reports the face the user lets go on through the action callback. One touch
 * listener sits on the row and tracks which button is under the finger, lifting its icon and
 * recoloring its caption while it is pressed. On release the listener turns the button's position
 * into a rating number and reports it once per view. Setting type swaps the row for a new one with
 * a different face count and icon size. The card's colors are read from the theme controller only
 * while the views are built.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.synevik.library.R
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.contrastTextColor
import com.synevik.library.utils.extensions.removeFromParent
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView

@SuppressLint("ViewConstructor")
internal class HCRatingView(
    context: Context
) : FrameLayout(context), ThemeController.Listener {

    /**
     * Read only through getBackgroundColorCard, so it has to be set before the views are built to
     * affect the card or caption colors.
     */
    var themeController: ThemeController? = null

    /**
     * 3 gives three faces with large icons. 5 adds the two outer faces, uses smaller icons and
     * reports ratings in tens.
     */
    var type = 3
        set(value) {
            field = value

            // The sizes are set before the row is rebuilt below, so the new buttons pick them up.
            iconSize = if (value == 3) 70 else 48
            iconContainerSize = if (value == 3) 80 else 56

            // Rebuild the buttons row for the new number of faces
            val buttonsContainer = findViewById<View>(buttonsContainerId)
            // The null checks skip the rebuild when no container with the stored id is found.
            if (buttonsContainer != null) {
                buttonsContainer.removeFromParent()
            }

            val mainContainer = findViewById<LinearLayout>(mainContainerId)
            if (mainContainer != null) {
                mainContainer.addView(createButtonsContainer())
            }
        }

    var debug = false
    /**
     * Set once a rating is reported and never cleared here, so later releases report nothing, even
     * after type changes.
     */
    private var actionSent = false

    /**
     * Receives the rating, for example 1 to 3 for three faces or 10 to 50 for five.
     */
    var action: ((Int) -> Unit)? = null

    /**
     * themeController is still null while properties and init run, so the card colors come from
     * the Color.WHITE fallback and this text color contrasts with it; assigning themeController
     * later does not recolor them.
     */
    private val defaultTextColor = contrastTextColor(getBackgroundColorCard())
    /**
     * Caption colors for the pressed face by position. They are used only when type is 3.
     */
    private val selectedColors = arrayOf(
        HcColorDelegate.RATING_COLOR_1,
        HcColorDelegate.RATING_COLOR_2,
        HcColorDelegate.RATING_COLOR_3
    )

    /**
     * Values in dp, converted to pixels with dpToPx when the views are created. Changing them
     * later does not resize views that already exist.
     */
    var iconSize = 70
    var iconContainerSize = 80

    var buttonsContainerPaddingHorizontal = 10
    var buttonsContainerPaddingVertical = 10
    var mainContainerPaddingHorizontal = 10
    var mainContainerPaddingVertical = 10
    var titleMarginHorizontal = 30
    var titleContainerMarginVertical = 10
    var marginHorizontal = 10
    var marginVertical = 10

    var cardRadius = 7

    /**
     * Declared above init, so its initializer runs before init calls createButtonsContainer. If it
     * were declared below init, it would reset the id that init just stored.
     */
    private var buttonsContainerId = View.NO_ID
    private var mainContainerId = View.NO_ID

    init {
        setBackgroundColor(Color.TRANSPARENT)

        // The outer view stays transparent, and the rounded card inside it, inset by the margins,
        // carries the visible background.
        val cardView = HcOptRoundCardView(context)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        lp.setMargins(
            context.dpToPx(marginHorizontal),
            context.dpToPx(marginVertical),
            context.dpToPx(marginHorizontal),
            context.dpToPx(marginVertical)
        )
        cardView.layoutParams = lp
        cardView.radius = context.dpToPx(cardRadius).toFloat()
        cardView.setRoundedCorners(true, true, true, true)
        cardView.setCardBackgroundColor(getBackgroundColorCard())

        val container = LinearLayout(context)
        container.id = View.generateViewId()
        // Stored so the type setter can find this column again and append a rebuilt row.
        mainContainerId = container.id
        container.orientation = LinearLayout.VERTICAL
        container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        val pbh = context.dpToPx(mainContainerPaddingHorizontal)
        val pbv = context.dpToPx(mainContainerPaddingVertical)
        container.setPadding(pbh, pbv, pbh, pbv)

        val ppbh = context.dpToPx(titleMarginHorizontal)
        val ppbv = context.dpToPx(titleContainerMarginVertical)

        val titleText = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(ppbh, ppbv, ppbh, ppbv)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            typeface = ResourcesCompat.getFont(context, R.font.open_sans_bold)
            setText(R.string.tap_to_rate)
            setTextColor(contrastTextColor(getBackgroundColorCard()))
        }

        container.addView(titleText)
        // The title comes first and the buttons row second, so a rebuilt row is also appended
        // below the title.
        container.addView(createButtonsContainer())

        cardView.addView(container)
        addView(cardView)
    }

    /**
     * Falls back to white whenever the controller or its color delegate is null.
     */
    private fun getBackgroundColorCard() =
        themeController?.colorDelegate?.getColor("chatArea.additionalMessagesBackgroundColor") ?: Color.WHITE

    /**
     * Attached to the buttons row, so touch coordinates are relative to the row and compare
     * directly with each button's left, top, right and bottom.
     */
    inner class RatingTouchListener : OnTouchListener {
        /**
         * The button currently highlighted, or null when no finger is down or the finger is over
         * no button.
         */
        private var pressedView: View? = null

        /**
         * Each button holds a FrameLayout with the icon as its first child, followed by a caption
         * TextView. The loop tells them apart by type.
         */
        fun highlightButton(v: View?, index: Int, active: Boolean) {
            // A null or non-ViewGroup view is ignored, which covers the case where nothing was
            // pressed.
            val vg = v as? ViewGroup ?: return

            if (active) {
                if (debug) {
                    vg.setBackgroundColor(Color.parseColor("#fffff000"))
                }

                vg.children.forEach {
                    if (it is TextView) {
                        it.typeface = ResourcesCompat.getFont(vg.context, R.font.open_sans_bold)
                        // The index picks the color: with three faces, pressing the middle button
                        // (index 1) uses RATING_COLOR_2.
                        if (type == 3) {
                            selectedColors.getOrNull(index)?.let(it::setTextColor)
                        }
                    }

                    // The icon's FrameLayout is taller than the icon, which sits at its bottom, so
                    // the icon can rise 15 px.
                    if (it is ViewGroup) {
                        if (it.childCount > 0) {
                            it.getChildAt(0).animate()
                                .translationY(-15f)
                                .setDuration(300)
                                .start()
                        }
                    }
                }
            } else {
                if (debug) {
                    vg.setBackgroundColor(Color.TRANSPARENT)
                }

                vg.children.forEach {
                    if (it is TextView) {
                        it.typeface = ResourcesCompat.getFont(vg.context, R.font.open_sans_medium)
                        it.setTextColor(defaultTextColor)
                    }

                    if (it is ViewGroup) {
                        if (it.childCount > 0) {
                            // The lift animation is cancelled first so the icon does not keep
                            // rising while it returns to its rest position.
                            it.getChildAt(0).apply {
                                this.animate().cancel()
                                this.animate()
                                    .translationY(0f)
                                    .setDuration(300)
                                    .start()
                            }
                        }
                    }
                }
            }
        }

        /**
         * The row is the only view this listener is attached to in this code, so v is the row.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val vg = v as? ViewGroup ?: return false

            val x = event.x
            val y = event.y

            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {

                    // Tests whether the finger is still inside the button already highlighted.
                    // Edges count as inside.
                    val isCaptured = if (pressedView != null) {
                        x >= pressedView!!.left
                                && x <= pressedView!!.right
                                && y >= pressedView!!.top
                                && y <= pressedView!!.bottom
                    } else
                        false

                    // While the finger stays on the same button, moves return early without
                    // redoing the highlight.
                    if (pressedView != null && isCaptured) return false

                    // Stays -1 when the finger is over padding or between buttons.
                    var i = -1

                    for ((index, view) in vg.children.withIndex()) {
                        if (x >= view.left && x <= view.right && y >= view.top && y <= view.bottom) {
                            i = index
                            break
                        }
                    }

                    // The old button is reset before the new one is lit. For index -1, getChildAt
                    // returns null, so nothing is lit and pressedView is cleared.
                    highlightButton(pressedView, i, false)
                    pressedView = vg.getChildAt(i)
                    highlightButton(pressedView, i, true)

                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // -1 when no button is pressed. indexOfChild reports -1 for a null view.
                    var index = vg.indexOfChild(pressedView)

                    // The rating is reported only once; the five-face type reports it in tens
                    if (index >= 0 && !actionSent) {
                        // Positions start at 0, so the count starts at 1. With five faces, the
                        // fourth face (index 3) reports 4 × 10 = 40, while with three faces the
                        // second face (index 1) reports 2.
                        index += 1
                        if (type != 3) {
                            index *= 10
                        }
                        action?.invoke(index)
                        actionSent = true
                    }

                    // A cancel also arrives here, so a gesture cut short still reports the last
                    // pressed face.
                    highlightButton(pressedView, -1, false)
                    pressedView = null
                    // This calls the outer view's performClick, since the listener class has none
                    // of its own.
                    performClick()
                }
            }

            // Release and any other action fall through to false. Only down and move events that
            // change the highlight return true.
            return false
        }
    }

    /**
     * All buttons share the same weighted params, so each one takes an equal share of the row
     * width.
     */
    private fun createButton(params: LinearLayout.LayoutParams, @DrawableRes icon: Int, @StringRes text: Int): LinearLayout {
        val button = LinearLayout(context)
        button.orientation = LinearLayout.VERTICAL
        button.layoutParams = params
        button.gravity = Gravity.CENTER_HORIZONTAL

        val iSize = context.dpToPx(iconSize)
        val icSize = context.dpToPx(iconContainerSize)

        val imageView = AppCompatImageView(button.context)
        imageView.layoutParams = LayoutParams(iSize, iSize).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        imageView.setImageResource(icon)

        // The container is iconContainerSize square while the icon is iconSize, for example 80 dp
        // around 70 dp, which leaves headroom for the lift.
        val container = FrameLayout(button.context)
        container.layoutParams = LayoutParams(icSize, icSize)
        container.addView(imageView)

        val textView = AppCompatTextView(button.context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.typeface = ResourcesCompat.getFont(textView.context, R.font.open_sans_medium)
        textView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        textView.setText(text)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(defaultTextColor)

        button.addView(container)
        button.addView(textView)

        // addView replaces the FrameLayout params with LinearLayout params, which are margin
        // params, so the params read back here are the ones the button uses.
        val lp = textView.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(0, button.context.dpToPx(6), 0, 0)

        return button
    }

    /**
     * Each call creates a new id and overwrites buttonsContainerId, so only the newest row can be
     * found by the type setter.
     */
    private fun createButtonsContainer(): LinearLayout {
        val container = LinearLayout(context)
        container.id = View.generateViewId()
        buttonsContainerId = container.id
        container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        container.orientation = LinearLayout.HORIZONTAL
        container.gravity = Gravity.CENTER

        val lp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
        lp.weight = 1f

        val pbh = context.dpToPx(buttonsContainerPaddingHorizontal)
        val pbv = context.dpToPx(buttonsContainerPaddingVertical)
        // There is no top padding, so the faces sit directly under the title.
        container.setPadding(pbh, 0, pbh, pbv)

        // Only type 5 adds the outer faces, so any other value builds the three middle ones.
        if (type == 5) {
            container.addView(
                createButton(lp, R.drawable.ic_hc_rating_shit, R.string.faces_say_very_bad)
            )
        }

        container.addView(
            createButton(lp, R.drawable.ic_hc_rating_bad, R.string.faces_say_bad)
        )

        container.addView(
            createButton(lp, R.drawable.ic_hc_rating_average, R.string.faces_say_not_bad)
        )

        // The third face's caption depends on the count: with three faces it is the top rating, so
        // it gets the excellent caption.
        container.addView(
            createButton(lp, R.drawable.ic_hc_rating_good, if (type == 5) R.string.faces_say_good else R.string.faces_say_excellent)
        )

        if (type == 5) {
            container.addView(
                createButton(lp, R.drawable.ic_hc_rating_perfect, R.string.faces_say_excellent)
            )
        }

        // Every rebuilt row gets its own listener, so pressed state is not shared between old and
        // new rows.
        container.setOnTouchListener(RatingTouchListener())
        return container
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The children are measured with the incoming specs before the frame measures itself.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // The height is passed on as a bare size, without a measure mode
        super.onMeasure(widthMeasureSpec, MeasureSpec.getSize(heightMeasureSpec))
    }
}
