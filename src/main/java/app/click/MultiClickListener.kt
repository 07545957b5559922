/*
 * Handles a click by reading its three untyped arguments according to caseId, and the casts throw
 * if their types do not match. With case 2, a tap on a cart item is passed on with the holder's
 * absolute adapter position, but only when the Food is available. Every other id opens the tapped
 * chat through the list fragment's listener, with rapid repeat taps dropped.
 */
package app.click

import android.view.View
import com.app.foodmandu.model.Food
import com.app.foodmandu.model.listener.OnItemClickListener
import com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem.CartItemViewHolder
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.screens.chats_list.adapters.ChatsAdapter

class MultiClickListener(val first: Any, val caseId: Int, val second: Any, val third: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {

            2 -> {
                val listener = second as OnItemClickListener
                val holder: CartItemViewHolder = third as CartItemViewHolder

                // A null availability counts as unavailable, so the tap is ignored.
                if ((first as Food).available ?: false) {
                    listener.onClick(holder.absoluteAdapterPosition)
                }
            }

            else -> {
                val chatsListFragment = (second as ChatsAdapter.Listener).chatsListFragment
                val chatData = third as ChatData

                // Taps less than 1000 ms after the last accepted one are ignored. With a last tap
                // at 5000, a tap at 5600 fails (5000 <= 4600 is false), and a tap at 6000 passes.
                if (chatsListFragment.lastLoadTime <= System.currentTimeMillis() - 1000) {
                    // The unread count passed on is one less than the current count, on the basis
                    // that the opened chat is counted as read.
                    chatsListFragment.listener?.onChatCreationRequested(
                        chatData.id, chatData.userIds, chatData.isClosed, isUserHaveChats = true, shouldShowAnimation = false,
                        unreadChatsCount = chatsListFragment.viewModel.unreadChatsCount - 1
                    )
                    // The timestamp changes only on an accepted tap, so ignored taps do not extend
                    // the wait.
                    chatsListFragment.lastLoadTime = System.currentTimeMillis()
                }
            }

        }
    }
}
