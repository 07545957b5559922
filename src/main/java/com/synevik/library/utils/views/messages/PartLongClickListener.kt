/*
 * Handles a long-press on one message part by forwarding the part to the message view's text
 * listener. The primary constructor is private; the public ones accept only a text view, or an
 * article view with an Article part. For text-like parts the press is neither forwarded nor
 * consumed when the text view reports it hit a link. Article presses are always consumed.
 */
package com.synevik.library.utils.views.messages

import android.view.View
import android.view.ViewGroup
import com.synevik.library.ui.models.messages.MessagePart

internal class PartLongClickListener private constructor(
    private val messageView: HcMessageView,
    private val partView: ViewGroup,
    private val part: MessagePart
) : View.OnLongClickListener {

    constructor(partView: HcTextPartView, messageView: HcMessageView, part: MessagePart): this(messageView, partView, part)

    constructor(messageView: HcMessageView, partView: HcArticlePartView, part: MessagePart.Article): this(messageView, partView as ViewGroup, part)

    override fun onLongClick(v: View): Boolean {
        return when (part) {
            is MessagePart.Text -> {
                val view = (partView as HcTextPartView)
                if (!view.wasLongPressRegisteredOnLink) {
                    messageView.textListener?.onPartLongClick(part)
                }
                !view.wasLongPressRegisteredOnLink
            }
            is MessagePart.Article -> {
                // Prefers the article the view currently holds, wrapped in a new Article part, and
                // falls back to the part captured at construction.
                messageView.textListener?.onPartLongClick((partView as HcArticlePartView).getArticle()?.let { MessagePart.Article(article = it) } ?: part)
                true
            }
            else -> {
                val view = (partView as HcTextPartView)
                if (!view.wasLongPressRegisteredOnLink) {
                    messageView.textListener?.onPartLongClick(part)
                }
                !view.wasLongPressRegisteredOnLink
            }
        }
    }
}
