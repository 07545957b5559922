package com.synevik.library.ui.screens.chat.adapters.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chat.adapters.MessagesListener
import com.synevik.library.utils.extensions.setLinkListeners
import com.synevik.library.utils.theme_controller.ThemeController

internal class SystemHolder(
    view: View,
    private val themeController: ThemeController,
    private val listener: MessagesListener
) : RecyclerView.ViewHolder(view) {
    private val textView: TextView = view.findViewById(R.id.text)

    fun bind(model: MessageModel) {
        textView.apply {
            // System rows carry no broadcast, so link callbacks get null for the name and id.
            setLinkListeners(
                this,
                { listener.onLinkClicked(it, null, null) },
                { listener.onLinkLongClicked(it, null, null) }
            )
            // The text comes from the first part if it is a System part, otherwise from
            // displayText. An empty parts list also falls back to displayText.
            text = (model.parts.firstOrNull() as? MessagePart.System)?.value ?: model.displayText
            setTextColor(themeController.colorDelegate.getColor("chatArea.systemMessageColor"))
        }
    }
}
