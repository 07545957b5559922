package com.synevik.library.utils.views.chat_bot_views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.theme_controller.ThemeController

/**
 * The answer buttons a bot question offers; a tapped button reports its variant to the listener.
 */
class AnswerSelectionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    enum class Type { BOOLEAN, OPTION_SELECTION }

    interface Listener {
        fun onAnswerSelected(item: MessageModel.AnswerVariant)
    }

    var themeController: ThemeController? = null
    var listener: Listener? = null

    /**
     * A button for [variant]; [fill] stretches it to the row, [gravity] places its text.
     */
    fun createButton(variant: MessageModel.AnswerVariant, fill: Boolean, gravity: Int = Gravity.CENTER): AppCompatButton {
        return AppCompatButton(context).apply {
            text = variant.text
            isAllCaps = false
            this.gravity = gravity
            val padding = context.dpToPx(10)
            setPadding(padding, padding / 2, padding, padding / 2)
            themeController?.let {
                background = it.createMainDrawable()
                setTextColor(it.colorDelegate.getColor("messageArea.inputFieldTextColor"))
            }
            if (!fill) minWidth = 0
            setOnClickListener { listener?.onAnswerSelected(variant) }
        }
    }
}
