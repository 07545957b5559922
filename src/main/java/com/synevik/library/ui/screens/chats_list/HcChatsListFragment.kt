/*
 * Shows the help-desk chat list: a themed toolbar, a RecyclerView of chats loaded page by page, a
 * placeholder for the loading, empty and error states, and a create-chat button. onAttach picks
 * the host Listener. onCreateView starts the view model's event subscription and inflates the
 * binding, and onViewCreated asks the view model to reload. The BaseFragment overrides setUpViews,
 * setUpObservers and prepareView build the adapter, apply colors and attach LiveData observers;
 * prepareView relies on the adapter that setUpViews installs, so setUpViews must run first. Those
 * observers fill, patch and page the adapter and mark rows that have drafts, while
 * ChatsThresholdWarden answers through onUnlockChanged. onDestroyView cancels the subscriptions
 * and the warden's timer and drops the binding that every binding!! access needs.
 */
package com.synevik.library.ui.screens.chats_list

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.core.SyneVik
import com.synevik.library.databinding.FragmentHcChatsBinding
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.screens.chats_list.adapters.ChatsAdapter
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.dpToPxFloat
import com.synevik.library.utils.extensions.fadeIn
import com.synevik.library.utils.extensions.getAccentContrastColor
import com.synevik.library.utils.extensions.getContrastColor
import com.synevik.library.utils.extensions.setDividerStyle
import com.synevik.library.utils.extensions.sendEvent
import com.synevik.library.utils.list.EndlessRecyclerViewScrollListener
import com.synevik.library.utils.theme_controller.ThemeController
import com.synevik.library.utils.views.divider.MarginItemDecoration
import com.synevik.library.utils.views.kb_toolbar.HcToolbarMenuItem
import com.synevik.library.utils.views.kb_toolbar.HcToolbarSimple
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements ChatsThresholdWarden.Listener so the injected warden can call onUnlockChanged on this
 * fragment.
 */
class HcChatsListFragment : BaseFragment(), ChatsThresholdWarden.Listener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! outside that window
     * throws.
     */
    private var binding: FragmentHcChatsBinding? = null
    /**
     * Receives create-chat and toolbar-action requests; set in onAttach, cleared in onDetach.
     */
    internal var listener: Listener? = null

    internal val viewModel by viewModel<HcChatsListViewModel>()

    /**
     * Reads the adapter installed in setUpViews, so it throws if used before that or after the
     * binding is cleared.
     */
    private val chatsAdapter: ChatsAdapter
        get() = binding!!.recyclerViewChats.adapter as ChatsAdapter

    /** When a row's tap last opened its chat. */
    internal var lastLoadTime: Long = 0L

    // listener for pages events
    private val pagesListener by lazy {
        // Passes the page number the scroll listener reports straight into the query's offset and
        // asks the view model to load it.
        object : EndlessRecyclerViewScrollListener() {
            override fun onLoadMore(view: RecyclerView, page: Int) {
                val query = viewModel.query
                // Mutates the view model's query object in place rather than building a new one.
                query.offset = page
                viewModel.loadChats(query)
            }
        }
    }

    /**
     * Koin passes this fragment as the warden's parameter, which lets the warden call
     * onUnlockChanged here.
     */
    private val timerWarden by inject<ChatsThresholdWarden> { parametersOf(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first and the parent fragment second, so a parent that
        // implements Listener wins when both do.
        if (context is Listener) {
            listener = context
        }
        // parentFragment may be null; the is-check is then false and the activity listener is
        // kept.
        parentFragment.let {
            if (it is Listener) {
                listener = it
            }
        }
        // Paired with the SCREEN_CLOSED event sent in onDetach.
        context.sendEvent(SyneVik.Event.SCREEN_OPENED, SyneVik.Screen.CHATS_LIST)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The subscription handle is added to pendingChats so that onDestroyView can cancel it.
        viewModel.pendingChats.run {
            viewModel.subscribeOnEvents()
                .also {
                    add(it)
                }
        }
        binding = FragmentHcChatsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view reloads the first page; the firstPageState observer resets the list and
        // pager when Loading arrives.
        viewModel.reload()
    }

    override fun setUpViews() {
        // The stored help-desk name is formatted into the title string resource.
        val helpDeskName = viewModel.repository.memoryRepository.name
        val titleText = getString(R.string.hc_chats_title, helpDeskName)
        binding!!.toolbar.apply {
            setTitleGravity(HcToolbarSimple.TitleGravity.CENTER)
            applyTheme(themeController)
            title = titleText
            setHomeButtonVisible(false)
            val item = HcToolbarMenuItem.createDefault()
            // Registers the default item under group 1 and then shows that same group.
            menuItems.put(1, listOf(item))
            showMenuItems(1)
            setOnMenuItemClick { itemId ->
                if (itemId == 140) {
                    listener?.onAction()
                }
            }
        }
        binding!!.placeholder.showLoading()
        binding!!.createChatButtonContainer.setOnClickListener {
            // isUserHaveChats is true once the adapter reports at least one item.
            listener?.onChatCreationRequested(isUserHaveChats = chatsAdapter.itemCount > 0)
        }

        binding!!.hcCreateConversationButton.setOnClickListener {
            binding!!.toolbar.visibility = View.VISIBLE
        }

        // Without a context, no adapter or layout manager is installed, so later chatsAdapter
        // reads would fail.
        context?.let {
            val theme = themeController.theme
            val fabColor = theme.mainColor
            val chatsBg = theme.messageArea.backgroundColor
            val primaryTextColor = getContrastColor(chatsBg)
            // Secondary text reuses the primary contrast color at alpha 90 out of 255.
            val secondaryTextColor = ColorUtils.setAlphaComponent(primaryTextColor, 90)
            val avatarTheme = theme.chatArea.avatarTheme
            // Null if the avatar theme or its placeholder color is missing; the adapter then falls
            // back to the main color.
            val avatarBgDefault = avatarTheme?.avatarPlaceholderBackgroundColor
            val themeModel = ChatsAdapter.ThemeModel(
                avatarSizePx = it.dpToPx(60),
                unreadBackgroundColor = fabColor,
                unreadForegroundColor = getContrastColor(fabColor),
                primaryTextColor = primaryTextColor,
                secondaryTextColor = secondaryTextColor,
                primaryTextColorLight = primaryTextColor,
                secondaryTextColorLight = secondaryTextColor,
                avatarBackgroundColor = avatarBgDefault ?: fabColor,
                progressColor = ThemeController.adjustForContrast(
                    themeController.colorDelegate["chatArea.progressViewsColor"],
                    chatsBg
                ),
                backgroundColor = chatsBg
            )
            binding!!.recyclerViewChats.run {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                val adapter = ChatsAdapter(
                    context = context,
                    themeModel = themeModel,
                    themeController = themeController,
                    listener = object : ChatsAdapter.Listener {
                        // The adapter reaches back to this fragment through this property.
                        override val chatsListFragment get() = this@HcChatsListFragment
                    }
                )

                // keeps the list at the top on changes unless the user has scrolled far down
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        // For example, at 2.0 density the threshold is 600 px, so a 450 px offset
                        // jumps to position 0 while an 800 px offset leaves the user's position
                        // alone.
                        if (!isScrolledPastThreshold()) {
                            binding!!.recyclerViewChats.scrollToPosition(0)
                        }
                    }

                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        if (!isScrolledPastThreshold()) {
                            // Inserted rows are brought into view only while the list is still
                            // near the top.
                            binding!!.recyclerViewChats.scrollToPosition(positionStart)
                        }
                    }
                })
                this@run.adapter = adapter

                // Dividers use the primary text color at alpha 20.
                val dividerColor =
                    ColorUtils.setAlphaComponent(primaryTextColor, 20)

                setDividerStyle(context.dpToPx(74), color = dividerColor)
                // Hooks up paging so that scrolling near the end calls onLoadMore.
                addOnScrollListener(pagesListener)
                addItemDecoration(
                    MarginItemDecoration(
                        adapter,
                        false,
                        true
                    )
                )
            }

        }
    }

    /**
     * Compares the list's scroll offset with 300dp converted to pixels; true means the user is
     * further down than that.
     */
    private fun isScrolledPastThreshold(): Boolean {
        val currentOffset = binding!!.recyclerViewChats.computeVerticalScrollOffset().toFloat()
        val chatJumpOffsetPx = requireContext().dpToPxFloat(300f)
        return currentOffset > chatJumpOffsetPx
    }

    /**
     * Despite its name, this applies colors to the create button, its icon and text, the list
     * background and the placeholder; it observes nothing.
     */
    override fun setUpObservers() {
        val context: Context? = this.context
        if (context != null) {
            // apply theme
            val cardViewBackground =
                themeController.colorDelegate["chatArea.fabDownBackgroundColor"]
            // The icon and label share one tint chosen to contrast with the button's background.
            val imageTintColor = getAccentContrastColor(cardViewBackground)
            val chatsBg =
                themeController.colorDelegate["chatArea.backgroundColor"]

            // apply
            binding!!.createChatButtonContainer.also {
                // A 24dp radius converted to pixels, with all four corners rounded.
                it.radius = context.dpToPx(24).toFloat()
                it.setRoundedCorners(true, true, true, true)
                it.setCardBackgroundColor(cardViewBackground)
            }
            binding!!.cardImage.setColorFilter(imageTintColor)
            binding!!.cardTextView.setTextColor(imageTintColor)
            binding!!.chatsContainer.setBackgroundColor(chatsBg)
            binding!!.placeholder.applyTheme(themeController)
        }
    }

    override fun prepareView() {
        with(viewModel) {
            // Each emission is destructured into an event code, matched against the companion
            // constants, and the chat it concerns.
            chatsLiveData.observe(viewLifecycleOwner) { (event, chat) ->
                synchronized(this@HcChatsListFragment) {
                    when (event) {
                        EVENT_CHAT_CREATED -> {
                            binding!!.placeholder.hide()
                            if (binding!!.recyclerViewChats.visibility != View.VISIBLE) {
                                binding!!.recyclerViewChats.fadeIn(220)
                            }
                            val adapter = chatsAdapter
                            // Copies the adapter's list, prepends the new chat and hands over the
                            // copy, leaving the old list unchanged until it is replaced.
                            val newList = ArrayList(adapter.chats)
                            newList.add(0, chat)
                            adapter.replaceChats(newList)
                            val currentUser = viewModel.currentUser
                            // The user's own new chat always jumps to the top. Someone else's chat
                            // only scrolls there, smoothly, while the list is not yet past the
                            // threshold. The scroll is posted so it runs after the replaced list
                            // is laid out.
                            if (currentUser != null && chat.customer?.id == currentUser.id) {
                                binding!!.recyclerViewChats.scrollToPosition(0)
                            } else {
                                val currentBinding = binding!!
                                currentBinding.placeholder.hide()
                                if (!isScrolledPastThreshold()) {
                                    currentBinding.recyclerViewChats.post {
                                        currentBinding.recyclerViewChats.smoothScrollToPosition(0)
                                    }
                                }
                            }
                        }

                        EVENT_CHAT_MODIFIED -> {
                            val adapter = chatsAdapter
                            val chats = adapter.chats
                            val index = chats.indexOfFirst { it.id == chat.id }
                            // A chat that is not in the list is ignored here, but an own chat
                            // still scrolls the list to the top below.
                            if (index >= 0 && index < adapter.itemCount) {
                                val newList = ArrayList(chats)
                                newList[index] = chat
                                adapter.replaceChats(newList)
                            }
                            val currentUser = viewModel.currentUser
                            if (currentUser != null && chat.customer?.id == currentUser.id) {
                                binding!!.recyclerViewChats.scrollToPosition(0)
                            }
                        }

                        EVENT_CHAT_DELETED -> {
                            // The adapter matches and removes the chat itself; nothing is
                            // scrolled.
                            chatsAdapter.removeChat(chat)
                        }
                    }
                }
            }
            // First-page state controls the placeholder and resets paging.
            firstPageState.observe(viewLifecycleOwner) { loadingState ->
                with(binding!!) {
                    when (loadingState) {
                        is LoadingState.Loading -> {
                            placeholder.showLoading()
                            val adapter = chatsAdapter
                            val chats = adapter.chats
                            val size = chats.size
                            // Empties the adapter's own list in place and reports the removed
                            // range with the size taken before clearing.
                            chats.clear()
                            adapter.notifyItemRangeRemoved(0, size)
                            // Resets the scroll listener's paging fields to their starting values
                            // so that pages are counted again from 0 after a reload.
                            pagesListener.currentPage = 0
                            pagesListener.previousTotalItemCount = 0
                            pagesListener.loading = true
                        }

                        is LoadingState.Loaded -> {
                            val list = loadingState.data
                            // A null or empty first page shows the empty placeholder and leaves
                            // the list as it is.
                            if (list.isNullOrEmpty()) {
                                placeholder.showEmpty(
                                    placeholder.context.getString(R.string.hc_chats_empty_title),
                                    placeholder.context.getString(R.string.hc_chats_empty_description),
                                    R.drawable.hc_ic_empty_chats
                                )
                            } else {
                                recyclerViewChats.visibility = View.VISIBLE
                                chatsAdapter.updateList(list.orEmpty())
                            }
                        }

                        is LoadingState.Error -> {
                            // Only the placeholder changes; rows already shown stay.
                            placeholder.showMessage(R.string.hc_error_something_went_wrong)
                        }
                    }
                }
            }

            nextPageState.observe(viewLifecycleOwner) { loadingState ->
                with(binding!!) {
                    when (loadingState) {
                        is LoadingState.Loading -> {
                            // Posting defers the adapter change to a later main-thread pass,
                            // outside the callback that triggered the load.
                            recyclerViewChats.post { chatsAdapter.showLoading() }
                        }

                        is LoadingState.Loaded -> {
                            val list = loadingState.data
                            // A null page is passed on as an empty list.
                            chatsAdapter.updateList(list.orEmpty())
                            recyclerViewChats.visibility = View.VISIBLE
                            recyclerViewChats.post { chatsAdapter.hideLoading() }
                        }

                        is LoadingState.Error -> {
                            // An error only removes the loading row; no message is shown for a
                            // failed next page.
                            recyclerViewChats.post { chatsAdapter.hideLoading() }
                        }
                    }
                }
            }

            loadingEvents.observe(viewLifecycleOwner) { online ->
                when (online) {
                    // True rebinds every row; false does nothing.
                    true -> chatsAdapter.notifyDataSetChanged()
                    false -> {
                    }
                }
            }

            // Watches all stored draft messages so that rows show, or stop showing, draft text.
            repository.storageRepository.roomRepository
                .database
                .getDraftMessagesDao()
                .getAll()
                .observe(viewLifecycleOwner) { drafts ->
                    val adapter = chatsAdapter
                    val ids = drafts?.map { draft -> draft.chatId }.orEmpty()
                    // seenIds holds chats that had a draft last time; those missing from the new
                    // drafts have lost their draft.
                    val changedIds = adapter.seenIds.filter { id -> id !in ids }.toSet()
                    // Example: seenIds {5, 7} and drafts for chats 7 and 9 give changedIds {5};
                    // rows 7 and 9 get their draft text (9 only if it is listed), row 5 is
                    // cleared, and seenIds becomes {7, 9}.
                    adapter.run {
                        val chats = this.chats
                        drafts?.forEach { draft ->
                            val index = chats.indexOfFirst { it.id == draft.chatId }
                            if (index >= 0) {
                                // Only drafts whose chat is in the list are recorded as seen.
                                seenIds.add(draft.chatId)
                                notifyItemChanged(index, ChatsAdapter.Payload(draft.text))
                            }
                        }
                        changedIds.forEach { id ->
                            val index = chats.indexOfFirst { it.id == id }
                            if (index >= 0) {
                                // A null payload tells the row to drop its draft text.
                                notifyItemChanged(index, ChatsAdapter.Payload(null))
                            }
                        }
                        // Removed after both loops so the lookups above still see the old ids.
                        seenIds.removeAll(changedIds)
                    }
                }

            // Each paged list goes to the warden, which may then call onUnlockChanged.
            pagedChatsLiveData.observe(
                viewLifecycleOwner,
                Observer(timerWarden::handleChatCreationThreshold)
            )
        }
    }

    /**
     * Exactly one of the two views is visible: the limit view when locked, the create button when
     * unlocked.
     */
    override fun onUnlockChanged(isUnlocked: Boolean) {
        with(binding!!) {
            conversationLimitView.visibility = if (!isUnlocked) View.VISIBLE else View.GONE
            createChatButtonContainer.visibility = if (isUnlocked) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            with(repository) {
                // Reloads only when isInternetAvailable returns false and connectionState is not
                // 1; otherwise resuming leaves the list as it is.
                if (!socketRepository.isInternetAvailable()) {
                    if (socketRepository.connectionState != 1) {
                        reload()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels every handle collected in pendingChats, including the one added in onCreateView.
        viewModel.pendingChats.forEach { it.cancel() }
        timerWarden.timer?.cancel()
        // Clears the timer after cancelling it so that the warden does not keep a cancelled one.
        timerWarden.timer = null
        // Cleared last; any observer or posted runnable that still uses binding!! after this
        // throws.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        context.sendEvent(SyneVik.Event.SCREEN_CLOSED, SyneVik.Screen.CHATS_LIST)
    }

    /**
     * Implemented by the host activity or parent fragment; only isUserHaveChats has no default.
     */
    interface Listener {
        fun onChatCreationRequested(
            chatId: Int? = null,
            agents: Set<Int>? = null,
            isClosed: Boolean = false,
            isTablet: Boolean = false,
            isBroadcastChat: Boolean = false,
            isUserHaveChats: Boolean,
            isBotLockedChat: Boolean = false,
            mediaUri: Uri? = null,
            mediaText: String? = null,
            shouldShowAnimation: Boolean = true,
            unreadChatsCount: Int = 0
        )

        /**
         * Called for the toolbar menu item with id 140.
         */
        fun onAction()
    }

    companion object {
        /**
         * Event codes matched by the chatsLiveData observer; any other code is ignored.
         */
        private const val EVENT_CHAT_CREATED = 0
        private const val EVENT_CHAT_MODIFIED = 1
        private const val EVENT_CHAT_DELETED = 2
    }

}
