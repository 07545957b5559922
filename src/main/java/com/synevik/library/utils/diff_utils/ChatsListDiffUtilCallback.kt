/*
 * Supplies DiffUtil with the old and new chat lists: rows are matched by id and their contents
 * compared by equality. Whenever a matched pair has changed, a bare Change marker is returned as
 * the payload.
 */
package com.synevik.library.utils.diff_utils

import androidx.recyclerview.widget.DiffUtil
import com.synevik.library.ui.models.chat.ChatData

internal class ChatsListDiffUtilCallback(
    val oldList: ArrayList<ChatData>,
    val newList: ArrayList<ChatData>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        with(oldList[oldItemPosition]) {
            this.id == newList[newItemPosition].id
        }

    /**
     * Returns a new, fieldless Change for every changed pair, whatever actually differs between
     * the two chats.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any =
        with(oldList[oldItemPosition]) {
            newList[newItemPosition]
            Change()
        }

    class Change
}
