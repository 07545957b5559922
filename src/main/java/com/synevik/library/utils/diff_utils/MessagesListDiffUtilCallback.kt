/*
 * Tells DiffUtil how to compare two message lists. Rows are matched by id or, failing that, by a
 * shared non-blank key, and their contents are compared by equality.
 */
package com.synevik.library.utils.diff_utils

import androidx.recyclerview.widget.DiffUtil
import com.synevik.library.ui.models.messages.MessageModel

internal class MessagesListDiffUtilCallback(
    val oldList: ArrayList<MessageModel>,
    val newList: ArrayList<MessageModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // When ids differ, the key decides instead, so a message whose id changed but kept its key
        // stays the same row. A blank key never matches, so two keyless messages with different
        // ids remain distinct.
        return if (oldItem.id == newItem.id) {
            true
        } else {
            oldItem.key.isNotBlank() && oldItem.key == newItem.key
        }
    }
}
