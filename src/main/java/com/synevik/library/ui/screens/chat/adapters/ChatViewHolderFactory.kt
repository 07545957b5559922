/*
 * Builds chat RecyclerView view holders from integer view types and fills a recycled view pool
 * with them ahead of time. createViewHolder maps the view type to a MessageTypes entry and picks a
 * layout through an RtlController. It inflates that layout, may inflate a second layout into an
 * avatar FrameLayout, and wraps the view in a ContentHolder, SystemHolder or ProgressHolder.
 * prefetchItems creates the PrefetchRecycledViewPool on first use and asks it to prefetch holders
 * for each type through createViewHolder. themeController has to be assigned before any holder is
 * created.
 */
package com.synevik.library.ui.screens.chat.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.ui.models.messages.MessageTypes
import com.synevik.library.ui.screens.chat.adapters.helpers.RtlController
import com.synevik.library.ui.screens.chat.adapters.holders.ContentHolder
import com.synevik.library.ui.screens.chat.adapters.holders.ProgressHolder
import com.synevik.library.ui.screens.chat.adapters.holders.SystemHolder
import com.synevik.library.utils.recycler_view.PrefetchRecycledViewPool
import com.synevik.library.utils.theme_controller.ThemeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ChatViewHolderFactory(val listener: MessagesListener) : CoroutineScope {
    /**
     * prefetchItems creates this on its first call and reuses it after that; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewPool: PrefetchRecycledViewPool
    lateinit var layoutsRtlController: RtlController
    lateinit var inflater: LayoutInflater
    lateinit var themeController: ThemeController

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The RTL controller and the inflater come from the first parent's context and are kept
        // for all later calls, so a later parent with other resources does not change them.
        if (!::layoutsRtlController.isInitialized) {
            val isRTL = parent.context.resources.getBoolean(R.bool.is_rtl)
            layoutsRtlController = RtlController(isRTL)
        }
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }

        // This searches allTypes in order and takes the first entry whose viewType matches; if
        // none matches, it falls back to MessageTypes.NONE.
        val typeMessage: MessageTypes = MessageTypes.allTypes().firstOrNull {
            it.viewType() == viewType
        } ?: MessageTypes.NONE

        val isMessage: Boolean = typeMessage.isAgent() || typeMessage.isCustomer()
        val layoutRes: Int = when {
            // Agent and customer messages share messageLayout. true (customer) selects the outgoing
            // layout and false the incoming one.
            isMessage -> layoutsRtlController.getBubbleLayout(!typeMessage.isAgent())
            typeMessage.isTyping() -> R.layout.item_typing
            typeMessage.isAgent() -> layoutsRtlController.getBubbleLayout(false)
            typeMessage.isCustomer() -> layoutsRtlController.getBubbleLayout(true)
            else -> R.layout.item_progress
        }

        // attachToRoot is false, so the view gets the parent's layout params but is not added to
        // it; RecyclerView attaches it later.
        val item = inflater.inflate(layoutRes, parent, false)

        if (!typeMessage.isTyping() || !typeMessage.isSystem()) {
            val itemAvatarRes: Int = when {
                typeMessage.isTyping() -> R.layout.item_typing
                typeMessage.isSystem() -> R.layout.item_progress
                else -> R.layout.item_system_message
            }
            // The avatar container is optional; if R.id.avatar is missing or is not a FrameLayout,
            // the as? cast gives null and nothing is added.
            val container = item.findViewById<View>(R.id.avatar) as? FrameLayout

            container?.addView(
                inflater.inflate(
                    itemAvatarRes,
                    container,
                    false
                )
            )
        }

        val isSent = typeMessage.isCustomer()
        val isEditable = typeMessage.isEditable()
        // Editable, media, article and rating types get a ContentHolder, which is outgoing only
        // for customer types; system types get a SystemHolder; all other types get a
        // ProgressHolder.
        return when {
            isEditable || typeMessage.isImage() || typeMessage.isFile() || typeMessage.isVideo() || typeMessage.isAudio() || typeMessage.isArticle() || typeMessage.isRating() -> {
                ContentHolder(
                    view = item,
                    themeController = themeController,
                    isOutgoing = isSent,
                    listener = listener
                )
            }
            typeMessage.isSystem() -> {
                SystemHolder(
                    view = item,
                    themeController = themeController,
                    listener = listener
                )
            }

            else -> {
                ProgressHolder(
                    view = item,
                    themeController = themeController
                )
            }
        }
    }

    fun prefetchItems(
        context: Context,
    ) {
        if (!::viewPool.isInitialized) {
            val pool = PrefetchRecycledViewPool(context, this)
            pool.prepare()
            viewPool = pool
        }
        // This runs on Dispatchers.Main under a SupervisorJob, so a failure in one launched
        // coroutine does not cancel the scope's other coroutines.
        launch {
            for (messageType in MessageTypes.values()) {
                if (messageType == MessageTypes.NONE) continue
                val viewType: Int = messageType.viewType()
                // The pool keeps 30 holders for each of the two text types and 2 for every other
                // type; NONE was skipped above.
                val size: Int = when (messageType) {
                    MessageTypes.TEXT_CUSTOMER -> {
                        30
                    }
                    MessageTypes.TEXT_AGENT -> {
                        30
                    }
                    else -> {
                        2
                    }
                }
                // Each call gives the pool a creation lambda that builds holders through
                // createViewHolder, using the parent and viewType the pool supplies.
                viewPool.prefetch(
                    viewType = viewType,
                    size = size
                ) { parent: ViewGroup, viewType: Int ->
                    withContext(coroutineContext) {
                        createViewHolder(parent, viewType)
                    }
                }
            }
        }
    }

    companion object {}

    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob()
}
