/*
 * Hosts the chat and knowledge base screens once the SyneVik SDK is initialized. onCreate themes
 * the window and shows a loading placeholder. When initialization is seen (checked directly or
 * through the READY broadcast), onSyneVikReady hides the placeholder and handleIntent chooses the
 * view mode and may open a chat. applyChatViewType either shows one start fragment or builds a
 * two-tab bar whose clicks switch fragments through showStartFragment and recolor the tabs. A chat
 * fragment tagged "HcChatFragment" is added on top of the start fragment, and the back, branding
 * and close-broadcast paths all end in onAction, which records the top fragment's tag before
 * finishing.
 */
package com.synevik.library.ui.screens.main

import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.setStatusBarColor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.databinding.ActivityHcChatBinding
import com.synevik.library.ui.screens.base.HCBaseActivity
import com.synevik.library.ui.screens.chat.HcChatFragment
import com.synevik.library.ui.screens.chat.base.HcBaseChatsFragment
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseArticleFragment
import com.synevik.library.ui.screens.main.SyneVikMainViewModel.ChatViewType
import com.synevik.library.utils.extensions.addFragmentWithAnimation
import com.synevik.library.utils.extensions.contrastColor
import com.synevik.library.utils.extensions.showFragment
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.views.kb_toolbar.HcToolbarSimple
import top.defaults.drawabletoolbox.DrawableBuilder

internal class SyneVikMainActivity :
    HCBaseActivity(),
    HcBaseChatsFragment.Listener,
    HcChatFragment.Listener,
    HcKbBaseArticleFragment.Listener {

    /**
     * Lower bound for chat ids: an intent id counts as a chat id only when above it, and a missing
     * intent or extras falls back to it.
     */
    companion object {
        const val defaultId = 0
    }

    private val viewModel by viewModel<SyneVikMainViewModel>()
    private lateinit var binding: ActivityHcChatBinding

    /**
     * Starts as CHAT_ONLY and is replaced from the memory repository in onSyneVikReady, before
     * handleIntent reads it.
     */
    private var chatViewType = ChatViewType.CHAT_ONLY

    /**
     * The observer is tied to this activity's lifecycle, and onUnreadChatsCountChanges does
     * nothing until the chats tab exists.
     */
    override fun initViews() {
        viewModel.unreadChatsCount.observe(this, ::onUnreadChatsCountChanges)
    }

    /**
     * The placeholder shows loading until SyneVik is ready. If the SDK is already initialized,
     * the start screen is built here; otherwise it waits for the READY broadcast handled by
     * hcStateReceiver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHcChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The callback is always enabled, so every back press goes through popBackStackOrFinish
        // instead of the default handling.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popBackStackOrFinish()
            }
        })

        binding.run {
            val colorDelegate = themeController.theme
            window.decorView.setBackgroundColor(colorDelegate.chatArea.backgroundColor)
            // A null status bar color falls back to the toolbar background, and a null navigation
            // bar color falls back to the message area background.
            this@SyneVikMainActivity.setStatusBarColor(
                colorDelegate.toolbarArea.statusBarColor
                    ?: colorDelegate.toolbarArea.backgroundColor
            )
            window.navigationBarColor = colorDelegate.messageArea.navigationBarColor
                ?: colorDelegate.messageArea.backgroundColor
            placeholder.applyTheme(themeController)
            brandingView.setTheme(themeController.theme)
            brandingView.visibility =
                if (viewModel.isFeatureEnabled) View.VISIBLE
                else View.GONE

            // Tapping the branding view closes the screen the same way a close broadcast does.
            brandingView.setOnClickListener { onAction() }

            colorDelegate.messageArea.outlineColor.let { divider.setBackgroundColor(it) }
        }

        // The placeholder stays in the loading state until onSyneVikReady hides it.
        binding.placeholder.showLoading()

        // onResume runs this same check after onCreate, so onSyneVikReady can be called twice; the
        // fragment guard there makes the second call return early.
        if (SyneVik.getState().isInitialized()) onSyneVikReady()
    }

    /**
     * The new intent becomes the activity's own, which showStartFragment reads for the article url.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // handleIntent is called directly, so it bypasses both the readiness check and the guard
        // against existing fragments in onSyneVikReady.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // Both receivers are registered only between onResume and onPause, so broadcasts sent
        // while paused are not seen here; onResume checks the state again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hcStateReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The socket and the unread count are refreshed on every resume, not only on the first.
        viewModel.repository.initSocket()
        viewModel.updateUnreadChatsCount()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(hcStateReceiver, IntentFilter("HC_STATE"))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter("HC_BROADCAST"))
        if (SyneVik.getState().isInitialized()) onSyneVikReady()
    }

    private val hcStateReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                (intent.getSerializableExtra("HC_STATE_TYPE") as SyneVik.State?)?.let { state ->
                    when (state) {
                        SyneVik.State.READY -> {
                            onSyneVikReady()
                        }

                        else -> {
                            //nothing
                        }
                    }
                }
            }
        }

    private val closeReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only a "type" extra equal to "close" finishes the screen; any other HC_BROADCAST
                // message is ignored.
                if (intent.getStringExtra("type") == "close") {
                    onAction()
                }
            }
        }

    /**
     * Only the last fragment added, the one on top (a chat over the start fragment), is checked.
     * Any exception thrown during the pop is swallowed, so back then does nothing.
     */
    fun popBackStackOrFinish() {
        try {
            val fragment = supportFragmentManager.fragments.lastOrNull()
            when (fragment) {
                is HcChatFragment -> {
                    // Pops the latest back stack entry, which takes the chat added on top away and
                    // returns to the start fragment.
                    supportFragmentManager.popBackStack()
                }

                is HcKbBaseArticleFragment -> {
                    // An article fragment with nested screens steps back inside its own child
                    // stack; at its root, back closes the activity.
                    if (fragment.canPopChildFragment()) {
                        fragment.childFragmentManager.popBackStack()
                    } else {
                        onAction()
                    }
                }

                else -> {
                    onAction()
                }
            }
        } catch (_: Exception) {
        }
    }

    fun onSyneVikReady() {
        // Once any fragment is attached, later READY broadcasts and resumes return here, so the
        // start screen is built only once.
        if (supportFragmentManager.fragments.isNotEmpty() == true) return
        chatViewType = viewModel.repository.memoryRepository.chatViewType
        binding.placeholder.hide()
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        // Bundle.getInt returns 0 for a missing key, so a missing "id" and a null intent both end
        // up as defaultId.
        val id = intent?.extras?.getInt("id") ?: defaultId
        // Null means the key is absent, which later lets the stored broadcast flag apply; an
        // explicit false still overrides the stored value.
        val isBroadcast =
            if (intent?.extras?.containsKey("isBroadcast") == true) {
                intent.extras?.getBoolean("isBroadcast")
            } else {
                null
            }

        val articleId: String? = intent?.extras?.getString("kb_article_url")

        // An article url opens the knowledge base tab first (alone in knowledge-base-only mode),
        // except in chat-only mode, where it is ignored here.
        if (articleId != null && chatViewType != ChatViewType.CHAT_ONLY) {
            applyChatViewType(if (chatViewType == ChatViewType.KB_ONLY) chatViewType else ChatViewType.KB_FIRST)
        } else {
            applyChatViewType(chatViewType)
            // For example, an id of 15 becomes chat id 15, while 0 or a negative id gives null, so
            // the stored last chat can be used instead.
            val chatId = if (id > defaultId) id else null

            val repository = viewModel.repository
            val token = repository.secureRepository.getToken()
            // Without a token the second and third constructor arguments are null and false; with
            // a token the intent's chat id takes precedence over the stored last chat, and the
            // intent flag over the stored broadcast flag.
            val screenModel =
                if (token == null) {
                    SyneVikMainViewModel.LastScreenModel(
                        repository.customerRepository.lastChat != null,
                        null,
                        false,
                    )
                } else {
                    val hasChats = repository.customerRepository.lastChat != null
                    val customerRepository = repository.customerRepository
                    SyneVikMainViewModel.LastScreenModel(
                        hasChats,
                        chatId ?: customerRepository.lastChat,
                        isBroadcast ?: customerRepository.isLastChatBroadcast,
                    )
                }

            // True only in CHAT_ONLY mode.
            val chatViewVisible = chatViewType == ChatViewType.CHAT_ONLY
            // For example, in CHAT_FIRST mode with isChatScreen false and a lastChatId of 7, the
            // chat opens; with a null lastChatId it does not.
            val screenIsChat = screenModel.isChatScreen

            // In chat-only mode without that flag the chat is opened in any case
            val shouldOpenChat =
                if (screenIsChat || !chatViewVisible) {
                    (screenModel.lastChatId != null) && screenModel.lastChatId >= defaultId
                } else {
                    true
                }

            val hcChatFragmentExists = (supportFragmentManager
                .findFragmentByTag("HcChatFragment") as HcChatFragment?) != null

            // An existing chat is popped before a new one is added, so a new intent replaces the
            // chat rather than stacking another on top; its presence also selects the other enter
            // animation.
            if (hcChatFragmentExists) supportFragmentManager.popBackStack()

            if (shouldOpenChat) {
                onChatCreationRequested(
                    screenModel.lastChatId,
                    isBroadcastChat = screenModel.isKnowledgeBase,
                    isUserHaveChats = screenIsChat,
                    shouldShowAnimation = hcChatFragmentExists,
                )
            }
        }
    }

    fun applyChatViewType(type: ChatViewType) {
        when (type) {
            // Single-view modes hide the tab bar and the divider; tab index 0 means chats and 1
            // means knowledge base, matching createTabView.
            ChatViewType.CHAT_ONLY, ChatViewType.KB_ONLY -> {
                binding.divider.visibility = View.GONE
                binding.navigationChatKb.visibility = View.GONE
                showStartFragment(
                    if (type == ChatViewType.CHAT_ONLY) {
                        0
                    } else {
                        1
                    },
                )
            }

            ChatViewType.CHAT_FIRST, ChatViewType.KB_FIRST -> {
                binding.divider.visibility = View.VISIBLE
                binding.navigationChatKb.visibility = View.VISIBLE

                binding.navigationChatKb.run {
                    // Clearing first keeps a repeated call from adding a second pair of tabs.
                    removeAllViews()
                    addView(createTabView(0))
                    addView(createTabView(1))

                    children.forEach {
                        it.setOnClickListener { view ->
                            val tab = view.tag as Int
                            showStartFragment(tab)
                            updateTabColors(binding.navigationChatKb, tab)
                        }
                    }

                    val tabSelected = if (type == ChatViewType.CHAT_FIRST) {
                        0
                    } else {
                        1
                    }

                    showStartFragment(tabSelected)

                    updateTabColors(this, tabSelected)
                }
            }
        }
    }

    fun createTabView(type: Int): LinearLayout {
        val colorDelegate = themeController.theme
        val backgroundColor = colorDelegate.chatArea.backgroundColor
        // Only 0 and 1 are valid; any other value throws.
        val (icon, str) = when (type) {
            0 -> Pair(R.drawable.hc_ic_mes, R.string.hc_view_type_chats)
            1 ->
                Pair(R.drawable.hc_baseline_school_24, R.string.hc_view_type_kb)

            else -> throw IllegalStateException("Unknown view type")
        }

        return LinearLayout(this).apply {
            tag = type
            val padding = context.dpToPx(6)
            // A width of 0 with weight 1 splits the bar equally between the two tabs.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)

            addView(
                FrameLayout(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            context.dpToPx(32),
                            context.dpToPx(32),
                            1f,
                        )

                    addView(
                        AppCompatImageView(context).apply {
                            layoutParams =
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                )
                            setImageResource(icon)
                            tag = "icon"
                        },
                    )

                    // An unread dot overlaid at the top end of the icon, hidden until the unread
                    // count is above zero, with a stroke in the background color.
                    addView(
                        AppCompatImageView(context).apply {
                            val size = context.dpToPx(12)
                            val margin = context.dpToPx(1)
                            layoutParams =
                                FrameLayout.LayoutParams(
                                    size,
                                    size,
                                ).apply {
                                    gravity = Gravity.END
                                    setMargins(margin, margin, margin, margin)
                                }
                            // The "icon", "indicator" and "text" tags are how updateTabColors and
                            // onUnreadChatsCountChanges find these views later.
                            tag = "indicator"

                            visibility = View.GONE

                            setImageDrawable(
                                DrawableBuilder()
                                    .oval()
                                    .strokeWidth(context.dpToPx(2f))
                                    .strokeColor(backgroundColor)
                                    .solidColor(HcColorDelegate.INDICATOR_COLOR)
                                    .build(),
                            )
                        },
                    )
                },
            )

            addView(
                TextView(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            setMargins(0, context.dpToPx(2f), 0, 0)
                        }

                    tag = "text"
                    gravity = Gravity.CENTER
                    setTextSize(10f)
                    typeface = ResourcesCompat.getFont(context, R.font.hc_lato_regular)
                    isAllCaps = false
                    setText(str)
                },
            )
        }
    }

    override fun onChatCreationRequested(
        chatId: Int?,
        agents: Set<Int>?,
        isClosed: Boolean,
        isTablet: Boolean,
        isBroadcastChat: Boolean,
        isUserHaveChats: Boolean,
        isBotLockedChat: Boolean,
        mediaUri: Uri?,
        mediaText: String?,
        shouldShowAnimation: Boolean,
        unreadChatsCount: Int,
    ) {
        // A null chat id is stored as -1, and is_tablet, media_uri and media_text are always false
        // or null whatever the parameters say.
        val chatFragment =
            HcChatFragment().apply {
                arguments =
                    bundleOf(
                        "chat_id" to (chatId ?: -1),
                        "agents" to agents,
                        "is_closed" to isClosed,
                        "is_tablet" to false,
                        "is_bot_locked_chat" to isBotLockedChat,
                        "is_broadcast_chat" to isBroadcastChat,
                        "is_user_have_chats" to isUserHaveChats,
                        "media_uri" to null,
                        "media_text" to null,
                        "unread_chats_count" to unreadChatsCount,
                    )
            }

        // When this chat replaces an existing one, the open-enter animation is used; otherwise the
        // chat slides in from the right.
        val animStart =
            if (!shouldShowAnimation) {
                R.anim.hc_ani_slide_in_right
            } else {
                R.anim.hc_ani_right_left_open_enter
            }

        supportFragmentManager.addFragmentWithAnimation(
            R.id.chat_fragment_container,
            chatFragment,
            "HcChatFragment",
            animStart,
            R.anim.hc_ani_right_left_open_exit,
        )
    }

    override fun onChatClosed() {
        // Returns without doing anything when no chat fragment with the tag is attached.
        val f =
            supportFragmentManager
                .findFragmentByTag("HcChatFragment") as HcChatFragment? ?: return

        // The chat is removed in a plain transaction rather than by popping the back stack.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.hc_ani_right_left_open_enter,
                R.anim.hc_ani_right_left_open_exit,
                R.anim.hc_ani_right_left_open_enter,
                R.anim.hc_ani_right_left_open_exit,
            ).remove(f)
            .commit()
    }

    override fun onAction() {
        val lastFragment = supportFragmentManager.fragments.lastOrNull()
        // The top fragment's tag, or "HCChatsListFragment" when there is no fragment or it has no
        // tag, is saved as chatScreen; the last chat is cleared unless the chat is on top.
        val currentFragmentTag = lastFragment?.tag ?: "HCChatsListFragment"
        val customerRepository = viewModel.repository.customerRepository
        customerRepository.chatScreen = currentFragmentTag
        if (currentFragmentTag != "HcChatFragment") customerRepository.clearLastChat()
        finish()
    }

    override fun finish() {
        super.finish()
        // The fade pair is set right after super.finish and replaces the default closing
        // transition.
        overridePendingTransition(R.anim.hc_fade_in, R.anim.hc_fade_out)
    }

    fun showStartFragment(tab: Int) {
        when (tab) {
            0 -> {
                supportFragmentManager.showFragment(
                    HcBaseChatsFragment(),
                    "HcBaseChatsFragment",
                )
            }

            else -> {
                // Reads the activity's current intent, which onNewIntent replaces, so a newer
                // article url wins.
                val articleId = intent.getStringExtra("kb_article_url")
                val kbArticleFragment =
                    if (articleId == null) {
                        HcKbBaseArticleFragment().apply {
                            arguments =
                                bundleOf(
                                    "type" to "type_categories",
                                )
                        }
                    } else {
                        HcKbBaseArticleFragment().apply {
                            arguments =
                                bundleOf(
                                    "article_url" to articleId,
                                    "article_name" to null,
                                    "type" to "type_categories",
                                )
                        }
                    }

                val fm = supportFragmentManager
                // showedFragment is kept only when the value returned by showFragment is an
                // HcBaseChatsFragment; otherwise it is null and no ticker call is posted.
                val showedFragment =
                    fm.showFragment(
                        kbArticleFragment,
                        "HcKbBaseArticleFragment",
                    ) as? HcBaseChatsFragment

                val articleHc =
                    fm.findFragmentByTag("HcKbBaseArticleFragment") as HcKbBaseArticleFragment?

                if (articleHc != null) {
                    // Trims the article fragment's child stack back to its first entry, popping
                    // once for each later child and dropping its scroll and title entries. For
                    // example, three children lead to two pops.
                    val fragments = articleHc.childFragmentManager.fragments
                    for (index in 1 until fragments.size) {
                        val f = fragments[index]
                        articleHc.childFragmentManager.popBackStack()
                        articleHc.scrollByFragment.remove(f.tag)
                        articleHc.titleByFragment.remove(f.tag)
                    }

                    articleHc.onArticleSelected(2)

                    articleHc.refreshTopFragment()

                    articleHc.binding?.run {
                        // The title is empty when the config or its title is null.
                        val categoryArticlesName = articleHc.viewModel.config?.title.orEmpty()
                        toolbar.setTitle(categoryArticlesName)
                        toolbar.setHomeButtonVisible(false)
                        toolbar.setTitleGravity(HcToolbarSimple.TitleGravity.START)
                    }
                }

                if (showedFragment != null) {
                    // Posting to the main looper runs onChatTickerFinished after the current call
                    // has returned, not inline.
                    Handler(Looper.getMainLooper())
                        .post { showedFragment.onChatTickerFinished() }
                }
            }
        }
    }

    private fun onUnreadChatsCountChanges(newValue: Int) {
        val tabs = binding.navigationChatKb
        val hasUnread = newValue > 0
        // Returns while no child has tag 0, which is the case before any tabs are built.
        val chatsTab = tabs.children.find { it.tag == 0 }
        if (chatsTab == null) return
        // findViewWithTag returns the first "indicator" found, which belongs to the chats tab
        // because that tab is added first.
        tabs.findViewWithTag<AppCompatImageView>("indicator")!!.run {
            visibility = if (hasUnread) View.VISIBLE else View.GONE
        }
    }

    fun updateTabColors(
        tabs: LinearLayout,
        tabSelected: Any?,
    ) {
        tabs.children.forEach { child ->
            val isSelected = child.tag == tabSelected
            val backgroundColor = themeController.theme.chatArea.backgroundColor
            val c =
                if (isSelected) {
                    themeController.themeColor(backgroundColor)
                } else {
                    // Unselected tabs use the background's contrast color at alpha 100 out of 255;
                    // the selected tab uses the theme color.
                    ColorUtils.setAlphaComponent(backgroundColor.contrastColor(), 100)
                }

            val icon = child.findViewWithTag<AppCompatImageView>("icon")
            val text = child.findViewWithTag<TextView>("text")
            // SRC_IN tints only the icon's opaque pixels with c, keeping its shape.
            icon.colorFilter = PorterDuffColorFilter(c, PorterDuff.Mode.SRC_IN)
            text.setTextColor(c)
        }
    }
}
