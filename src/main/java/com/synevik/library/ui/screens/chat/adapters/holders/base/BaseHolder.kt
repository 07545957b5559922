/*
 * Shared binding for chat message rows. bind stores the message and looks up its author through
 * the listener. It then sets the day label, the delivery status icon, the time title, the avatar,
 * the author name and the click handling. Subclasses call it before styling their own content, and
 * the message and author fields stay set for their callbacks. What is visible depends on
 * isOutgoing, the theme's avatar setting and the row's HCPosition within its group.
 */
package com.synevik.library.ui.screens.chat.adapters.holders.base

import android.text.format.DateUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tornelin.widget.AvatarView
import com.synevik.library.R
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.HCPosition
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.adapters.MessagesListener
import com.synevik.library.utils.constants.buildImageUrl
import com.synevik.library.utils.extensions.formatDateCapitalized
import com.synevik.library.utils.extensions.isYesterday
import com.synevik.library.utils.extensions.setAvatar
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.HCRoundCornerLayout

internal abstract class BaseHolder(
    view: View,
    protected val themeController: ThemeController,
    protected val isOutgoing: Boolean,
    protected val listener: MessagesListener
) : RecyclerView.ViewHolder(view), ThemeController.Listener {

    /**
     * The last bound message, or null until bind has run.
     */
    protected var message: MessageModel? = null

    protected var author: HcUserModel? = null

    /**
     * The view with id text shows the day label, not the message body.
     */
    protected val timeView: TextView = itemView.findViewById(R.id.text)
    protected val avatarContainer: View = itemView.findViewById(R.id.avatar_container)
    protected val clickArea: View = itemView.findViewById(R.id.click_area)
    protected val avatarView: AvatarView = itemView.findViewById(R.id.avatar)
    protected val roundCornerLayout: HCRoundCornerLayout = itemView.findViewById(R.id.avatar_layout)
    protected val avatarPlaceholder: View = itemView.findViewById(R.id.placeholder_avatar)
    protected val bubbleContainer: LinearLayout = itemView.findViewById(R.id.bubble_container)
    protected val statusIcon: AppCompatImageView = itemView.findViewById(R.id.status)
    protected val flagIcon: AppCompatImageView = itemView.findViewById(R.id.flag)
    protected val titleView: TextView = itemView.findViewById(R.id.title)
    protected val authorNameView: TextView = itemView.findViewById(R.id.author)
    private val subtitleView: TextView = view.findViewById(R.id.subtitle)

    open fun bind(message: MessageModel, showTime: Boolean, position: HCPosition) {
        this.message = message
        // An authorId that is not a number falls back to the default user. For example, "42" calls
        // getUser(42), while "bot" uses defaultUser.
        val authorId = message.authorId.toIntOrNull()
        this.author = if (authorId == null) listener.defaultUser else listener.getUser(authorId)

        flagIcon.isVisible = message.isFlagged
        timeView.isVisible = showTime
        if (showTime) {
            timeView.text = message.createdAt.let {
                when {
                    // The label is "today", "yesterday", or a capitalized date formatted with the
                    // configuration's first locale.
                    DateUtils.isToday(it) -> itemView.context.getString(R.string.today)
                    it.isYesterday() -> itemView.context.getString(R.string.yesterday)
                    else -> it.formatDateCapitalized(
                        timeView.context.resources.configuration.locales[0]!!
                    )
                }
            }
        }
        val isOutgoing = isOutgoing
        statusIcon.isVisible = isOutgoing
        if (isOutgoing) {
            val stateIcon =
                if (message.id <= 0 && !message.isSent) {
                    R.drawable.ic_state_pending
                } else if (!message.isPrivate) {
                    if (message.isFailed) {
                        R.drawable.ic_state_errored
                    } else if (!message.isFailed) {
                        R.drawable.ic_state_done
                    } else {
                        DEFAULT_VALUE
                    }
                } else {
                    DEFAULT_VALUE
                }
            // The drawable is cleared when there is no icon, so a reused row never keeps the
            // previous message's status.
            if (stateIcon != DEFAULT_VALUE) {
                statusIcon.setImageResource(stateIcon)
            } else {
                statusIcon.setImageDrawable(null)
            }

        } else {
            statusIcon.setImageDrawable(null)
        }
        titleView.text = message.formattedTime
        roundCornerLayout.apply {
            // All four corners are reset on every bind.
            cornerRadiusBottomLeft = true
            cornerRadiusBottomRight = true
            cornerRadiusTopLeft = true
            cornerRadiusTopRight = true
            invalidate()
        }
        val avatarTheme = themeController.theme.chatArea.avatarTheme

        // A missing avatar theme counts as a hidden customer avatar.
        val showAvatar = avatarTheme?.isCustomerAvatarVisible ?: false
        when {
            // For outgoing rows with the customer avatar hidden, the placeholder holds the space
            // instead. Elsewhere only LAST or SINGLE rows show the avatar, and other rows keep it
            // INVISIBLE so the bubbles stay aligned.
            !showAvatar && isOutgoing -> {
                avatarContainer.visibility = View.GONE
                avatarPlaceholder.visibility = View.VISIBLE
            }
            else -> {
                avatarPlaceholder.visibility = View.GONE
                when (position) {
                    HCPosition.LAST, HCPosition.SINGLE -> avatarContainer.visibility = View.VISIBLE
                    else -> avatarContainer.visibility = View.INVISIBLE
                }
            }
        }

        // With an avatar image, the chat background color is used. Otherwise the author's
        // avatarColor is used unless it is 0, then the theme placeholder color, then the fixed
        // default.
        val backgroundColor: Int =
            if (author?.avatar != null) {
                themeController.colorDelegate.getColor("chatArea.backgroundColor")
            } else {
                author?.avatarColor?.takeIf { it != DEFAULT_VALUE }
                    ?: avatarTheme?.avatarPlaceholderBackgroundColor
                    ?: DEFAULT_AVATAR_BACKGROUND_COLOR
            }

        if (position == HCPosition.SINGLE || position == HCPosition.LAST) {
            // Initials fall back to "?" when there is no author.
            avatarView.setAvatar(
                model = buildImageUrl(0, author?.avatar, null),
                initials = author?.initials ?: "?",
                backgroundColor = backgroundColor,
                iconDrawable = author?.avatarDrawable
            )
        } else {
            // Rows other than LAST or SINGLE clear the avatar so a recycled image does not show
            // through.
            avatarView.imageDrawable = null
        }

        subtitleView.visibility = View.GONE
        authorNameView.setTextColor(themeController.colorDelegate.getColor("chatArea.authorNameColor"))
        if (isOutgoing) {
            authorNameView.visibility = View.GONE
        } else {
            // Only incoming rows show the name, and only when the author has one and the message's
            // own groupPosition, not the position argument, is FIRST or SINGLE.
            authorNameView.isVisible =
                when {
                    author?.name == null -> false
                    else -> {
                        message.groupPosition == HCPosition.FIRST || message.groupPosition == HCPosition.SINGLE
                    }
                }
            authorNameView.text = author?.name
        }

        clickArea.setOnClickListener {
            // A click is passed on only for incoming, non-private messages with a positive id, and
            // the lambda uses the message bound here.
            if (!message.isOutgoing() && !message.isPrivate && message.id > DEFAULT_VALUE) {
                listener.onMessageClicked(message)
            }
        }
    }

    companion object {
        /**
         * Zero stands for "no icon" and "no avatar color", and it is also the id threshold for
         * clicks.
         */
        private const val DEFAULT_VALUE = 0
        private const val DEFAULT_AVATAR_BACKGROUND_COLOR = -12483341
    }
}
