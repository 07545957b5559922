/*
 * Hosts one extra panel under the chat that shows either a rating bar or a swipeable offline
 * notice, chosen by State. Callers drive it through setState. HIDDEN collapses the layout, while a
 * rating or offline state expands it and then, in the expand callback, replaces all children with
 * newly built content. The rating view reports through Listener and puts the stored state back to
 * NONE. Colours come from themeController, which must be set before content is built to have any
 * effect.
 */
package com.synevik.library.utils.views.additional_chat_container

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.synevik.library.R
import com.synevik.library.utils.HcSwipeDismissTouchListener
import com.synevik.library.utils.extensions.contrastIconColor
import com.synevik.library.utils.extensions.contrastTextColor
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.expandablelayout.HcExpandableLayout
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView
import com.synevik.library.utils.views.rating_view.HCRatingView

class AdditionalChatContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HcExpandableLayout(context, attrs), ThemeController.Listener {

    interface Listener {
        fun onRated(rating: Int)
    }

    enum class State {
        NONE, HIDDEN, RATING_3, RATING_5, OFFLINE
    }

    var listener: Listener? = null
    /**
     * Holds the last accepted request; setState never stores NONE, only the rating callback does.
     */
    private var state = State.NONE

    val currentState get() = state

    var themeController: ThemeController? = null

    init {
        // A fixed height of 100 dp and a -15 dp top margin make the panel overlap the view above
        // it by 15 dp.
        layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                context.dpToPx(100)
        ).apply {
            setMargins(0, -context.dpToPx(15), 0, 0)
        }
    }

    fun setState(newState: State) {
        // Repeats of the current state and requests for NONE are ignored, so calling
        // setState(RATING_5) twice builds the view only once.
        if (state != newState && newState != State.NONE) {
            state = newState
            if (newState == State.HIDDEN) {
                collapse()
            } else {
                // the new content is built once the layout is ready for it
                expand { setStateNoAnim(newState) }
            }
        }
    }

    /**
     * NONE and HIDDEN fall into the empty branch and leave the existing children as they are.
     */
    private fun setStateNoAnim(state: State) {
        when (state) {
            State.RATING_3 -> showRatingView(3)
            State.RATING_5 -> showRatingView(5)
            State.OFFLINE -> {
                removeAllViews()
                LayoutInflater.from(context)
                    .inflate(R.layout.hc_additional_message, this, false)
                    .apply {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            val margin = context.dpToPx(15)
                            setMargins(margin, margin, margin, margin)
                        }
                        val tc = themeController
                        if (tc != null) {
                            val bgColor = tc.colorDelegate.getColor("chatArea.additionalMessagesBackgroundColor")
                            // The inflated root is used as an HcOptRoundCardView with a 7 dp
                            // radius on all four corners and the theme background, and its text
                            // and icon get a contrasting colour.
                            this as HcOptRoundCardView
                            this.radius = context.dpToPx(7).toFloat()
                            this.setRoundedCorners(true, true, true, true)
                            this.setCardBackgroundColor(bgColor)
                            findViewById<TextView>(R.id.text)
                                    .setTextColor(contrastTextColor(bgColor))
                            findViewById<AppCompatImageView>(R.id.icon).setColorFilter(
                                    contrastIconColor(bgColor), PorterDuff.Mode.SRC_IN
                            )
                        }
                        // A swipe goes through setState, so state becomes HIDDEN and the layout
                        // collapses.
                        setOnTouchListener(
                                HcSwipeDismissTouchListener(this@AdditionalChatContainer) {
                                    setState(State.HIDDEN)
                                }
                        )
                    }
                    .also { addView(it) }
                expand()
            }
            else -> {}
        }
    }

    fun showRatingView(addChatType: Int) {
        removeAllViews()
        HCRatingView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // This writes the field directly instead of calling setState, so nothing collapses
            // here; with state back at NONE, a later setState(RATING_3) is accepted again.
            action = {
                state = State.NONE
                listener?.onRated(it)
            }
            type = addChatType
            val tc = this@AdditionalChatContainer.themeController
            if (tc != null) {
                themeController = tc
            }
        }.let { addView(it) }
        expand()
    }

}
