/*
 * Holds the chat's messages in one live list that is normally kept newest first by timestamp, and
 * adds one extra loading row at the end while loading is on. updateMessages merges each incoming
 * message into the entry found by findGroupStart, or collects it as a new message. invalidate then
 * sorts the result, diffs it against the live list and dispatches the changes. setData appends
 * messages as given, without sorting. onBindViewHolder works out each row's group position and
 * date header from its neighbours, and the margin callbacks read that stored position back to set
 * spacing.
 */
package com.synevik.library.ui.screens.chat.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.ui.models.messages.HCPosition
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.models.messages.MessageTypes
import com.synevik.library.ui.screens.chat.adapters.holders.ProgressHolder
import com.synevik.library.ui.screens.chat.adapters.holders.SystemHolder
import com.synevik.library.ui.screens.chat.adapters.holders.base.BaseHolder
import com.synevik.library.utils.diff_utils.MessagesListDiffUtilCallback
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.time.FastDateFormat
import com.synevik.library.utils.views.divider.MarginItemDecoration
import java.util.Locale

class MessagesAdapter(
    private val parent: ViewGroup,
    private val isCompact: Boolean,
    private val chatViewHolderFactory: ChatViewHolderFactory,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MarginItemDecoration.Listener {

    /**
     * The live backing list. invalidate and setData replace its contents in place, and the local
     * vals named messages below are aliases of it, not copies.
     */
    val messages = arrayListOf<MessageModel>()

    /** Off while the list is re-laid out for a new screen height; back on after a delay. */
    var autoScrollEnabled = true
    /**
     * While true, one extra row at index messages.size is counted and reported as the LOADING view
     * type.
     */
    private var isLoading = false

    companion object {

        /**
         * Returns the first index whose id (never -1) or non-blank authorId equals the model's, or
         * -1 when nothing matches or the list is empty. The merge rule is checked only at index 0,
         * so with canMerge set and both items groupable, the head entry is chosen even without a
         * match. For example, with ids [5, 7] and model id 7, the result is 0 under that rule and
         * 1 otherwise.
         */
        fun findGroupStart(model: MessageModel, list: ArrayList<MessageModel>, canMerge: Boolean): Int {
            var index = 0
            list.forEach {
                val idEquals = it.id != -1 && it.id == model.id
                val authorEquals = it.authorId.isNotBlank() && it.authorId == model.authorId
                if (idEquals || authorEquals) {
                    return index
                }
                if (!idEquals && !authorEquals && canMerge && it.isGroupable() && model.isGroupable() && index == 0) {
                    return 0
                }
                index++
            }
            return -1
        }

        // Replaces the message with a copy whose position is reset, so it gets rebound
        fun ArrayList<MessageModel>.updateMessageAt(position: Int) {
            // An out-of-range position, such as -1 or size, gives null from getOrNull, so the list
            // is left unchanged.
            this.getOrNull(position)?.copy(position = HCPosition.NONE)
                ?.let {
                    // Removing and then inserting at the same index keeps the list's size and
                    // order.
                    this.removeAt(position)
                    this.add(position, it)
                }
        }

        /**
         * Two messages group only if both are non-null, both are tech or system or both are not,
         * they share a session and a sender, and they fall on the same yyyyMMdd day.
         */
        fun isSameGroup(first: MessageModel?, second: MessageModel?): Boolean {
            // Null check
            if (first == null) return false
            if (second == null) return false

            // Sources check
            val firstSourceMatch = !(first.from == MessageModel.From.TECH || first.source == "tech" || first.type == MessageTypes.SYSTEM)
            val secondSourceMatch = !(second.from == MessageModel.From.TECH || second.source == "tech" || second.type == MessageTypes.SYSTEM)

            if (firstSourceMatch != secondSourceMatch) return false

            // Session and sender check
            if (first.sessionId != second.sessionId) return false
            if (first.from != second.from) {
                return false
            }

            // Date check
            val format = FastDateFormat.getInstance("yyyyMMdd", Locale.ENGLISH)

            val firstDate = format.format(first.timestamp)
            val secondDate = format.format(second.timestamp)

            return firstDate == secondDate
        }

    }

    /**
     * Only position 0 gets a bottom margin: 28dp when compact and 10dp otherwise.
     */
    override fun getBottomMargin(position: Int): Int =
        parent.context.let {
            when {
                isCompact && position == 0 -> it.dpToPx(28)
                !isCompact && position == 0 -> it.dpToPx(10)
                else -> 0
            }
        }

    /**
     * System rows get 0. MIDDLE and LAST rows get 3dp, and every other position, including NONE
     * before a row is bound, gets 10dp. Out-of-range positions such as the loading row get 0.
     */
    override fun getTopMargin(position: Int): Int =
        try {
            messages.getOrNull(position)
        } catch (e: Exception) {
            null
        }?.let {
            if (it.type == MessageTypes.SYSTEM) {
                0
            } else {
                if (it.position == HCPosition.MIDDLE || it.position == HCPosition.LAST) {
                    parent.context.dpToPx(3)
                } else {
                    parent.context.dpToPx(10)
                }
            }
        } ?: 0

    override fun getRightMargin(position: Int): Int = 0

    override fun getLeftMargin(position: Int): Int = 0

    fun removeMessage(message: MessageModel) {

        val messages = this.messages
        // Only the message with this id is removed, never another of its group.
        val index = messages.indexOfFirst { it.id != -1 && it.id == message.id }

        // indexOfFirst yields -1 when no id matches, and also whenever the message's id is -1, so
        // such a message is never removed.
        if (index < 0 || index > itemCount) {
            return
        }

        messages.removeAt(index)
        notifyItemRemoved(index)

        // The neighbours now at index and index-1 have their positions reset, so invalidate sees
        // them as changed and rebinds them with fresh grouping.
        val newData = ArrayList(messages)
        newData.updateMessageAt(index)
        newData.updateMessageAt(index - 1)
        invalidate(newData)
    }

    /**
     * Each incoming message either replaces a matched entry with a merged copy or is kept for
     * insertion. Lookups run on the unchanged live list, so their indices stay valid in newData,
     * which starts as a same-size copy.
     */
    fun updateMessages(newMessages: List<MessageModel>, canMerge: Boolean) {
        val messages = this.messages
        val newData = ArrayList(messages)
        val tempData = arrayListOf<MessageModel>()

        newMessages.forEachIndexed { i, message ->
            val startGroupPosition = findGroupStart(message, messages, canMerge)

            if (startGroupPosition < 0 || startGroupPosition > itemCount) {
                tempData.add(message)

                return@forEachIndexed
            }

            // This is read from newData, so when two incoming messages match the same index, the
            // second one merges onto the first one's result.
            val groupMessage = newData[startGroupPosition]
            val files = arrayListOf<MessagePart>()

            val previousFiles by lazy {
                groupMessage.parts.filterIsInstance<MessagePart.File>()
            }

            val otherParts = arrayListOf<MessagePart>()

            val nextFiles by lazy {
                message.parts.filterIsInstance<MessagePart.File>()
            }

            // The existing entry's timestamp is kept unless the incoming message fixes its own
            // time.
            val timestamp = if (message.isTimeFixed) {
                message.timestamp
            } else {
                groupMessage.timestamp
            }

            // When the incoming message has no parts, files stays empty and the merged copy
            // carries no parts.
            if (message.parts.isNotEmpty()) {
                val previousParts = groupMessage.parts

                run breaking@{
                    // Only the existing entry's non-file parts are gathered here.
                    previousParts.forEach {
                        if (it !is MessagePart.File) {
                            otherParts.add(it)
                        }
                    }
                }

                val nextOtherParts = message.parts.filter {
                    when (it) {
                        is MessagePart.File,
                        is MessagePart.Article,
                        -> false
                        else -> true
                    }
                }

                // If articles share an id, the later one wins in the map.
                val nextArticlesMap = hashMapOf<Int, MessageModel.Article>()
                message.parts.filterIsInstance<MessagePart.Article>().forEach {
                    nextArticlesMap[it.article.id] = it.article
                }

                nextArticlesMap.forEach {
                    // The matched part is the same object held in the existing entry's parts list,
                    // so swapping its article changes that entry as well.
                    otherParts.firstOrNull { part ->
                        part is MessagePart.Article && part.article.id == it.value.id
                    }?.let { part ->
                        (part as? MessagePart.Article)?.article = it.value
                    }
                }

                // Non-file parts are replaced as a whole by the incoming ones when it has any,
                // then files are added the same way. For example, existing [text a, file f1] with
                // incoming [file f2] gives [text a, file f2].
                if (nextOtherParts.isNotEmpty()) {
                    files.addAll(nextOtherParts)
                } else {
                    files.addAll(otherParts)
                }

                if (nextFiles.isNotEmpty()) {
                    files.addAll(nextFiles)
                } else {
                    files.addAll(previousFiles)
                }
            }

            // Fields not listed here, such as authorId, sessionId and from, are kept from the
            // existing entry.
            val updatedMessage = groupMessage.copy(
                id = message.id,
                isDeleted = message.isDeleted,
                isTimeFixed = message.isTimeFixed,
                isRead = message.isRead,
                isHidden = message.isHidden,
                authorName = message.authorName,
                parts = files,
                source = message.source,
                tech = message.tech,
                timestamp = timestamp,
            )

            run timeSorting@{

                val timeSorting = chatViewHolderFactory.listener.isTimeSortingEnabled()
                val notInSorting = !timeSorting

                if (notInSorting) {
                    return@timeSorting
                }

                // The newest timestamp comes from the live list and is 0 when the list is empty,
                // so no bump happens then.
                val maxTimeMessage = messages.maxByOrNull { it.timestamp }
                val maxTimestamp = maxTimeMessage?.timestamp ?: 0L

                // An earlier message is pushed past the list's newest item. For example, a newest
                // timestamp of 1000 with i = 2 gives 1003. Adding i keeps several bumped messages
                // in input order.
                if (updatedMessage.timestamp < maxTimestamp) {
                    updatedMessage.timestamp = maxTimestamp + 1L + i
                }
            }

            newData[startGroupPosition] = updatedMessage
            // The entry after the replaced one has its position reset so that it rebinds against
            // its changed neighbour.
            newData.updateMessageAt(startGroupPosition + 1)
        }

        if (tempData.isEmpty()) {
            invalidate(newData)
        } else {
            // New messages get the same bump, with i counted within tempData. For example, with a
            // newest timestamp of 1000, two new messages at 500 and 600 become 1001 and 1002.
            tempData.forEachIndexed { i, message ->
                run timeSorting@{

                    val timeSorting = chatViewHolderFactory.listener.isTimeSortingEnabled()
                    val notInSorting = !timeSorting

                    if (notInSorting) {
                        return@timeSorting
                    }

                    val maxTimeMessage = messages.maxByOrNull { it.timestamp }
                    val maxTimestamp = maxTimeMessage?.timestamp ?: 0L

                    if (message.timestamp < maxTimestamp) {
                        message.timestamp = maxTimestamp + 1L + i
                    }
                }
            }

            // New messages are put in front of the merged list and index 1 is reset. invalidate
            // re-sorts the whole list by timestamp afterwards anyway.
            val newMultiTypes = ArrayList(newData)
            newMultiTypes.addAll(0, tempData)
            newMultiTypes.updateMessageAt(1)
            invalidate(data = newMultiTypes)
        }
    }

    override fun getItemCount() = messages.size + if (isLoading) 1 else 0

    /**
     * While loading, the last row is the loading row. Any position past messages maps to NONE.
     */
    override fun getItemViewType(position: Int) = when (isLoading && position == itemCount - 1) {
        true -> MessageTypes.LOADING.toViewType()
        false -> (messages.getOrNull(position)?.type
            ?: MessageTypes.NONE).toViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return chatViewHolderFactory.createViewHolder(parent = parent, viewType = viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is ProgressHolder) {
            holder.indicator?.setIndicatorColor(holder.themeController.colorDelegate.getColor("chatArea.progressViewsColor"))
            return
        }
        // Positions beyond messages are not bound.
        val message = messages.getOrNull(i) ?: return
        if (holder is SystemHolder) {
            holder.bind(message)
            return
        }

        val next = messages.getOrNull(i + 1)
        val previous = messages.getOrNull(i - 1)

        val timestamp = message.timestamp

        // The header is shown when there is no entry at i+1 or that entry is on another day, so
        // the last row always gets one.
        val shouldDraw = next?.let {
            val format = FastDateFormat.getInstance("yyyyMMdd", Locale.ENGLISH)

            val nextDate = format.format(it.timestamp)

            format.format(timestamp) == nextDate

        } ?: false

        val showDateHeader = !shouldDraw

        // Matching only the entry at i-1 gives FIRST, matching only i+1 gives LAST, and matching
        // both gives MIDDLE. The else branch cannot be reached.
        val previousMatch = isSameGroup(message, next)
        val nextMatch = isSameGroup(previous, message)

        val messagePosition = when {
            !previousMatch && !nextMatch -> HCPosition.SINGLE
            !previousMatch && nextMatch -> HCPosition.FIRST
            previousMatch && nextMatch -> HCPosition.MIDDLE
            previousMatch && !nextMatch -> HCPosition.LAST
            else -> HCPosition.SINGLE
        }

        // The result is written onto the shared model, which is where getTopMargin reads it later.
        message.position = messagePosition
        message.showDateHeader = showDateHeader

        if (holder is BaseHolder) {
            holder.bind(message, showDateHeader, messagePosition)
        }
    }

    /**
     * A change of state inserts or removes the row at messages.size. Calling it again with true
     * only refreshes the existing loading row.
     */
    fun setLoading(loading: Boolean) {
        val alreadyIsLoading = isLoading
        if (alreadyIsLoading != loading) {
            isLoading = loading
            if (alreadyIsLoading) {
                notifyItemRemoved(messages.size)
            } else {
                notifyItemInserted(messages.size)
            }
        } else if (loading) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * The diff is taken between the live list and an appended copy before the live list is
     * cleared. Unlike invalidate, this list is not sorted.
     */
    fun setData(data: List<MessageModel>) {
        val messages = this.messages

        val diff = DiffUtil.calculateDiff(MessagesListDiffUtilCallback(messages, ArrayList(messages + data)))

        val newMessages = ArrayList(messages)
        val oldSize = newMessages.size

        newMessages.addAll(data)

        // The first appended message has its position reset so its grouping is recomputed when
        // bound.
        newMessages.updateMessageAt(oldSize)

        messages.clear()
        messages.addAll(newMessages)

        diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    private fun invalidate(data: ArrayList<MessageModel>) {
        val originalData = messages
        // The diff must be computed before originalData is cleared, because originalData is the
        // live messages list.
        // Stored newest first by timestamp.
        val sortedData = ArrayList(data.sortedByDescending { it.timestamp })
        val changeMessages =
            DiffUtil.calculateDiff(MessagesListDiffUtilCallback(originalData, sortedData))

        originalData.clear()
        originalData.addAll(sortedData)

        // Dispatch happens only after the live list holds sortedData, so item counts read during
        // the callbacks match the diff's new list.
        changeMessages.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

}
