/*
 * Binds a chat message whose body is drawn by an HcMessageView into the row layout that BaseHolder
 * prepares. bind first lets the base class fill in the time, status, avatar and author. It then
 * sets up the message view, renders the text and parts, and picks the bubble color. The listener
 * object built on each bind passes every click and request from the message view on to
 * MessagesListener. Link and video events also carry the broadcast type and id of the bound model,
 * while some callbacks read the base class's message and author fields instead.
 */
package com.synevik.library.ui.screens.chat.adapters.holders

import android.graphics.Color
import android.view.View
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.HCPosition
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.screens.chat.adapters.MessagesListener
import com.synevik.library.ui.screens.chat.adapters.holders.base.BaseHolder
import com.synevik.library.utils.image.ImageContainerHolder
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.uri.Link
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.messages.HcMessageView

internal class ContentHolder(
    view: View,
    themeController: ThemeController,
    isOutgoing: Boolean,
    listener: MessagesListener
) : BaseHolder(view, themeController, isOutgoing, listener), ImageContainerHolder {

    private val messageView: HcMessageView = view.findViewById(R.id.message_view)

    override fun bind(message: MessageModel, showTime: Boolean, position: HCPosition) {
        // The base bind runs first because it sets the message and author fields that several
        // callbacks below read.
        super.bind(message, showTime, position)
        val isOutgoing = isOutgoing
        messageView.apply {
            this.author = isOutgoing
            isPrivate = message.isPrivate
            // A fresh listener is built on every bind, so its captured model is this message even
            // after the holder is reused for another row.
            textListener = getMessageListener(message)
        }
        val theme = themeController
        messageView.themeController = theme
        // A null text is rendered as an empty string next to the parts.
        messageView.renderParts(message.text ?: "", message.parts)
        messageView.themeController = theme

        val bubbleColor = messageView.parts.let {
            when {
                // The check reads the view's parts after rendering. A row made of exactly one
                // emoji part gets no bubble: [Emoji] gives transparent, while [Text, Emoji] gets
                // the themed incoming or outgoing color.
                it.size == 1 && it.last() is MessagePart.Emoji -> Color.TRANSPARENT
                else -> if (message.isOutgoing()) {
                    themeController.colorDelegate.getColor("chatArea.outcomingBubbleColor")
                } else {
                    themeController.colorDelegate.getColor("chatArea.incomingBubbleColor")
                }
            }
        }

        bubbleContainer.setBackgroundColor(bubbleColor)

        // timeView holds the day label set by the base bind, so it takes the system message color.
        timeView.setTextColor(themeController.colorDelegate.getColor("chatArea.systemMessageColor"))

        // One time-text color is shared by the formatted time title, the status icon and the flag
        // icon.
        themeController.colorDelegate.getColor("chatArea.timeTextColor").let {
            titleView.setTextColor(it)
            statusIcon.setColorFilter(it)
            flagIcon.setColorFilter(it)
        }
    }

    private fun getMessageListener(model: MessageModel) = object : HcMessageView.Listener {
        override fun onArticleClick(article: MessageModel.Article) {
            listener.onArticleClicked(article)
        }

        override fun onFileClick(file: MessagePart.File) {
            listener.onFileClicked(file)
        }

        override fun onCustomAction(value: String, callback: (Any?) -> Unit) {
            listener.onCustomAction(value, callback)
        }

        override fun onLinkClick(link: Link) {
            // When the model has no broadcast, both the type and the id are passed as null.
            val broadcast = model.broadcast
            listener.onLinkClicked(link, broadcast?.type, broadcast?.id)
        }

        override fun onLinkLongClick(link: Link) {
            val broadcast = model.broadcast
            listener.onLinkLongClicked(link, broadcast?.type, broadcast?.id)
        }

        override fun onVideoClick(preview: VideoPreviewModel) {
            val broadcast = model.broadcast
            listener.onVideoClicked(preview, broadcast?.type, broadcast?.id)
        }

        override fun onPartLongClick(part: MessagePart) {
            // This uses the holder's message field rather than the captured model, and nothing is
            // sent while that field is null.
            message?.let { listener.onPartLongClicked(author?.name, it, part) }
        }

        override fun onImageClick(url: String?, uri: SUri?) {
            listener.onImageClicked(
                author = author?.name,
                url = url,
                uri = uri,
                message = model
            )
        }

        override fun onLastPartToggled(value: Boolean) {
            message?.let { listener.onLastPartToggled(it, value) }
        }

        override fun requestArticle(callback: (KbOutModel) -> Unit, articleId: Int) {
            // The message id falls back to -1 when no message is bound. A result that is not a
            // KbOutModel is replaced by an empty KbOutModel, so the callback always receives one.
            listener.requestArticle(message?.id ?: -1, articleId) { callback(it as? KbOutModel ?: KbOutModel()) }
        }
    }
}
