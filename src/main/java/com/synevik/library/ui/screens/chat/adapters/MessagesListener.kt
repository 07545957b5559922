package com.synevik.library.ui.screens.chat.adapters

import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.extensions.LinkListener
import com.synevik.library.utils.uri.SUri

interface MessagesListener : LinkListener {

    fun onPickResult(requestCode: Int, resultCode: Int, callback: (Any?) -> Unit)

    /**
     * When true, MessagesAdapter.updateMessages bumps any timestamp earlier than its list's last
     * item, so incoming messages sort after that item.
     */
    fun isTimeSortingEnabled(): Boolean

    /**
     * Both the id and the returned user may be null.
     */
    fun getUser(userId: Int?): HcUserModel?

    fun getCurrentUser(): HcUserModel?

    fun onFileClick(file: MessagePart.File)

    fun onLinkClick(title: String, link: String, uri: SUri?, message: MessageModel?)

    fun onArticleClick(article: MessageModel.Article)

    fun onMessagePartClick(
        requestCode: String,
        message: MessageModel,
        messagePart: MessagePart,
    )

    fun onTextAction(requestCode: String, callback: (Any?) -> Unit)

    fun onVideoClick(video: VideoPreviewModel, type: MessageModel.Broadcast.Type, broadcastId: Int?)

    fun onMessageSelected(message: MessageModel, isSelected: Boolean)

    fun onLoadMore()
}
