/*
 * An expandable chat input bar that inflates its own layout, binds the child views, and switches
 * what it shows through one state field that only setState changes. A bot question goes one of two
 * ways: showChatBot hides the text field and builds answer buttons inside a card, while
 * InputState.fromFieldType maps a field type to a text state, where setState adjusts the filters,
 * the overlay and the attachment icon. getMessageText formats the typed text with a strategy
 * chosen from the current state. The send button is picked from the theme on each access, so
 * themeController must be assigned before any send or answer-card call.
 */
package com.synevik.library.utils.views.input

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.synevik.library.R
import com.synevik.library.core.options.theme.HCMessageAreaTheme
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.chat_bot_views.AnswerSelectionView
import com.synevik.library.utils.views.edit_text.RichEditText
import com.synevik.library.utils.views.expandablelayout.HcExpandableLayout
import com.synevik.library.utils.views.input.text_return_strategy.DateTextReturnStrategy
import com.synevik.library.utils.views.input.text_return_strategy.FloatTextReturnStrategy
import com.synevik.library.utils.views.input.text_return_strategy.RawTextReturnStrategy
import com.synevik.library.utils.views.input.text_return_strategy.TextReturnStrategy
import com.synevik.library.utils.views.input.text_return_strategy.UrlReturnStrategy
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView

import java.util.regex.Pattern

/**
 * Acts as the listener of every AnswerSelectionView it builds and passes the chosen answer on to
 * its own Listener.
 */
class HcInputView(context: Context?, attrs: AttributeSet?) : HcExpandableLayout(context, attrs),
    ThemeController.Listener, AnswerSelectionView.Listener {

    /**
     * Reached through view.listener = this in showAnswerOptions; if no listener was set with
     * setListener, the answer is dropped.
     */
    override fun onAnswerSelected(item: MessageModel.AnswerVariant) {
        listener?.onAnswerSelected(item)
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * runs before the findViewById calls below, which rely on the layout already being attached.
     */
    init {
        View.inflate(context,R.layout.hc_input_view,this)
    }

    /**
     * lateinit: reading sendButton (setSendClickListener, setSendEnabled) or calling
     * showAnswerOptions before this is assigned throws.
     */
    lateinit var themeController: ThemeController

    /**
     * Starts as HIDDEN; setState compares the old value with the new one to choose between an
     * animated change and a full rebuild.
     */
    private var state: InputState = InputState.HIDDEN

    val editText: RichEditText = findViewById(R.id.input_content_edittext)
    val contentView: View = findViewById(R.id.input_content_container)

    private val actionButton: View = findViewById(R.id.input_action_button_container)
    val attachmentIcon: ImageView = findViewById(R.id.input_attachment_view_button)

    val sendIconView: ImageView = findViewById(R.id.input_send_iv_button)
    val sendTextView: TextView = findViewById(R.id.input_send_art_button)

    /**
     * Holds the card built by showAnswerOptions; showChatBot shows it, and every setState branch
     * that rebuilds the layout hides it.
     */
    private val answerContainer: FrameLayout = findViewById(R.id.input_chat_bot_answer_container)
    /**
     * showOverlay turns this on for the INT, FLOAT and DATE states and takes focus with it;
     * resetViews turns it off again.
     */
    private val overlayView: View = findViewById(R.id.input_overlay)
    val attachmentsContainer: ViewGroup = findViewById(R.id.input_attachments_container)
    val outline: View = findViewById(R.id.input_outline)

    private var listener: Listener? = null

    /**
     * resetViews later puts the default string resource into editText.hint without updating this
     * field, so the two can differ afterwards.
     */
    var hint: CharSequence? = null
        set(value) {
            field = value
            editText.hint = value
        }

    /**
     * Recomputed on every read. For example, INPUT_DATE goes through DateTextReturnStrategy, while
     * INPUT_INT, INPUT_ONLY and every other state fall back to the raw text.
     */
    private val messageTextValue: String
        get() {
            val strategy: TextReturnStrategy = when (state) {
                InputState.INPUT_ONLY_URL -> UrlReturnStrategy()
                InputState.INPUT_DATE -> DateTextReturnStrategy()
                InputState.INPUT_FLOAT -> FloatTextReturnStrategy()
                else -> RawTextReturnStrategy()
            }
            return strategy.returnText(editText.text)

        }

    /**
     * Evaluated on each access, so a listener or enabled flag set earlier stays on whichever view
     * matched the theme at that moment.
     */
    private val sendButton: View
        get() =
            if (themeController.theme.messageArea.buttonType == HCMessageAreaTheme.ButtonType.ICON) {
                sendIconView
            } else {
                sendTextView
            }

    init {
        setOnFocusChangeListener { view, hasFocus ->
            if (view == editText && hasFocus && state == InputState.HIDDEN) {
                setState(InputState.INPUT_ONLY)
            }
        }
        // From CLOSED a tap reopens INPUT_ONLY; from any other state, HIDDEN included, it goes to
        // CLOSED.
        actionButton.setOnClickListener {
            if (state == InputState.CLOSED) {
                setState(InputState.INPUT_ONLY)
            } else {
                setState(InputState.CLOSED)
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so the current state's return strategy formats the text
                // once per keystroke just for logging.
                SyneVikLogger.log("InputView", getMessageText())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Puts the child views into their base visibility while the state stays HIDDEN, so a
        // setState(HIDDEN) right after construction is skipped as unchanged.
        resetViews()
    }

    /**
     * Leaves the state as it is. The text field becomes INVISIBLE rather than GONE, so it keeps
     * its space. Null options become an empty list. Any earlier answer card is removed first.
     */
    fun showChatBot(parameters: MessageModel.BotParameters) {
        run {
            actionButton.visibility = View.GONE
            attachmentsContainer.visibility = View.GONE
            contentView.visibility = View.INVISIBLE
            answerContainer.visibility = View.VISIBLE
            val answerList = parameters.options ?: emptyList()
            answerContainer.removeAllViews()
            // Field types other than BOOLEAN and COLLECTION leave the answer container visible but
            // empty.
            when (parameters.fieldType) {
                MessageModel.BotParameters.FieldType.BOOLEAN -> {
                    showAnswerOptions(AnswerSelectionView.Type.BOOLEAN, answerList)
                }
                MessageModel.BotParameters.FieldType.COLLECTION -> {
                    showAnswerOptions(AnswerSelectionView.Type.OPTION_SELECTION, answerList)
                }
                else -> {
                }
            }
        }
    }

    fun getMessageText() = messageTextValue

    fun getText(): CharSequence? = editText.text

    fun setText(text: CharSequence?) {
        this.editText.setText(text)
    }

    /**
     * Builds a card, a scroll view and an AnswerSelectionView nested in that order, with a 15dp
     * top margin and padding. It does not clear answerContainer itself, so calling it twice
     * without showChatBot stacks two cards.
     */
    fun showAnswerOptions(type: AnswerSelectionView.Type, list: List<MessageModel.AnswerVariant>) {
        val relMargin = context.dpToPx(15.0f)
        val cardView = HcOptRoundCardView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { it.setMargins(0, relMargin, 0, 0) }
            // The corner radius reuses the elevation value, so both are 7dp in pixels, and only
            // the two top corners are rounded.
            val elevation = context.dpToPx(7.0f).toFloat()
            cardElevation = elevation
            radius = elevation
            setRoundedCorners(true, true, false, false)
        }
        val scrollView = ScrollView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(relMargin, relMargin, relMargin, relMargin)
        }
        cardView.addView(scrollView)
        val view = AnswerSelectionView(context, null).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            themeController = this@HcInputView.themeController
            // Clears any children the selection view may hold before the buttons are added.
            removeAllViews()
            when (type) {
                AnswerSelectionView.Type.BOOLEAN -> {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.START
                    // Only the first two variants become buttons; with fewer than two, the row
                    // holds one button or none. Both buttons are MATCH_PARENT with weight 1, so
                    // they split the row equally.
                    list.asSequence().take(2).forEach {
                        val button = createButton(it, true)
                        button.id = View.generateViewId()
                        val buttonLp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            weight = 1.0f
                        }
                        button.layoutParams = buttonLp
                        addView(button)
                    }
                    val dividerSize = context.dpToPx(15.0f)

                    // A fully transparent drawable used only as a spacer. LinearLayout sizes the
                    // divider from its intrinsic size, and SHOW_DIVIDER_MIDDLE puts a 15dp gap
                    // only between buttons, not at the edges.
                    dividerDrawable = ShapeDrawable().apply {
                        setBounds(0, 0, dividerSize, dividerSize)
                        intrinsicWidth = dividerSize
                        intrinsicHeight = dividerSize
                        alpha = 0
                    }

                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                }
                AnswerSelectionView.Type.OPTION_SELECTION -> {
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.END
                    list.forEach {
                        // Buttons are stacked vertically and aligned to the end, each sized to its
                        // own content.
                        val button = createButton(it, false, Gravity.END or Gravity.CENTER_VERTICAL)
                        button.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        addView(button)
                    }
                    // The same spacer approach, giving a 10dp gap between stacked options.
                    val dividerSize = context.dpToPx(10)

                    dividerDrawable = ShapeDrawable().apply {
                        setBounds(0, 0, dividerSize, dividerSize)
                        intrinsicWidth = dividerSize
                        intrinsicHeight = dividerSize
                        alpha = 0
                    }

                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                }
                else -> {
                }
            }
        }
        view.listener = this
        scrollView.addView(view)
        answerContainer.addView(cardView)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Replaces the edit text's own focus listener. The listener installed in init sits on this
     * container, so it is not replaced.
     */
    fun setOnInputFocusChangeListener(listener: View.OnFocusChangeListener) {
        this.editText.onFocusChangeListener = listener
    }

    /**
     * Selects the whole new text so the next keystroke replaces it; null clears the field and
     * gives the selection 0 to 0.
     */
    fun setPreselectedText(text: CharSequence?) {
        this.setText(text)
        this.editText.setSelection(0, text?.length ?: 0)
    }

    fun setRichTextListener(listener: RichEditText.Listener) {
        this.editText.listener = listener
    }

    fun setSendClickListener(listener: View.OnClickListener) {
        this.sendButton.setOnClickListener(listener)
    }

    fun setSendEnabled(enabled: Boolean) {
        this.sendButton.isEnabled = enabled
    }

    /**
     * With animation, showing runs only if the icon is not already visible: it starts from alpha 0
     * and scale 0 and grows over 200ms. Hiding shrinks the icon and sets GONE only in the end
     * action, so the icon stays VISIBLE for those 200ms. Without animation, only visibility
     * changes.
     */
    fun setAttachmentVisible(visible: Boolean, animated: Boolean) {
        if (animated) {
            if (visible) {
                if (attachmentIcon.visibility != View.VISIBLE) {
                    attachmentIcon.alpha = 0.0f
                    attachmentIcon.scaleX = 0.0f
                    attachmentIcon.scaleY = 0.0f
                    attachmentIcon.visibility = View.VISIBLE
                    attachmentIcon.animate()
                        .setDuration(200)
                        .alpha(1.0f)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                }
            } else {
                if (attachmentIcon.visibility != View.GONE) {
                    attachmentIcon.animate()
                        .setDuration(200)
                        .alpha(0.0f)
                        .scaleX(0.0f)
                        .scaleY(0.0f)
                        .withEndAction {
                            attachmentIcon.visibility = View.GONE
                        }
                }
            }
        } else {
            attachmentIcon.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Making the overlay focusable and requesting focus pulls focus away from the edit text.
     */
    fun showOverlay() {
        overlayView.visibility = View.VISIBLE
        overlayView.isClickable = true
        overlayView.isFocusable = true
        overlayView.requestFocus()
    }

    /**
     * Leaves answerContainer, attachmentsContainer, the input filters and state untouched.
     */
    fun resetViews() {
        actionButton.visibility = View.VISIBLE
        contentView.visibility = View.VISIBLE
        attachmentIcon.visibility = View.GONE
        editText.setHint(R.string.input_edit_text_default_hint)
        overlayView.visibility = View.GONE
        overlayView.isClickable = false
        overlayView.isFocusable = false
        overlayView.clearFocus()
    }

    /**
     * Clears the expansion listener before collapsing, so the collapse reports to no listener. The
     * setState(HIDDEN) call here meets a state that is already HIDDEN when it comes from setState,
     * so it is skipped and the recursion stops.
     */
    fun hideInput() {
        setOnExpansionUpdateListener(null)
        super.collapse(null)
        resetViews()
        setState(InputState.HIDDEN)
    }

    /**
     * Focus is requested first so the keyboard attaches to editText; if the service cast fails,
     * nothing is shown.
     */
    fun showKeyboard() {
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
            editText, InputMethodManager.SHOW_IMPLICIT
        )
    }

    fun setInputEnabled(enabled: Boolean) {
        editText.isEnabled = enabled
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    /**
     * The new state is stored before anything else runs, which lets nested calls such as the one
     * in hideInput see it. Repeating the current state, or passing NONE, only records the value
     * and logs a skip.
     */
    fun setState(newState: InputState) {

        SyneVikLogger.log("InputView", newState.name)

        val lastState = state
        state = newState
        if (lastState != state && newState != InputState.NONE) {
            when (newState) {
                InputState.HIDDEN -> {
                    hideInput()
                }
                InputState.INPUT_ONLY, InputState.INPUT_ONLY_URL -> {
                    // Going back from the attachments state only animates the icon away and keeps
                    // the rest of the layout as it was.
                    if (lastState == InputState.INPUT_WITH_ATTACHMENTS) {
                        setAttachmentVisible(false, true)
                        showKeyboard()
                    } else {
                        run {
                            actionButton.visibility = View.VISIBLE
                            contentView.visibility = View.VISIBLE
                            answerContainer.visibility = View.GONE
                            attachmentsContainer.visibility = View.VISIBLE
                            attachmentsContainer.visibility = View.GONE

                            // Drops any RegexFilter left over from an earlier INPUT_FLOAT state.
                            editText.filters = arrayOf()
                            setAttachmentVisible(false, false)
                            showKeyboard()
                        }
                    }
                }
                InputState.INPUT_WITH_ATTACHMENTS -> {
                    // From INPUT_ONLY or INPUT_ONLY_URL, only the icon animates in; from any other
                    // state, the layout is rebuilt without animation.
                    if (lastState == InputState.INPUT_ONLY || lastState == InputState.INPUT_ONLY_URL) {
                        setAttachmentVisible(true, true)
                        showKeyboard()
                    } else {
                        run {
                            actionButton.visibility = View.VISIBLE
                            contentView.visibility = View.VISIBLE
                            answerContainer.visibility = View.GONE
                            attachmentsContainer.visibility = View.VISIBLE
                            attachmentsContainer.visibility = View.GONE

                            editText.filters = arrayOf()
                            setAttachmentVisible(true, false)
                            showKeyboard()
                        }
                    }
                }
                else -> {
                    run {
                        actionButton.visibility = View.VISIBLE
                        contentView.visibility = View.VISIBLE
                        answerContainer.visibility = View.GONE
                        attachmentsContainer.visibility = View.VISIBLE
                        attachmentsContainer.visibility = View.GONE

                        editText.filters = arrayOf()

                        when (newState) {
                            InputState.NONE -> {
                                setAttachmentVisible(false, false)
                                showKeyboard()
                            }
                            InputState.INPUT_DATE -> {
                                setAttachmentVisible(false, false)
                                showOverlay()
                                // Prefills today's date as month, day and year, with spaces around
                                // the slashes, in the default locale.
                                setText(java.text.SimpleDateFormat("MM / dd / yyyy", java.util.Locale.getDefault()).format(java.util.Date()))
                            }
                            InputState.INPUT_INT -> {
                                setAttachmentVisible(false, false)
                                showOverlay()
                            }
                            InputState.INPUT_FLOAT -> {
                                setAttachmentVisible(false, false)
                                // Installed after the filters were cleared above, so it is the
                                // only filter in place.
                                editText.filters = arrayOf(RegexFilter())
                                showOverlay()
                            }
                            // The action button becomes INVISIBLE and keeps its slot, the
                            // attachments container is shown, and the keyboard and attachment icon
                            // are left as they were.
                            InputState.CLOSED -> {
                                contentView.visibility = (View.VISIBLE)
                                answerContainer.visibility = (View.GONE)
                                actionButton.visibility = (View.INVISIBLE)
                                attachmentsContainer.visibility = View.VISIBLE
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        } else {
            SyneVikLogger.log("InputView", "The State is skipped: current $lastState, new: $newState")
        }
    }


    enum class InputState() {
        NONE,
        CLOSED,
        HIDDEN,
        INPUT_ONLY,
        INPUT_ONLY_URL,
        INPUT_WITH_ATTACHMENTS,
        INPUT_INT,
        INPUT_FLOAT,
        INPUT_DATE;

        companion object {
            /**
             * Any other field type, BOOLEAN and COLLECTION included, maps to NONE, which setState
             * records without changing any views.
             */
            fun fromFieldType(type: MessageModel.BotParameters.FieldType): InputState {
                return when (type) {
                    MessageModel.BotParameters.FieldType.STRING -> INPUT_ONLY
                    MessageModel.BotParameters.FieldType.URL -> INPUT_ONLY_URL
                    MessageModel.BotParameters.FieldType.INT -> INPUT_INT
                    MessageModel.BotParameters.FieldType.FLOAT -> INPUT_FLOAT
                    MessageModel.BotParameters.FieldType.DATE -> INPUT_DATE
                    else -> NONE
                }
            }
        }

    }

    /**
     * Receives the answer chosen on a card button built by showAnswerOptions.
     */
    interface Listener {
        fun onAnswerSelected(answer: MessageModel.AnswerVariant)
    }

    /**
     * Accepts an edit only when the whole resulting text would match. For example, "12.34567" and
     * ".5" are accepted, while "12.345678", "1.2.3" and "123456" are rejected, because without a
     * dot at most five digits are allowed.
     */
    class RegexFilter : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {

            // Значение, которое вернёт фильтр
            // Пустая строка отклоняет ввод
            var result: CharSequence? = ""

            // подставляем конечное значение в строку
            // и при помощи регулярки проверяем подходит нам
            val fullValue =
                StringBuilder(dest ?: "")
                    .replace(
                        dstart,
                        dend,
                        source.subSequence(start, end).toString()
                    )
                    .toString()

            // Pattern.matches requires the whole string to match, so a partial match does not
            // count.
            val floatRegex = "([0-9]*[.])?[0-9]{0,5}"

            // Returning null keeps the edit as typed, and the initial empty result drops the
            // inserted characters.
            if (Pattern.matches(floatRegex, fullValue)) {
                result = null
            } else if (source.isEmpty()) {
                // A deletion (empty source) that would leave an invalid value returns the deleted
                // span, which restores it. For example, removing the dot from "1234.56" would give
                // "123456", so the dot is put back.
                result = dest!!.subSequence(dstart, dend)
            }

            return result // возвращаем итоговое значение
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
