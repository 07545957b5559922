/*
 * Maps each action picked from a message's bottom menu onto a call on the chat fragment. Depending
 * on the action, it copies the message text through the view model, copies or shares the URL of
 * the selected part, previews an image, or downloads the part. The message, optional part and
 * optional text are fixed at construction, so one listener serves one menu opening.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.extensions.shareContent

class BottomPopupMenuListener(
    private val fragment: HcChatFragment,
    private val message: MessageModel,
    private val part: MessagePart?,
    private val text: String?,
) : BottomMenuController.Listener() {

    override fun onActionSelected(itemPosition: Int, action: BottomMenuDataItem.Action) {
        when (action) {
            BottomMenuDataItem.Action.COPY_MESSAGE_TEXT -> {
                fragment.viewModel.generateTextToCopy(message)
            }
            BottomMenuDataItem.Action.COPY_ARTICLE_LINK,
            BottomMenuDataItem.Action.COPY_FILE_LINK,
            BottomMenuDataItem.Action.COPY_IMAGE_LINK,
            BottomMenuDataItem.Action.COPY_LINK -> {
                // The link-copy actions share one URL lookup. A part of any other kind, or no part
                // at all, yields null, and that null is still passed to copyText.
                val toCopy = when (part) {
                    is MessagePart.Article -> part.article.url
                    is MessagePart.File -> part.file.url
                    is MessagePart.Image -> part.url
                    else -> null
                }

                fragment.copyText(toCopy)
            }
            BottomMenuDataItem.Action.COPY_VIDEO_LINK -> {
                // Video links come from Story parts through their type, or straight from Video
                // parts.
                val toCopy = when (part) {
                    is MessagePart.Story -> part.type.url
                    is MessagePart.Video -> part.url
                    else -> null
                }

                fragment.copyText(toCopy)
            }
            BottomMenuDataItem.Action.SHARE -> {
                val linkToShare = when (part) {
                    is MessagePart.Article -> part.article.url
                    is MessagePart.File -> part.file.url
                    is MessagePart.Image -> part.url
                    else -> null
                }

                if (linkToShare != null) {
                    // If the fragment has no context, the share is silently skipped and there is
                    // no fallback to a download.
                    fragment.context?.let { it.shareContent(text = linkToShare) }
                } else {
                    // No link to share, so the part is downloaded and shared from there
                    fragment.downloadFile(part, true, true)
                }
            }
            BottomMenuDataItem.Action.OPEN_PREVIEW_IMAGE -> {
                // The stored text goes in as the first argument, and the two middle arguments are
                // left null.
                fragment.showImagePreview(text, null, null, message)
            }
            BottomMenuDataItem.Action.DOWNLOAD_FILE, BottomMenuDataItem.Action.DOWNLOAD_IMAGE -> {
                fragment.downloadFile(part, false, true)
            }
            else -> Unit
        }
    }
}
