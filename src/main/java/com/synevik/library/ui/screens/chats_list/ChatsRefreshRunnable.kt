/*
 * Runnable that, when run, clears the chats adapter's loading flag on the given fragment and then
 * refreshes the bound chats list, whatever the value of cmd.
 */
package com.synevik.library.ui.screens.chats_list

import com.synevik.library.databinding.FragmentHcChatsBinding

class ChatsRefreshRunnable(
    private val fragment: HcChatsListFragment,
    private val binding: FragmentHcChatsBinding,
    private val cmd: Int
) : Runnable {

    override fun run() {
        if (cmd != 0) {
            fragment.chatsAdapter.loading = false
            binding.chatsList.refresh()
        } else {
            fragment.chatsAdapter.loading = false
            binding.chatsList.refresh()
        }
    }
}
