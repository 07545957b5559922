/*
 * Handles a loaded knowledge base article by handing it to the wrapped callback first, then
 * inserting it into the message list as a single-part article message at the stored position.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.remote.messages.model.KbOutModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart

internal class LoadArticleCallback(
    private val callback: (kb: KbOutModel) -> Unit,
    private val fragment: HcChatFragment,
    private val position: Int
) : (KbOutModel) -> Unit {

    override fun invoke(article: KbOutModel) =
        onArticleLoaded(article)

    private fun onArticleLoaded(article: KbOutModel) {
        // The callback runs first, so if it throws, the article is never added to the list.
        callback(article)

        // Only id, title, url and text are copied into the message; botLocked follows the
        // fragment's lock state at the moment of insertion.
        fragment.messagesAdapter.addMessages(
            messages = listOf(
                MessageModel(
                    parts = arrayListOf(
                        MessagePart.Article(
                            article = MessageModel.Article(
                                id = article.id,
                                title = article.title,
                                url = article.url,
                                text = article.text
                            )
                        )
                    ),
                    position = position
                )
            ),
            botLocked = fragment.isBotLocked
        )
    }
}
