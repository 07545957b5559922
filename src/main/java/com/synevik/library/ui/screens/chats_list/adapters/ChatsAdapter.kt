/*
 * Lists chats as rows, plus one trailing loading row while isLoading is true. The chats list is
 * the only source for chat rows. updateList diffs the old and new contents and then swaps them,
 * while removeChat, showLoading and hideLoading send notifications for single items. Each row
 * looks up its agent through the listener's fragment view model. Draft updates arrive as Payload
 * objects and rewrite only the message text.
 */
package com.synevik.library.ui.screens.chats_list.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.MultiClickListener
import com.synevik.library.R
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.screens.chats_list.HcChatsListFragment
import com.synevik.library.utils.diff_utils.ChatsListDiffUtilCallback
import com.synevik.library.utils.extensions.setAvatar
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.divider.MarginItemDecoration
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView
import com.tornelin.widget.AvatarView

/**
 * The customer's chats: agent avatar, name, last message (or the unsent draft) and the unread
 * count; a loading row at the end while the next page loads.
 */
internal class ChatsAdapter(
    private val context: Context,
    private val themeModel: ThemeModel,
    private val themeController: ThemeController,
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MarginItemDecoration.Listener {

    /** The list the rows belong to; a row's tap opens its chat there (MultiClickListener). */
    interface Listener {
        val chatsListFragment: HcChatsListFragment
    }

    class ThemeModel(
        val avatarSizePx: Int,
        val unreadBackgroundColor: Int,
        val unreadForegroundColor: Int,
        val primaryTextColor: Int,
        val secondaryTextColor: Int,
        val primaryTextColorLight: Int,
        val secondaryTextColorLight: Int,
        val avatarBackgroundColor: Int,
        val progressColor: Int,
        val backgroundColor: Int,
    )

    /** A draft's text for one row, or null when its draft was cleared. */
    class Payload(val draft: String?)

    /**
     * Positions 0 until chats.size are chat rows. The loading row, when present, sits at
     * chats.size.
     */
    val chats = ArrayList<ChatData>()

    /** Chats whose row shows a draft. */
    val seenIds = HashSet<Int>()

    /**
     * Adds one item to the count while true. Only showLoading and hideLoading change it, and each
     * notifies the change at position chats.size.
     */
    private var isLoading = false

    private class ChatHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: AvatarView = view.findViewById(R.id.avatar)
        val name: TextView = view.findViewById(R.id.name)
        val message: TextView = view.findViewById(R.id.message)
        val time: TextView = view.findViewById(R.id.time)
        val unread: TextView = view.findViewById(R.id.unread)
    }

    private class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * All four margins are zero, so the margin decoration adds no space around any row.
     */
    override fun getTopMargin(position: Int) = 0
    override fun getBottomMargin(position: Int) = 0
    override fun getLeftMargin(position: Int) = 0
    override fun getRightMargin(position: Int) = 0

    /**
     * For example, 10 chats while loading give 11 items, and the last one is the loading row.
     */
    override fun getItemCount() = chats.size + if (isLoading) 1 else 0

    override fun getItemViewType(position: Int) = if (position < chats.size) TYPE_CHAT else TYPE_LOADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The loading row is a bare indicator built in code, tinted with the theme's progress
        // color and stretched to the list's width.
        if (viewType == TYPE_LOADING) {
            val indicator = AVLoadingIndicatorView(context).apply { indicatorColor = themeModel.progressColor }
            indicator.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return LoadingHolder(indicator)
        }
        return ChatHolder(LayoutInflater.from(context).inflate(R.layout.item_hc_chat, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind.
        if (holder !is ChatHolder) return
        val chat = chats[position]
        // A chat with no assignee has no agent. The avatar then falls back to "?" initials and the
        // name falls back to the chat title.
        val agent = chat.assigneeId?.let { listener.chatsListFragment.viewModel.getUserModel(it) }
        holder.avatar.setAvatar(agent?.avatarUrl, agent?.initials ?: "?", themeModel.avatarBackgroundColor, agent?.avatarDrawable)
        holder.name.text = agent?.displayName ?: agent?.name ?: chat.title
        holder.name.setTextColor(themeModel.primaryTextColor)
        holder.message.text = chat.lastMessage?.text
        holder.message.setTextColor(themeModel.secondaryTextColor)
        holder.time.text = chat.lastMessage?.formattedTime
        holder.time.setTextColor(themeModel.secondaryTextColor)
        // The count text is written even when the badge is hidden. With 0 unread the badge is
        // GONE.
        holder.unread.visibility = if (chat.unreadCount > 0) View.VISIBLE else View.GONE
        holder.unread.text = chat.unreadCount.toString()
        holder.unread.setTextColor(themeModel.unreadForegroundColor)
        // A new listener is made on each bind, so a recycled row opens the chat it currently
        // shows.
        holder.itemView.setOnClickListener(MultiClickListener(this, CHAT_CLICK, listener, chat))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the last payload is used, so earlier queued draft updates for the row are ignored.
        // A non-Payload payload, or a loading holder, falls back to the super call, which does a
        // full bind.
        val payload = payloads.lastOrNull() as? Payload
        if (payload == null || holder !is ChatHolder) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // With a draft, the message line shows it through the draft string. A null draft brings
        // back the last message's text. The time is left as it was.
        holder.message.text = payload.draft?.let { context.getString(R.string.hc_chat_draft, it) } ?: chats[position].lastMessage?.text
    }

    fun updateList(list: List<ChatData>) {
        // Both lists are copied so the callback compares fixed snapshots. The diff is computed
        // before chats is replaced and dispatched after, so the notifications match the new
        // contents.
        val diff = DiffUtil.calculateDiff(ChatsListDiffUtilCallback(ArrayList(chats), ArrayList(list)))
        chats.clear()
        chats.addAll(list)
        diff.dispatchUpdatesTo(this)
    }

    fun replaceChats(list: List<ChatData>) = updateList(list)

    fun removeChat(chat: ChatData) {
        // The chat is matched by id rather than by object, so another instance of the same chat
        // still removes its row. An unknown chat does nothing.
        val index = chats.indexOfFirst { it.id == chat.id }
        if (index < 0) return
        chats.removeAt(index)
        notifyItemRemoved(index)
    }

    fun showLoading() {
        if (isLoading) return
        isLoading = true
        // The new row's position is chats.size, just past the last chat. The early return keeps it
        // from being inserted twice.
        notifyItemInserted(chats.size)
    }

    fun hideLoading() {
        if (!isLoading) return
        isLoading = false
        // Once isLoading is cleared the count drops by one, and chats.size is the position of the
        // row just removed.
        notifyItemRemoved(chats.size)
    }

    companion object {
        private const val TYPE_CHAT = 0
        private const val TYPE_LOADING = 1
        private const val CHAT_CLICK = 6
    }
}
