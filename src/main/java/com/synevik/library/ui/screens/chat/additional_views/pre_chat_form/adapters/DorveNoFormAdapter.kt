/*
 * Feeds a RecyclerView with the rows of a pre-chat form held in items: a title, text inputs, a
 * department picker, a GDPR checkbox and a continue button. getItemViewType turns each item's type
 * into an int, onCreateViewHolder inflates the matching holder with the current theme, and
 * onBindViewHolder colors each row from that holder's theme and wires its clicks and text changes
 * back to the fragment passed as listener. Partial updates go through the payload overload, which
 * updateDepartmentPicker uses to toggle the picker's spinner. As a MarginItemDecoration.Listener
 * it also supplies per-row margins from the same items list.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.dorveno.listeners.GdprCheckBoxClickListener
import app.dorveno.listeners.DorveNoClickListener
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.ButtonHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.GdprCheckBoxHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.GdprCheckBoxLinkSpan
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.InputHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.InputTextWatcher
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.PickerHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.holders.TitleHolder
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem
import com.synevik.library.utils.extensions.colorStateList
import com.synevik.library.utils.extensions.intToPx
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.divider.MarginItemDecoration

/**
 * The adapter never notifies on changes to items itself, apart from updateDepartmentPicker;
 * callers that change the list must send the notifications.
 */
class DorveNoFormAdapter(
    private val context: Context,
    private val listener: HcDorveNoFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MarginItemDecoration.Listener {

    interface Listener

    /**
     * Partial-bind payload for the picker row: a non-null text replaces the picker's shown text
     * and takes precedence over visible; visible alone shows the progress bar and hides the
     * chevron when true, and does the reverse when false.
     */
    class Payload(
        val text: String? = null,
        val visible: Boolean? = null
    )

    /**
     * Read by position in every callback, the margin callbacks included, so each position passed
     * in must lie inside this list.
     */
    val items = ArrayList<DorveNoItem>()

    /**
     * Handed to each holder when it is created, and binding reads holder.theme, so reassigning
     * this only restyles holders created afterwards.
     */
    var theme: HCTheme = HCTheme.Builder(HCTheme.Type.DEFAULT).build()

    override fun getItemViewType(position: Int): Int {
        /**
         * The type's int value is the view type; onCreateViewHolder and onBindViewHolder map it
         * back by searching Type.entries.
         */
        return items[position].type.value
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A view type that matches no entry falls back to INPUT, which lets the when cover every
        // Type without an else branch.
        return when (DorveNoItem.Type.entries.find { it.value == viewType } ?: DorveNoItem.Type.INPUT) {
            DorveNoItem.Type.TITLE -> {
                val view = inflater.inflate(R.layout.item_pre_chat_form_title, parent, false)
                TitleHolder(view, theme)
            }

            DorveNoItem.Type.INPUT -> {
                val view = inflater.inflate(R.layout.item_pre_chat_form_input, parent, false)
                InputHolder(view, theme)
            }

            DorveNoItem.Type.BUTTON -> {
                val view = inflater.inflate(R.layout.item_pre_chat_form_button, parent, false)
                ButtonHolder(view, theme)
            }

            DorveNoItem.Type.DEPARTMENT_PICKER -> {
                val view = inflater.inflate(R.layout.item_pre_chat_form_picker, parent, false)
                PickerHolder(view, theme)
            }

            DorveNoItem.Type.GDPR_CHECKBOX -> {
                val view = inflater.inflate(R.layout.item_pre_chat_form_chechbox, parent, false)
                GdprCheckBoxHolder(view, theme)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Dispatches on the holder's own view type, so the cast in each branch matches the holder
        // that onCreateViewHolder built for the same value.
        when (DorveNoItem.Type.entries.find { it.value == holder.itemViewType } ?: DorveNoItem.Type.INPUT) {
            DorveNoItem.Type.TITLE -> {
                holder as TitleHolder
                holder.binding.apply {
                    // Only colors are applied here; the TITLE branch reads no field of the item.
                    val colors = holder.theme.dorveNoTheme

                    title.setCardBackgroundColor(colors.messageBackgroundColor)
                    message.setTextColor(colors.messageTextColor)
                }
            }

            DorveNoItem.Type.INPUT -> {
                holder as InputHolder
                // Only the input at items.size - 3 gets the Done action. With 6 items that is
                // position 3, and every other input gets Next.
                val isLast = position == items.size - 3

                val colors = holder.theme.dorveNoTheme
                // A non-null maxLength is passed to getString as a string resource id; otherwise
                // the item's title becomes the hint.
                val hint = item.maxLength?.let { holder.binding.root.context.getString(it) } ?: item.title

                holder.binding.apply {
                    input.apply {
                        this.hint = hint

                        // sortOrder, when set, is used as the InputType flags; null gives plain
                        // text.
                        val inputType = item.sortOrder ?: InputType.TYPE_CLASS_TEXT
                        setInputType(inputType)

                        imeOptions = if (isLast) { EditorInfo.IME_ACTION_DONE } else { EditorInfo.IME_ACTION_NEXT }

                        setTextColor(colors.inputFieldTextColor)
                        setBackgroundResource(colors.inputFieldBackgroundDrawableRes)
                        setHintTextColor(colors.inputFieldTextHintColor)

                        // A recycled row drops the watcher of its earlier item first.
                        (tag as? InputTextWatcher)?.let { removeTextChangedListener(it) }
                        tag = InputTextWatcher(listener, item).also { addTextChangedListener(it) }
                    }

                    // This checkbox view inside an input row is shown only for items with
                    // isChecked.
                    checkbox.visibility = if (item.isChecked) View.VISIBLE else View.GONE
                }
            }

            DorveNoItem.Type.BUTTON -> {
                holder as ButtonHolder

                val button = holder.itemView as AppCompatButton
                val themeHolder = holder.theme

                // With a custom main color, the drawable already on the button is tinted with
                // SRC_IN, so it keeps its shape. Otherwise the theme's selector resource replaces
                // the background.
                if (themeHolder.usesCustomMainColor()) {
                    button.background.current.colorFilter = PorterDuffColorFilter(themeHolder.mainColor, PorterDuff.Mode.SRC_IN)
                } else {
                    button.setBackgroundResource(themeHolder.dorveNoTheme.buttonContinueBackgroundSelector)
                }

                button.setTextColor(colorStateList(themeHolder.mainColor))
                // This listener is built without an item, unlike the picker's listener, which
                // carries its item.
                button.setOnClickListener(DorveNoClickListener(listener))
            }

            DorveNoItem.Type.DEPARTMENT_PICKER -> {
                holder as PickerHolder

                val colors = holder.theme.dorveNoTheme
                val hint = item.maxLength?.let { holder.binding.root.context.getString(it) } ?: item.title

                holder.binding.apply {
                    text.apply {
                        // The hint string is set as the shown text, not as a hint; a Payload text
                        // later overwrites it.
                        setText(hint)

                        setTextColor(colors.inputFieldTextColor)
                        setBackgroundResource(colors.inputFieldBackgroundDrawableRes)
                        setHintTextColor(colors.inputFieldTextHintColor)

                        setOnClickListener(DorveNoClickListener(listener, item))
                    }

                    chevron.setColorFilter(
                        PorterDuffColorFilter(colors.inputFieldTextColor, PorterDuff.Mode.SRC_IN)
                    )

                    // The spinner only gets its color here; its visibility is left to the payload
                    // bind.
                    progressBar.setIndicatorColor(colors.inputFieldTextHintColor)
                }
            }

            DorveNoItem.Type.GDPR_CHECKBOX -> {
                holder as GdprCheckBoxHolder

                val holderTheme = holder.theme
                val colors = holderTheme.dorveNoTheme

                val textColor = colors.inputFieldTextColor

                holder.binding.apply {
                    checkbox.apply {
                        setColorFilter(PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN))
                        // The icon and the text below both get a GdprCheckBoxClickListener built
                        // from the same binding, holder, item and color, so a tap on either one is
                        // routed the same way.
                        setOnClickListener(GdprCheckBoxClickListener(holder.binding, holder, listener, item, textColor))
                    }

                    val phrase = root.context.getString(R.string.lc_text_to_pre_chat_form_i_accept_privacy_policy_phrase)
                    // The phrase is formatted into the full sentence, so indexOf finds it there;
                    // if it occurs more than once, the first match is used.
                    val wholeText = root.context.getString(R.string.lc_text_to_pre_chat_form_i_accept_privacy_policy, phrase)

                    val spannable = SpannableStringBuilder(wholeText)
                    val phraseStartIndex = spannable.indexOf(phrase)

                    // The link color is the custom main color when one is used, else the theme's
                    // gdprLinkTextColor, else the normal text color.
                    val linkTextColor = if (holderTheme.usesCustomMainColor()) {
                        holderTheme.mainColor
                    } else {
                        holderTheme.dorveNoTheme.gdprLinkTextColor ?: textColor
                    }

                    // Both spans cover exactly the phrase. INCLUSIVE_EXCLUSIVE means text inserted
                    // at its start joins the span, but text added at its end does not.
                    spannable.setSpan(
                        GdprCheckBoxLinkSpan(listener, item),
                        phraseStartIndex,
                        phraseStartIndex + phrase.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    spannable.setSpan(
                        ForegroundColorSpan(linkTextColor),
                        phraseStartIndex,
                        phraseStartIndex + phrase.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    text.apply {
                        text = spannable

                        setTextColor(textColor)
                        setHintTextColor(colors.inputFieldTextHintColor)

                        // Clickable spans in a TextView receive taps only while LinkMovementMethod
                        // is set as its movement method.
                        movementMethod = LinkMovementMethod.getInstance()
                        setOnClickListener(
                            GdprCheckBoxClickListener(
                                holder.binding,
                                holder,
                                listener,
                                item,
                                textColor
                            )
                        )
                    }
                }

                holder.isChecked = holder.isChecked

                // The icon follows isChecked as stored on the holder, not a field of the item.
                val drawable = if (holder.isChecked) R.drawable.ic_checkbox_filled else R.drawable.ic_checkbox_empty
                holder.binding.checkbox.setImageResource(drawable)
            }
        }
    }

    /**
     * Empty payloads mean a full rebind, since super delegates to the two-argument
     * onBindViewHolder. Non-empty payloads touch only GDPR and picker rows, and every other row
     * keeps its views unchanged.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            if (holder is GdprCheckBoxHolder) {
                // Any payload on the GDPR row recolors both the icon and the text with
                // HcColorDelegate.colorValue, whatever the payload holds.
                val the = HcColorDelegate.colorValue

                holder.binding.checkbox.setColorFilter(PorterDuffColorFilter(the, PorterDuff.Mode.SRC_IN))
                holder.binding.text.setTextColor(the)
            }

            if (holder is PickerHolder) {
                // When several payloads are merged, only the last one counts. It must be a
                // Payload, or the cast throws.
                val payload = payloads.last() as Payload

                val text = payload.text
                if (text != null) {
                    holder.binding.text.text = text
                } else {
                    payload.visible?.let { visible ->
                        holder.binding.apply {
                            progressBar.visibility = if (visible) View.VISIBLE else View.GONE
                            chevron.visibility = if (!visible) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Synchronized on the adapter instance. It finds the first picker row and sends a
     * visibility-only Payload, so only the spinner and chevron change and the shown text stays.
     * Without a picker row it returns without notifying.
     */
    @Synchronized fun updateDepartmentPicker(visible: Boolean) {
        val item = items.find { it.type == DorveNoItem.Type.DEPARTMENT_PICKER }
            ?: return

        val position = items.indexOf(item)
            .takeIf { it != -1 }
            ?: return

        notifyItemChanged(position, Payload(visible = visible))
    }

    // Margins

    override fun getTopMargin(position: Int): Int {
        // The top margin is 18 for the button and 10 for every other type, then passed through
        // intToPx. The when lists every Type, so adding a Type requires a choice here.
        val dimension = when (items[position].type) {
            DorveNoItem.Type.BUTTON -> 18

            DorveNoItem.Type.TITLE,
            DorveNoItem.Type.INPUT,
            DorveNoItem.Type.DEPARTMENT_PICKER,
            DorveNoItem.Type.GDPR_CHECKBOX -> 10
        }

        return context.intToPx(dimension)
    }

    override fun getRightMargin(position: Int): Int {
        return getItemDimension(position)
    }

    override fun getLeftMargin(position: Int): Int {
        return getItemDimension(position)
    }

    override fun getBottomMargin(position: Int): Int {
        // The bottom margin is 22 for the title and 0 otherwise; unlike the other margins, it is
        // returned without going through intToPx.
        val dimension = when (items[position].type) {
            DorveNoItem.Type.TITLE -> 22
            else -> 0
        }

        return dimension
    }

    private fun getItemDimension(position: Int): Int {
        // Shared left and right margin: 14 for the button, 10 for the title and 18 for the rest.
        // For example, an INPUT row gets intToPx(18) on both sides.
        val dimension = when (items[position].type) {
            DorveNoItem.Type.BUTTON -> 14
            DorveNoItem.Type.TITLE -> 10
            else -> 18
        }

        return context.intToPx(dimension)
    }
}
