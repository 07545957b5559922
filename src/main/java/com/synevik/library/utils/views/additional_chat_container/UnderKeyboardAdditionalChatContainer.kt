/*
 * Shows an input panel in place of the soft keyboard for a bot question: a numeric keypad for
 * integer or decimal fields, or a three-wheel date picker for date fields. showFieldInput makes
 * the panel visible, paints it with the chat background, clears the previous input and builds the
 * new one. The container registers itself as the keypad and picker listener and forwards each
 * callback unchanged to its own Listener, so the host deals with a single interface. Theme styling
 * is applied only if themeController was set before the call.
 */
package com.synevik.library.utils.views.additional_chat_container

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.synevik.library.R
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.withAlpha
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.chat_bot_views.NumericKeyboard
import com.synevik.library.utils.views.chat_bot_views.date.HcDatePicker
import com.synevik.library.utils.views.chat_bot_views.date.HcDayPicker
import com.synevik.library.utils.views.chat_bot_views.date.HcMonthPicker
import com.synevik.library.utils.views.chat_bot_views.date.YearPicker
import com.synevik.library.utils.views.under_keyboard.UnderKeyboardView

class UnderKeyboardAdditionalChatContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : UnderKeyboardView(context, attrs), ThemeController.Listener, NumericKeyboard.Listener, HcDatePicker.OnDateSelectedListener {

    /**
     * Receives every forwarded event; while it is null, key presses and date selections are
     * dropped.
     */
    var listener: Listener? = null
    var themeController: ThemeController? = null

    override fun onKeyboardDone() {
        listener?.onKeyboardDone()
    }

    override fun onTextInput(text: String) {
        listener?.onTextInput(text)
    }

    override fun onDateSelected(year: Int, month: Int, day: Int) {
        listener?.onDateSelected(year, month, day)
    }

    fun showFieldInput(fieldType: MessageModel.BotParameters.FieldType) {
        SyneVikLogger.log("ChatWarden", "under keyboard ${fieldType.name}")
        // showView runs only when the panel is not visible, so repeated calls while it is shown
        // skip it.
        if (visibility != VISIBLE) {
            showView()
        }

        themeController?.apply {
            setBackgroundColor(colorDelegate.getColor("chatArea.backgroundColor"))
        }

        // Old children are removed before the field type is checked, so an unsupported type leaves
        // the panel visible but empty.
        removeAllViews()
        when(fieldType) {
            MessageModel.BotParameters.FieldType.INT -> {
                showNumericKeyboard(false)
            }
            MessageModel.BotParameters.FieldType.FLOAT -> {
                showNumericKeyboard(true)
            }
            MessageModel.BotParameters.FieldType.DATE -> {
                // The picker is put together by hand: the wheel layout is inflated into it, and
                // the picker itself is set as the selection listener of the year, month and day
                // wheels.
                HcDatePicker(context, null, 0).apply datePicker@{
                    inflate(context, R.layout.hc_def_wheel_picker, this)
                    yearPicker = findViewById<YearPicker>(R.id.year_picker).apply {
                        onYearSelectedListener = this@datePicker
                    }
                    monthPicker = findViewById<HcMonthPicker>(R.id.month_picker).apply {
                        onMonthSelectedListener = this@datePicker
                    }
                    dayPicker = findViewById<HcDayPicker>(R.id.day_picker).apply {
                        onDaySelectedListener = this@datePicker
                    }
                    // All three wheels share the picker's own background drawable.
                    yearPicker.setBackgroundDrawable(background)
                    monthPicker.setBackgroundDrawable(background)
                    dayPicker.setBackgroundDrawable(background)

                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }.apply {
                    onDateSelectedListener = this@UnderKeyboardAdditionalChatContainer
                    themeController?.apply {
                        // All wheel colours come from one theme text colour: unselected items at
                        // 50% alpha, the curtain at 20% and its border at 40%. The selected item
                        // uses the full colour at 18 dp, against 14 dp for the other items.
                        val fileTextColor = resolveFileTextColor(false, false)
                        isTextGradual = true
                        isCyclic = true
                        halfVisibleItemCount = 2
                        setTextColor(withAlpha(.5f, fileTextColor))
                        setSelectedItemTextColor(fileTextColor)
                        setTextSize(context.dpToPx(14))
                        selectedItemTextSize = context.dpToPx(18)
                        isShowCurtain = true
                        curtainColor = withAlpha(.2F, fileTextColor)
                        isZoomInSelectedItem = true
                        isShowCurtainBorder = true
                        curtainBorderColor = withAlpha(.4F, fileTextColor)
                    }
                }.also {
                    addView(it)
                }
            }
            else -> return
        }
    }

    /**
     * isFloat decides only whether the separator view is shown; INVISIBLE rather than GONE keeps
     * its space, so the key grid keeps its shape.
     */
    fun showNumericKeyboard(isFloat: Boolean) {
        NumericKeyboard(context, null).apply {
            inflate(context, R.layout.hc_num_keyboard, this)
            // Only TextView and ImageView children of keys_container act as keys; any other child
            // gets no click handler and no styling.
            findViewById<ViewGroup>(R.id.keys_container).children
                .forEach {
                    if (it is TextView || it is ImageView) {
                        it.setOnClickListener { key -> onKeyClick(key) }
                    }
                }
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            findViewById<View>(R.id.separator).apply { visibility = if (isFloat) VISIBLE else INVISIBLE }
        }.apply {
            listener = this@UnderKeyboardAdditionalChatContainer
            val tc = themeController
            if (tc != null) {
                // Text keys use the input-field text colour, while image keys are tinted with the
                // bubble colour through SRC_IN; each key gets its background from a separate call
                // to createMainDrawable.
                val separatorTextColor = tc.resolveBubbleColor(false, false)
                val textColor = tc.colorDelegate.getColor("messageArea.inputFieldTextColor")
                findViewById<ViewGroup>(R.id.keys_container).children
                    .forEach { key ->
                        when (key) {
                            is TextView -> {
                                key.background = tc.createMainDrawable()
                                key.setTextColor(textColor)
                            }
                            is ImageView -> {
                                key.background = tc.createMainDrawable()
                                key.colorFilter = PorterDuffColorFilter(
                                    separatorTextColor,
                                    PorterDuff.Mode.SRC_IN
                                )
                            }
                        }
                    }
            }
        }.also {
            addView(it)
        }
    }

    /**
     * Implemented by the host to receive the keypad and date events that this container forwards.
     */
    interface Listener {
        fun onKeyboardDone()
        fun onTextInput(text: String)
        fun onDateSelected(year: Int, month: Int, day: Int)
    }

}
