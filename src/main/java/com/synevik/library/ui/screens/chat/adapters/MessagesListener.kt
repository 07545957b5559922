package com.synevik.library.ui.screens.chat.adapters

import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.LinkListener
import com.synevik.library.utils.uri.SUri

interface MessagesListener : LinkListener {

    /**
     * When true, MessagesAdapter.updateMessages bumps any timestamp earlier than its list's last
     * item, so incoming messages sort after that item.
     */
    fun isTimeSortingEnabled(): Boolean

    /** Shown as the author of a message that names none. */
    val defaultUser: HcUserModel?

    /**
     * Both the id and the returned user may be null.
     */
    fun getUser(agentId: Int?): HcUserModel?

    fun onMessageClicked(message: MessageModel)

    fun onFileClicked(file: MessagePart.File)

    fun onArticleClicked(article: MessageModel.Article)

    fun onCustomAction(value: String?, callback: ((Any?) -> Unit)?)

    fun onVideoClicked(videoModel: VideoPreviewModel?, type: MessageModel.Broadcast.Type?, messageId: Int?)

    fun onPartLongClicked(text: String?, message: MessageModel, part: MessagePart?)

    fun onImageClicked(author: String?, url: String?, uri: SUri?, message: MessageModel?)

    /** The last part of a message was closed, after its upload failed or was cancelled. */
    fun onLastPartToggled(message: MessageModel, isCanceled: Boolean)

    fun requestArticle(messageId: Int, articleId: Int, callback: ((Any?) -> Unit)?)
}
