package com.synevik.library.utils.bottom_menu

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.synevik.library.R
import kotlinx.parcelize.Parcelize

/**
 * One row of a bottom menu: an action with its text (a string resource or plain text) and an
 * optional icon. Rows made for a list (departments) carry their position in [index].
 */
@Parcelize
data class BottomMenuDataItem(
    val index: Int,
    @DrawableRes val iconRes: Int?,
    val text: String?,
    @StringRes val textRes: Int?,
    val action: Action,
    var extras: Bundle? = null,
) : Parcelable {

    enum class Action(@StringRes val textRes: Int?) {
        NONE(null),
        COPY(R.string.hc_action_copy),
        COPY_MESSAGE_TEXT(R.string.hc_action_copy),
        COPY_LINK(R.string.hc_action_copy_link),
        COPY_ARTICLE_LINK(R.string.hc_action_copy_link),
        COPY_FILE_LINK(R.string.hc_action_copy_link),
        COPY_IMAGE_LINK(R.string.hc_action_copy_link),
        COPY_VIDEO_LINK(R.string.hc_action_copy_link),
        OPEN_LINK(R.string.hc_action_open_link),
        OPEN_PREVIEW_IMAGE(R.string.hc_action_open),
        SHARE(R.string.hc_action_share),
        DOWNLOAD_FILE(R.string.hc_action_download),
        DOWNLOAD_IMAGE(R.string.hc_action_download),
        END_CHAT(R.string.hc_action_end_chat),
        OPEN_IMAGE_PICKER(R.string.hc_action_gallery),
        OPEN_FILE_PICKER(R.string.hc_action_files),
        SEMANTIC_ACTION_REPLY(R.string.hc_action_reply),
    }

    companion object {
        fun fromAction(action: Action) = BottomMenuDataItem(action.ordinal, null, null, action.textRes, action)

        fun create(action: Action) = fromAction(action)

        /** A row of a list: its position and its text, with no action of its own. */
        fun create(index: Int, text: String?) = BottomMenuDataItem(index, null, text, null, Action.NONE)
    }
}
