/*
 * Provides a card-style search input: an EditText with left, right and clear icons, built from an
 * inflated layout. The constructor inflates and binds the layout, wires the text, focus and click
 * listeners, then applies XML attributes by styleable index. The public setters and listener
 * properties change the same binding afterwards. Typed text passes through two watchers: one
 * toggles the clear icon through a pair of animators, the other forwards text of an accepted
 * length to afterTextChangedListener. The companion extension hooks a RecyclerView so scrolling
 * slides this view by translationY, with isAnimating and isSearchShown shared between the scroll
 * callback and the animation listeners.
 */
package com.synevik.library.utils.views.search_view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.synevik.library.R
import com.synevik.library.databinding.LayoutHcSearchFieldBinding
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.text.DebounceTypingWatcher

class SearchFieldView(context: Context, attributeSet: AttributeSet?)
    : FrameLayout(context, attributeSet) {

    companion object {
        const val ICON_TYPE_LEFT = 0

        /**
         * Resets onHideFinished, then registers a scroll listener whose callback animates
         * translationY in one direction or the other, depending on the scroll direction it
         * reports.
         */
        fun SearchFieldView.attachWithRecyclerView(rv: RecyclerView) {
            onHideFinished = null

            // 50dp in pixels, handed to SearchScrollValueListener together with the callback.
            val shiftValue = context.dpToPx(50f)
            val scrollCallback = ScrollCallback@{ isMoveToDown: Boolean ->
                if (isMoveToDown) {
                    // show animation
                    if (!isSearchShown
                            && !isAnimating) {
                        // Set before the animator starts, so scroll events that arrive
                        // mid-animation fall through both branches and start nothing.
                        isAnimating = true

                        // Runs on both end and cancel, so a cancelled animation still clears
                        // isAnimating and the view can animate again.
                        val showAnimationEndCallback = { isCancelled: Boolean ->
                            isSearchShown = true
                            isAnimating = false
                        }
                        val startY = 0f
                        // The offset covers the height plus both vertical margins, so the view
                        // moves fully past its margins; for example, height 120px, topMargin 16
                        // and bottomMargin 8 give endY -144. Margins count as 0 when the params
                        // are not MarginLayoutParams.
                        val endY = -height.toFloat() - ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                        ObjectAnimator.ofFloat(this,
                                "translationY", startY, endY).apply {
                            duration = 175
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) { }
                                override fun onAnimationEnd(animation: Animator) {
                                    showAnimationEndCallback(false)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    showAnimationEndCallback(true)
                                }

                                override fun onAnimationStart(animation: Animator) { }
                            })
                        }.start()
                    }
                } else {
                    // hide animation
                    if (isSearchShown
                            && !isAnimating) {
                        isAnimating = true

                        // Like the other branch, this resets the flags on end or cancel, and only
                        // this branch invokes onHideFinished.
                        val hideAnimationEndCallback = { isCancelled: Boolean ->
                            isSearchShown = false
                            isAnimating = false

                            onHideFinished?.invoke()
                        }
                        // Starts from the same offset the other branch ends at, so the two
                        // animations mirror each other.
                        val startY = -height.toFloat() - ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                        val endY = 0f

                        ObjectAnimator.ofFloat(this,
                                "translationY", startY, endY).apply {
                            duration = 175
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationRepeat(animation: Animator) { }
                                override fun onAnimationEnd(animation: Animator) {
                                    hideAnimationEndCallback(false)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    hideAnimationEndCallback(true)
                                }

                                override fun onAnimationStart(animation: Animator) { }
                            })
                        }.start()
                    }
                }
            }

            rv.addOnScrollListener(SearchScrollValueListener(shiftValue.toFloat(), scrollCallback))
        }
    }

    private val binding: LayoutHcSearchFieldBinding

    private val clearIconAnimator: Animator
    private val rightIconAnimator: Animator

    private var isClearButtonVisible: Boolean = false

    // Layout params whose margins already had the card margins subtracted.
    private var adjustedLayoutParams: ViewGroup.LayoutParams? = null

    /**
     * 0 shows only the left icon, 1 only the right, 2 both; any other value from XML hides both
     * icons.
     */
    var iconsVisibilityType: Int

    /**
     * Shared guard that keeps the two scroll animations from overlapping; the extension reads and
     * writes it.
     */
    var isAnimating = false
    var isSearchShown = false
    /**
     * Invoked after the branch that animates translationY back to 0 finishes or is cancelled.
     */
    var onHideFinished: (() -> Unit)? = null

    var editorActionListener: TextView.OnEditorActionListener? = null
        set(value) {
            // Assigning null stores null but leaves any listener already installed on the
            // EditText; the same holds for the two icon click setters below.
            value?.let { binding.text.setOnEditorActionListener(value) }
            field = value
        }

    var onLeftIconClick: (() -> Unit)? = null
        set(value) {
            value?.let { binding.iconLeft.setOnClickListener { value.invoke() } }
            field = value
        }

    var onRightIconClick: (() -> Unit)? = null
        set(value) {
            value?.let { binding.iconRight.setOnClickListener { value.invoke() } }
            field = value
        }

    var onClearIconClick: (() -> Unit)? = null

    var afterTextChangedListener: ((String) -> Unit)? = null
    var onFocusChangedListener: ((hasFocus: Boolean) -> Unit)? = null
    var onInputClickListener: (() -> Unit)? = null

    /**
     * Setting this goes through setText, so both text watchers and any afterTextChangedListener
     * react as if the user typed.
     */
    var text: String?
        get() = binding.text.text?.toString()
        set(value) { setTextStr(value) }

    /**
     * Any type other than 0 resolves to the right icon, so setIcon targets iconRight when both
     * icons are shown.
     */
    private val icon: ImageView
        get() = if (iconsVisibilityType == ICON_TYPE_LEFT) binding.iconLeft else binding.iconRight

    /**
     * The binding is created first because every listener and attribute branch below reads it.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hc_search_field, this, false)
        addView(view)
        binding = LayoutHcSearchFieldBinding.bind(view)

        clearIconAnimator = AnimatorInflater.loadAnimator(context, R.animator.disappear)
        rightIconAnimator = AnimatorInflater.loadAnimator(context, R.animator.show)

        // both icons
        iconsVisibilityType = 2

        // Clicks on the card root, not on the EditText, reach onInputClickListener.
        binding.root.setOnClickListener { onInputClickListener?.invoke() }
        binding.text.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.text.inputType = InputType.TYPE_CLASS_TEXT
        binding.text.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The clear icon needs focus and non-blank text, so whitespace-only input such as
                // "   " hides it while typing.
                val visible = binding.text.hasFocus()
                        && s != null
                        && s.isNotBlank()

                setClearButtonVisible(visible)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        })

        // The length check runs in the callback given to DebounceTypingWatcher; "" passes so
        // clearing the field is reported, while "ab" (length 2) is dropped and "abc" is forwarded.
        binding.text.addTextChangedListener(DebounceTypingWatcher {
            val length = "${binding.text.text}".length
            val isRightLength = length == 0
                    || length >= 3
            if (isRightLength) {
                afterTextChangedListener?.invoke("${binding.text.text}")
            }
        })
        // Unlike the text watcher, this check uses isNotEmpty, so focusing a field that holds only
        // spaces shows the clear icon.
        binding.text.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val visible = hasFocus
                    && binding.text.text != null
                    && "${binding.text.text}".isNotEmpty()

            setClearButtonVisible(visible)

            onFocusChangedListener?.invoke(hasFocus)
        }
        // Clearing through setText("") also fires both watchers, so afterTextChangedListener
        // receives "" before onClearIconClick runs.
        binding.iconClear.setOnClickListener {
            binding.text.setText("")
            onClearIconClick?.invoke()
        }

        // Attributes are applied in the order getIndex returns them, and each branch calls the
        // same setter a client would.
        val attributes = context?.obtainStyledAttributes(attributeSet, R.styleable.SearchFieldView)
        if (attributes != null) {
            for (i in 0 until attributes.indexCount) {
                when (val styleId = attributes.getIndex(i)) {
                    3 -> {
                        setHintStr(attributes.getString(styleId))
                    }
                    1 -> {
                        // The attribute is read as a color resource id, not a color, and resolved
                        // through ResourcesCompat; without it, android's darker_gray applies.
                        val iconId = attributes.getResourceId(styleId, android.R.color.darker_gray)
                        setIconTint(ResourcesCompat.getColor(context.resources, iconId, null))
                    }
                    0 -> {
                        setTextColor(attributes.getColor(styleId, Color.GRAY))
                    }
                    10 -> {
                        setHintColor(attributes.getColor(styleId, Color.GRAY))
                    }
                    14 -> {
                        setIcon(attributes.getResourceId(styleId, -1))
                    }
                    11 -> {
                        setIconLeft(attributes.getResourceId(styleId, -1))
                    }
                    12 -> {
                        setIconRight(attributes.getResourceId(styleId, -1))
                    }
                    2 -> {
                        setTextStr(attributes.getString(styleId))
                    }
                    13 -> {
                        // Overrides the default of 2 set above, and also sets both icons'
                        // visibility directly.
                        iconsVisibilityType = attributes.getInt(styleId, 2)
                        binding.iconRight.visibility = if (iconsVisibilityType == 1 || iconsVisibilityType == 2) View.VISIBLE else View.GONE
                        binding.iconLeft.visibility = if (iconsVisibilityType == 0 || iconsVisibilityType == 2) View.VISIBLE else View.GONE
                    }
                    4 -> {
                        binding.text.maxLines = attributes.getInt(styleId, 1)
                    }
                    9 -> {
                        val fontStyle = attributes.getInt(styleId, 0)
                        if (fontStyle == 1) {
                            binding.text.typeface = ResourcesCompat.getFont(context, R.font.app_bold)
                        }
                    }
                    7 -> {
                        binding.text.imeOptions = attributes.getInt(styleId, EditorInfo.IME_ACTION_SEARCH)
                    }
                    6 -> {
                        binding.text.inputType = attributes.getInt(styleId, 0)
                    }
                    5 -> {
                        // A negative or missing value leaves input unlimited; for example, 20
                        // installs a LengthFilter that caps the text at 20 characters.
                        val length = attributes.getInt(styleId, -1)
                        if (length >= 0) binding.text.filters = arrayOf(InputFilter.LengthFilter(length))
                    }
                }
            }
            // The TypedArray must be recycled once all indices have been read.
            attributes.recycle()
        }
    }

    private fun setClearButtonVisible(visible: Boolean) {
        // The animators start only when the state actually changes, so repeated calls with the
        // same value do nothing.
        if (this.isClearButtonVisible != visible) {
            // Icons are not swapped for password input
            if (binding.text.inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                // With inputType exactly TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD, the flag
                // is not updated and nothing animates.
                this.isClearButtonVisible = visible
                val iconAnimationTarget = binding.iconClear
                val iconDisappearTarget = binding.iconRight

                // When visible, the disappear animator targets the right icon and the show
                // animator targets the clear icon; the else branch swaps the targets, so the same
                // two animators run in both directions.
                if (visible) {
                    clearIconAnimator.setTarget(iconDisappearTarget)
                    rightIconAnimator.setTarget(iconAnimationTarget)

                    clearIconAnimator.start()
                    rightIconAnimator.start()
                } else {
                    clearIconAnimator.setTarget(iconAnimationTarget)
                    rightIconAnimator.setTarget(iconDisappearTarget)

                    clearIconAnimator.start()
                    rightIconAnimator.start()
                }
            }
        }
    }

    private fun setHintStr(str: String?) {
        binding.text.hint = str
    }

    private fun setTextStr(str: String?) {
        binding.text.setText(str)
    }

    /**
     * Focus sits in the inner EditText, so clearing only this container would leave the keyboard
     * target focused.
     */
    override fun clearFocus() {
        super.clearFocus()

        binding.text.clearFocus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The identity check stops the margin subtraction from being applied again when the view
        // is reattached with the same params object.
        if (layoutParams === adjustedLayoutParams) return
        adjustedLayoutParams = layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            val cardLayoutParams = binding.root.layoutParams as LayoutParams
            // Each outer margin loses the inner card's matching margin, floored at 0; for example,
            // an outer marginStart of 16 and a card marginStart of 4 give 12, and 4 minus 8 gives
            // 0.
            val newStartMargin = (marginStart - cardLayoutParams.marginStart).let { if (it < 0 ) 0 else it }
            val newEndMargin = (marginEnd - cardLayoutParams.marginEnd).let { if (it < 0 ) 0 else it }
            val newTopMargin = (topMargin - cardLayoutParams.topMargin).let { if (it < 0 ) 0 else it }
            val newBottomMargin = (bottomMargin - cardLayoutParams.bottomMargin).let { if (it < 0 ) 0 else it }

            setMargins(newStartMargin, newTopMargin, newEndMargin, newBottomMargin)
        }
    }

    fun setHint(text: String?) {
        setHintStr(text)
    }

    fun setHint(@StringRes textId: Int) {
        setHintStr(context.getString(textId))
    }

    fun setHintColor(@ColorInt color: Int) {
        binding.text.setHintTextColor(color)
    }

    fun setIcon(@DrawableRes iconId: Int) {
        icon.apply {
            setImageResource(iconId)
            // -1, the default used for missing XML resources, hides the icon.
            visibility = if (iconId != -1) View.VISIBLE else View.GONE
        }
    }

    fun setIconClearTint(@ColorInt color: Int) {
        binding.iconClear.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    /**
     * null or -1 hides the left icon; the image is set for any non-null id, including -1.
     */
    fun setIconLeft(@DrawableRes iconId: Int?) {
        binding.iconLeft.visibility = if (iconId != null && iconId != -1) View.VISIBLE else View.GONE
        iconId?.let { binding.iconLeft.setImageResource(iconId) }
    }

    fun setIconLeftTint(@ColorInt color: Int) {
        binding.iconLeft.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    fun setIconRight(@DrawableRes iconId: Int?) {
        binding.iconRight.visibility = if (iconId != null && iconId != -1) View.VISIBLE else View.GONE
        iconId?.let { binding.iconRight.setImageResource(iconId) }
    }

    fun setIconRightTint(@ColorInt color: Int) {
        binding.iconRight.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    /**
     * Tints all three icons with SRC_IN, so each keeps its shape and takes the single color.
     */
    fun setIconTint(@ColorInt color: Int) {
        binding.iconLeft.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        binding.iconRight.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        binding.iconClear.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    fun setInputBackgroundColor(@ColorInt color: Int) {
        binding.root.setCardBackgroundColor(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.text.setTextColor(color)
    }
}
