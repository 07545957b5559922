/*
 * Runs the chat screen. onCreate reads the chat's arguments into the view model, onCreateView
 * inflates the binding and may start the socket, and onViewCreated builds a ChatWarden over the
 * binding and view model and loads the first page of messages. setUpObservers routes view-model
 * output: message states go to the adapter, while chat states go to the warden, the child forms or
 * popups. Taps from message rows, menus, pickers and forms come back through the listener
 * interfaces the class implements. The binding, chatWarden, typingHandler and bottomSheetBehavior
 * are built in the view callbacks and cleared in onDestroyView, so methods that use them with !!
 * must run while a view exists.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.utils.extensions.copyToClipboard
import com.synevik.library.utils.extensions.getMediaPermissions
import com.synevik.library.utils.extensions.hasStoragePermissions
import com.synevik.library.utils.extensions.hideKeyboard
import com.synevik.library.utils.extensions.openUrl
import com.synevik.library.utils.extensions.setNotificationCurrentChat

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.gapps.library.api.models.video.VideoPreviewModel
import com.gapps.library.ui.bottom_menu.BottomVideoController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.synevik.library.R
import com.synevik.library.base.BaseFragment
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.theme.HCMessageAreaTheme
import com.synevik.library.databinding.FragmentHcChatBinding
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.chat.UserState
import com.synevik.library.ui.models.chat.UserStateData
import android.text.SpannableString
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.ui.models.preview.PreviewerModel
import com.synevik.library.ui.screens.chat.adapters.ChatViewHolderFactory
import com.synevik.library.ui.screens.chat.adapters.MessagesAdapter
import com.synevik.library.ui.screens.chat.adapters.MessagesListener
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.welcome_form.HCWaitingMessageFormFragment
import com.synevik.library.ui.screens.chat.states.ChatViewState
import com.synevik.library.ui.screens.chat.states.MessageViewState
import com.synevik.library.ui.screens.file_picker.MediaPickerBottomSheet
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseArticleFragment
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.dialog.ChoiceDialog
import com.synevik.library.utils.dialog.PermissionsDialog
import com.synevik.library.utils.dialog.showBottomMenu
import com.synevik.library.utils.extensions.attachBranding
import com.synevik.library.utils.extensions.attachWithKeyboardHideEvent
import com.synevik.library.utils.extensions.getContrastColor
import com.synevik.library.utils.extensions.getTextColor
import com.synevik.library.utils.extensions.hideAnimated
import com.synevik.library.utils.extensions.addFragmentWithAnimation
import com.synevik.library.utils.extensions.dpToPx
import com.synevik.library.utils.extensions.openFile
import com.synevik.library.utils.extensions.sendEvent
import com.synevik.library.utils.extensions.withAlpha
import com.synevik.library.utils.list.EndlessRecyclerViewScrollListener
import com.synevik.library.utils.list.SpeedyLinearLayoutManager
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.logger.SyneVikLogger
import com.synevik.library.utils.text.ThrottleTypingWatcher
import com.synevik.library.utils.text.TypingHandler
import com.synevik.library.utils.theme_controller.HcColorDelegate
import com.synevik.library.utils.upload_download.DownloaderDelegate
import com.synevik.library.utils.uri.Link
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer
import com.synevik.library.utils.views.divider.MarginItemDecoration
import com.synevik.library.utils.views.fab_down.FabDownView
import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView
import com.synevik.library.utils.views.input.HcInputView
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import top.defaults.drawabletoolbox.DrawableBuilder

/**
 * Implements the pre-chat form, downloader, message row, warden, article and media picker
 * listeners, so each of those components calls back into this fragment directly.
 */
class HcChatFragment : BaseFragment(), HcDorveNoFragment.Listener,
    DownloaderDelegate.Listener, MessagesListener, ChatWarden.Listener,
    HcKbBaseArticleFragment.Listener,
    MediaPickerBottomSheet.Listener {

    /**
     * Set from is_user_have_chats in onCreate. In setUpViews it decides whether the toolbar's home
     * button shows; onChatCreated later shows the button regardless.
     */
    private var userHasChats: Boolean = false
    /**
     * The fragment's copy of the closed flag. It is set from is_closed in onCreate and by
     * setChatClosed, and sendSharedMedia checks both it and the warden's own flag.
     */
    private var isChatClosed = false
    /**
     * Holds the host only when it implements Listener (see onAttach) and is cleared in onDetach,
     * so calls through it are skipped while nothing is attached.
     */
    private var listener: Listener? = null
    /**
     * Created in initTyping when a context exists, fed by onUserTyping, and emptied and nulled in
     * onDestroyView.
     */
    internal var typingHandler: TypingHandler? = null
    /**
     * Built in onViewCreated and nulled in onDestroyView, so every !! on it requires a live view.
     */
    var chatWarden: ChatWarden? = null
    /**
     * Cached by getChatToolsBehavior and reset with the view, so the next view gets a behavior for
     * its own container.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Set in onCreateView and set to null in onDestroyView.
     */
    var binding: FragmentHcChatBinding? = null
    /**
     * Obtained through Koin's viewModel delegate, so it is scoped to this fragment rather than to
     * its view.
     */
    val viewModel: HcChatViewModel by viewModel()
    /**
     * Lazy, so it is not created until a download needs it. onDestroyView unregisters its
     * completion receiver only if the delegate was created.
     */
    internal val downloader: Lazy<DownloaderDelegate> = lazy {
        DownloaderDelegate(context)
    }

    /**
     * Each page number this listener reports is passed to viewModel.loadMessages.
     */
    private val pagingScrollListener: Lazy<EndlessRecyclerViewScrollListener> = lazy {
        getEndlessRecyclerViewScrollListener()
    }

    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * screen is resumed.
     */
    private val notificationReceiver = HcChatNotificationReceiver(this)
    /**
     * The holder factory. Its view pool is shared with the list, prefetching starts in onCreate,
     * and onDestroy cancels it.
     */
    private val chatViewHolderFactory: Lazy<ChatViewHolderFactory> = lazy { ChatViewHolderFactory(listener = this) }
    /**
     * First read in setUpViews; onDestroyView reads .value as well, which creates the watcher if
     * nothing else has.
     */
    private val throttleTypingWatcher: Lazy<ThrottleTypingWatcher> = lazy { createThrottleTypingWatcher() }
    private val logger: HcLogger by inject()

    /**
     * Built on the first getAdapter() call from the current binding's list, so it must not be
     * reached before onCreateView has set the binding.
     */
    private val messagesAdapter: Lazy<MessagesAdapter> =
        lazy {
            MessagesAdapter(
                binding!!.rvMessages,
                viewModel.isFeatureEnabled,
                chatViewHolderFactory.value
            )
        }

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created. Media is sent again, and a file that was tapped is downloaded, only if every
     * requested permission was granted.
     */
    internal val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val file = pendingFile
        // The pending file is cleared before the result is checked, so a refused request drops it
        // instead of keeping it for later.
        pendingFile = null
        // all() on an empty map is true, so a result with no entries also goes on to send and
        // download.
        if (result.values.all { it }) {
            sendSharedMedia()
            // The remembered file still goes through the confirmation dialog, because isConfirmed
            // is false here.
            file?.let { downloadFile(it, false, false) }
        }
    }

    /** The file whose tap asked for storage permissions, downloaded once they are granted. */
    private var pendingFile: MessagePart.File? = null

    /** The attachment button's request: granted, the media menu opens; refused, the dialog shows again. */
    private val mediaMenuPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultListener(this))

    /**
     * Host callback for leaving the chat. closeChat uses it in every case except an unregistered
     * user in chat-only mode.
     */
    interface Listener : BaseFragment.Listener {
        fun onChatClosed()
    }

    companion object {
        /**
         * A static flag, readable from Java as a plain field. onResume sets it to true; onPause
         * and onDestroyView set it to false.
         */
        @JvmField
        var isResumed: Boolean = true
    }

    /**
     * Opens the part's menu only when BottomMenuController.isEnabled is false.
     * BottomPopupMenuListener receives the message, part and text for whichever action is chosen.
     */
    override fun onPartLongClicked(text: String?, message: MessageModel, part: MessagePart?) {
        if (!BottomMenuController.isEnabled) {
            val builder = BottomMenuController.Menu.Builder()
            builder.message = part
            val menu = builder.build()
            showBottomMenu(context, menu, themeController, BottomPopupMenuListener(this, message, part, text))
        }
    }

    /**
     * Sends content passed in through the arguments: text from media_text first, otherwise the uri
     * in media_uri. Each key is removed once its content is sent, so a later call does not send it
     * again; if neither key is present, nothing is sent.
     */
    fun sendSharedMedia() {
        val messageText = arguments?.getString("media_text")
        val mediaUri: Uri? = arguments?.getParcelable("media_uri")

        // Goes on when nothing was shared or when the fragment thinks the chat is open. Only
        // shared content on a closed chat reaches the popup below. Example: a uri is present and
        // isChatClosed is true, so the error popup shows.
        if (mediaUri == null && messageText == null || !isChatClosed) {
            val warden = chatWarden!!
            // The warden's own closed flag can still stop the send here, without a popup.
            if (warden.isChatClosed) return

            if (messageText != null) {
                val underKeyboardContainer = binding!!.underKeyboardContainer
                SyneVikLogger.log("ChatWarden", "under keyboard clear")
                underKeyboardContainer.removeAllViews()

                chatWarden!!.sendMessage(text = messageText)

                // The key is removed only after a send, so an early return leaves the text in
                // place for a later call.
                arguments?.remove("media_text")
            } else if (mediaUri != null) {
                val context = context
                // Without storage permissions the dialog opens. A full grant through
                // permissionLauncher calls this method again, and the uri is still in the
                // arguments at that point.
                if (context != null && context.hasStoragePermissions()) {
                    chatWarden!!.sendMessage(uri = SUri(requireContext(), mediaUri))

                    arguments?.remove("media_uri")
                } else {
                    requestSdkPermissions()
                }
            }
            return
        }

        showPopupMessage(R.string.hc_error_send_attachments_on_closed_chat)
    }

    /** Messages keep the order the server gives them. */
    override fun isTimeSortingEnabled(): Boolean = false

    override fun onMessageClicked(message: MessageModel) {
        hideKeyboard()
    }

    /** A message part's custom action: a video part asks for its preview. */
    override fun onCustomAction(value: String?, callback: ((Any?) -> Unit)?) {
        // Passes value to loadVideo as its url; the callback receives the VideoPreviewModel
        // whenever the view model supplies it.
        loadVideo(value) { callback?.invoke(it) }
    }

    /**
     * A null id returns null without asking the view model.
     */
    override fun getUser(agentId: Int?): HcUserModel? {
        return agentId?.let { viewModel.getAgent(it) }
    }

    /**
     * Reverses disableInputForForm. It reattaches the under-keyboard container, re-enables input,
     * pops the form and hides the takeover frame, then refreshes the warden's team status before
     * storing the department.
     */
    override fun onDepartmentSubmitted(departmentId: String?) {
        val binding = binding!!
        binding.underKeyboardContainer.setAttachedToKeyboardEvents(true)
        binding.inputView.setInputEnabled(true)
        childFragmentManager.popBackStack()
        binding.takeoverFrame.visibility = View.GONE
        chatWarden!!.onTeamStatusChanged(viewModel.repository.memoryRepository.isTeamOnline())
        viewModel.setDepartmentId(departmentId)
        binding.inputView.showKeyboard()
    }

    override fun onArticleClicked(article: MessageModel.Article) {
        val articleId = article.id
        // State 5 is BottomSheetBehavior.STATE_HIDDEN and 6 is STATE_HALF_EXPANDED. A hidden tools
        // sheet is raised to half-expanded, and the keyboard hidden, before the article opens.
        if (getChatToolsBehavior().state == 5) {
            getChatToolsBehavior().state = 6
            context?.let { it.hideKeyboard() }
        }

        val fragment = HcKbBaseArticleFragment()
        // article_name goes in as a null entry; type_preview and picker_mode false are passed for
        // the article screen to read.
        fragment.arguments = bundleOf(
            "article_id" to articleId,
            "article_name" to null,
            "type" to "type_preview",
            "picker_mode" to false
        )
        // The article is added to its own container, separate from the takeover frame the forms
        // use.
        childFragmentManager.addFragmentWithAnimation(R.id.chatArticleContainer, fragment, "HcKbBaseArticleFragment", R.anim.hc_slide_up_in, R.anim.hc_form_out)
    }

    override fun onMediaPicked(uri: SUri) {
        // The picked uri is wrapped again with this fragment's context before sending.
        chatWarden!!.sendMessage(uri = SUri(requireContext(), uri.uri))
        // Shows the keyboard 150 ms later on this thread's looper, once the picker is gone.
        // binding?. means nothing happens if the view was destroyed in the meantime.
        Handler().postDelayed({ binding?.inputView?.showKeyboard() }, 150L)
    }

    override fun onNotFound() {
        showPopupMessage(R.string.hc_error_open_file)
    }

    /**
     * Same 150 ms delayed keyboard as after a pick, so closing the picker without a choice also
     * returns focus to typing.
     */
    override fun onPickerDismissed() {
        Handler().postDelayed({ binding?.inputView?.showKeyboard() }, 150L)
    }

    /**
     * Dispatches by link kind. Web links open through openUrl, email links start an ACTION_SENDTO
     * mailto intent, and phone links open the dialer. Web and email clicks are tracked; phone
     * clicks are not, and any other link kind does nothing.
     */
    override fun onLinkClicked(link: Link, type: MessageModel.Broadcast.Type?, messageId: Int?) {
        val url = link.value
        if (link is Link.Web) {
            context?.let {
                // A null value is opened as an empty string.
                it.openUrl(url ?: "")
            }

            trackLinkClick(type, messageId, url)
        } else if (link is Link.Email) {

            context?.let {
                val uriString = "mailto:" + Uri.encode(url)
                val newIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(uriString))

                it.startActivity(newIntent)
            }

            trackLinkClick(type, messageId, url)
        } else if (link is Link.Phone) {
            val context = context
            if (context != null && url != null) {
                // A value without the tel: prefix gets "tel: " with a space, so 555 becomes "tel:
                // 555"; a value that already starts with tel: passes unchanged.
                val phone = if (!url.startsWith("tel:")) "tel: $url" else url

                val intent = Intent()
                intent.action = Intent.ACTION_DIAL
                intent.data = Uri.parse(phone)

                context.startActivity(intent)
            }
        }
    }

    /**
     * With permissions the download starts, behind its confirmation dialog. Without them the file
     * is parked in pendingFile and permissions are requested; permissionLauncher resumes the
     * download on a full grant.
     */
    override fun onFileClicked(file: MessagePart.File) {
        val context = context ?: return
        if (context.hasStoragePermissions()) {
            downloadFile(file, false, false)
        } else {
            pendingFile = file
            permissionLauncher.launch(getMediaPermissions())
        }
    }

    override fun onVideoClicked(videoModel: VideoPreviewModel?, type: MessageModel.Broadcast.Type?, messageId: Int?) {
        // A null model does nothing at all, not even tracking.
        videoModel ?: return
        // While a video sheet is already showing, no second one opens, but the tracking below
        // still runs.
        if (!BottomVideoController.isShowing) {
            val theme = themeController.theme
            val builder = BottomVideoController.Builder(context)
            builder.videoId = videoModel.videoId
            builder.linkToPlay = videoModel.linkToPlay
            builder.title = videoModel.videoTitle
            builder.url = videoModel.url
            builder.size = Pair(videoModel.width.toFloat(), videoModel.height.toFloat())
            builder.summaryTextColor = theme.messageArea.messageMenuSummaryTextColor
            builder.textColor = theme.messageArea.messageMenuTextColor
            builder.buttonTextColor = theme.messageArea.messageMenuTextColor
            builder.buttonTextColor = theme.messageArea.messageMenuTextColor
            builder.buttonTextColor = theme.messageArea.messageMenuTextColor
            builder.backgroundColor = theme.messageArea.messageMenuBackgroundColor

            // Builds the loading view placed inside the sheet. The indicator's start time and
            // dismissed flag are reset and any pending hide is cancelled; its show is posted for
            // 500 ms later unless one is already posted.
            val progressView = layoutInflater.inflate(R.layout.layout_hc_video_progress, null, false)
            val indicator = progressView.findViewById<AVLoadingIndicatorView>(R.id.indicator)
            indicator.indicatorColor = theme.chatArea.progressViewsColor
            indicator.startTime = -1L
            indicator.isDismissed = false
            indicator.removeCallbacks(indicator.delayedHide)
            if (!indicator.isShowPosted) {
                indicator.postDelayed(indicator.delayedShow, 500L)
                indicator.isShowPosted = true
            }
            builder.progressView = progressView
            // URLs tapped in the sheet go through onLinkClicked as web links with no type or id,
            // so they send the URL event but no broadcast metric.
            builder.onUrlClick = { url: String? -> onLinkClicked(Link.Web(url ?: ""), null, null) }

            BottomVideoController(builder).show()
        }

        // Video opens are tracked only in broadcast chats.
        if (viewModel.isBroadcast) {
            trackLinkClick(type, messageId, videoModel.url)
        }
    }

    /**
     * Builds a menu titled with the link's value that offers open and copy. LinkMenuListener gets
     * the link and its tracking data for either choice.
     */
    override fun onLinkLongClicked(link: Link, type: MessageModel.Broadcast.Type?, messageId: Int?) {
        val builder = BottomMenuController.Menu.Builder()
        builder.title = link.value
        builder.setMenuList(
            listOf(
                BottomMenuDataItem.create(BottomMenuDataItem.Action.OPEN_LINK),
                BottomMenuDataItem.create(BottomMenuDataItem.Action.COPY)
            )
        )
        val menu = builder.build()

        showBottomMenu(context, menu, themeController, LinkMenuListener(this, link, type, messageId))
    }

    fun loadVideo(url: String?, callback: (VideoPreviewModel) -> Unit) {
        viewModel.loadVideo(url, callback)
    }

    override fun onImageClicked(author: String?, url: String?, uri: SUri?, message: MessageModel?) {
        showImagePreview(author, url, uri, message)
    }

    /**
     * Same unlocking steps as onDepartmentSubmitted, but it passes the filled-in user and the
     * department to the view model together.
     */
    override fun onUserSubmitted(user: HCUser, departmentId: String?) {
        val binding = binding!!
        binding.underKeyboardContainer.setAttachedToKeyboardEvents(true)
        binding.inputView.setInputEnabled(true)
        childFragmentManager.popBackStack()
        binding.takeoverFrame.visibility = View.GONE
        chatWarden!!.onTeamStatusChanged(viewModel.repository.memoryRepository.isTeamOnline())
        viewModel.updateUser(user, departmentId)
        binding.inputView.showKeyboard()
    }

    /**
     * The first call hides the tools sheet (state 5) and the keyboard. Only when the sheet is
     * already hidden does the action go on to the host.
     */
    override fun onAction() {
        if (getChatToolsBehavior().state != 5) {
            getChatToolsBehavior().state = 5
            context?.let { it.hideKeyboard() }
        } else {
            listener?.onAction()
        }
    }

    /**
     * Handles back in priority order. An open under-keyboard container is closed first, unless the
     * bot lock holds it. Next, an expanded or half-expanded tools sheet is hidden. Otherwise the
     * chat is closed.
     */
    fun onBackPressed() {
        val binding = binding!!
        if (binding.underKeyboardContainer.visibility == View.VISIBLE && !chatWarden!!.isBotLocked) {
            binding.underKeyboardContainer.setAttachedToKeyboardEvents(true)
            binding.underKeyboardContainer.visibility = View.GONE
            return
        }

        // 3 is STATE_EXPANDED and 6 is STATE_HALF_EXPANDED. If no behavior has been created yet,
        // the first condition is true and the chat closes.
        if (bottomSheetBehavior == null || getChatToolsBehavior().state != 3 && getChatToolsBehavior().state != 6) {
            if (!viewModel.repository.memoryRepository.isUserRegistered()) {
                closeChat()
            } else {
                closeChat()
            }
        } else {
            getChatToolsBehavior().state = 5
        }
    }

    fun hideKeyboard() {
        context?.let { it.hideKeyboard() }
    }

    override fun onFileReady(uri: Uri, type: String?) {
        context?.openFile(uri, mimeType = type ?: "*/*")
    }

    override fun onSaved() {}

    /**
     * Tells the host whether this fragment will handle back. It returns true when the tools sheet
     * is expanded or half-expanded, when the under-keyboard container is visible, or when the chat
     * is new and the user is unregistered; otherwise it returns false.
     */
    fun shouldInterceptBackPress(): Boolean {
        if (bottomSheetBehavior == null || getChatToolsBehavior().state != 3 && getChatToolsBehavior().state != 6) {
            if (binding!!.underKeyboardContainer.visibility != View.VISIBLE
                && (!viewModel.isNewChat || viewModel.repository.memoryRepository.isUserRegistered())
            ) {
                return false
            }
        }
        return true
    }

    override val defaultUser: HcUserModel?
        get() = viewModel.currentAgent

    /**
     * Applies the theme to the toolbar, branding, input view and message list, and wires the input
     * listeners. The send click reaches chatWarden through ?., so the warden may be built after
     * this runs.
     */
    override fun setUpViews() {
        val binding = binding!!
        val toolbar = binding.topToolbar
        toolbar.applyTheme(themeController.theme)
        toolbar.setHomeButtonListener { onBackPressed() }
        toolbar.setCloseButtonListener { listener?.onAction() }
        toolbar.setMoreButtonListener(MenuClickAction(toolbar, this))
        toolbar.setMoreButtonVisible(false)
        // The home button shows only if the user already had chats; onChatCreated switches it on
        // later.
        toolbar.setHomeButtonVisible(userHasChats)
        toolbar.setTeamOnline(viewModel.repository.memoryRepository.isTeamOnline())

        val brandingView = binding.brandingView
        brandingView.setTheme(themeController.theme)
        brandingView.visibility = if (viewModel.isFeatureEnabled) View.VISIBLE else View.GONE
        brandingView.setOnClickListener { brandingView.openBrandingLink() }

        val controller = themeController
        val inputView = binding.inputView
        inputView.themeController = controller
        val theme = controller.theme
        val isIconButton = theme.messageArea.buttonType == HCMessageAreaTheme.ButtonType.ICON
        val colorDelegate = controller.colorDelegate
        // With a custom main color, that color drives both send buttons; the other path is settled
        // further down.
        var sendButtonColor = if (controller.theme.usesCustomMainColor()) {
            controller.mainColor
        } else {
            colorDelegate.getColor("chatArea.outcomingBubbleColor")
        }
        val sendIconButton = inputView.sendIconView
        // Exactly one of the two send buttons is visible, chosen by the theme's buttonType.
        sendIconButton.visibility = if (isIconButton) View.VISIBLE else View.GONE
        val sendTextButton = inputView.sendTextView
        sendTextButton.visibility = if (isIconButton) View.GONE else View.VISIBLE
        val backgroundColor = colorDelegate.getColor("messageArea.backgroundColor")
        inputView.contentView.setBackgroundColor(backgroundColor)
        val input = inputView.editText
        input.setTextColor(colorDelegate.getColor("messageArea.inputFieldTextColor"))
        val hintColor = colorDelegate.colors["messageArea.inputFieldTextHintColor"]
        // If no hint color is configured, the hint uses the text color for the background at 35%
        // alpha.
        input.setHintTextColor(hintColor ?: withAlpha(0.35F, getTextColor(backgroundColor)))
        inputView.outline.setBackgroundColor(colorDelegate.getColor("messageArea.outlineColor"))
        val attachButton = inputView.attachmentIcon
        attachButton.setImageResource(theme.messageArea.attachmentsIcon)
        if (controller.theme.usesCustomMainColor()) {
            val strokeColor = controller.mainColor
            val solidColor = controller.mainColor
            val rippleColor = getContrastColor(controller.mainColor)
            // Oval send button with a ripple, drawn in the custom main color
            val builder = DrawableBuilder()
            val properties = builder.properties
            properties.shape = 1
            properties.solidColor = solidColor
            properties.strokeColor = strokeColor
            properties.useRipple = true
            properties.rippleColor = rippleColor
            builder.properties.strokeWidth = controller.context.dpToPx(2)
            sendIconButton.background = builder.build()
            // SRC_IN tints the icon's opaque pixels with the contrast of the main color, so the
            // icon stands out on the filled button.
            sendIconButton.colorFilter = PorterDuffColorFilter(
                getContrastColor(controller.mainColor),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            sendIconButton.setBackgroundResource(theme.messageArea.buttonSendBackgroundSelector)
        }
        // The attachment icon is tinted at 35% alpha of the background's contrast color only when
        // the theme asks for automatic icon painting.
        if (theme.shouldPaintIconsAutomatically) {
            attachButton.setColorFilter(withAlpha(0.35F, getContrastColor(backgroundColor)), PorterDuff.Mode.SRC_IN)
        }
        // Without a custom main color, the text send button takes the theme's buttonTextColor.
        if (!controller.theme.usesCustomMainColor()) {
            sendButtonColor = theme.messageArea.buttonTextColor
        }
        // The text button shows full color when enabled and 20% alpha when disabled; the watcher
        // below switches between the two as the text changes.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
        val colors = intArrayOf(sendButtonColor, withAlpha(0.2F, sendButtonColor))
        sendTextButton.setTextColor(ColorStateList(states, colors))

        attachButton.setOnClickListener(InputButtonsClickListener(this, 0))
        inputView.setSendClickListener { chatWarden?.onSendClicked() }
        input.addTextChangedListener(throttleTypingWatcher.value)
        // Enables send only for text that is not blank, so three spaces keep it disabled.
        input.addTextChangedListener {
            binding.inputView.setSendEnabled(!it.isNullOrBlank())
        }
        inputView.setRichTextListener(RichEditListener(this))
        // Focusing the field hides the tools sheet (state 5).
        inputView.setOnInputFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                getChatToolsBehavior().state = 5
            }
        }
        // Position 0 is the newest message because the layout is reversed.
        binding.fabDown.setOnClickListener { binding.rvMessages.smoothScrollToPosition(0) }

        val rvMessages = binding.rvMessages
        // The third argument, true, is reverseLayout: item 0 sits at the bottom. This is why the
        // list scrolls to 0 whenever it should show the newest message.
        rvMessages.layoutManager = SpeedyLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        rvMessages.adapter = getAdapter()
        rvMessages.attachWithKeyboardHideEvent(binding.inputView)
        rvMessages.attachBranding(binding.brandingView, viewModel.isFeatureEnabled)
        rvMessages.itemAnimator = null
        rvMessages.addItemDecoration(MarginItemDecoration(getAdapter(), true, true))
        rvMessages.addOnScrollListener(pagingScrollListener.value)
        // Shares the factory's pool, so holders prefetched in onCreate are reused by this list.
        rvMessages.setRecycledViewPool(chatViewHolderFactory.value.viewPool)
        // Posted so the scroll runs after the list's first layout.
        rvMessages.post { binding.rvMessages.scrollToPosition(0) }

        FabDownView.attachWithRecyclerView(binding.fabDown, rvMessages)
        chatViewHolderFactory.value.themeController = themeController
        binding.additionalChatContainer.themeController = themeController
        binding.underKeyboardContainer.themeController = themeController
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view. The casts assume
     * each LiveData carries the listed type and throw at runtime if it does not.
     */
    override fun setUpObservers() {
        viewModel.chatDataLiveData.observe(viewLifecycleOwner) { chatWarden?.onChatInfoLoaded(it) }
        viewModel.messageEvent.observe(viewLifecycleOwner) { handleMessageState(it as MessageViewState) }
        // Values that are not UserStateData are ignored.
        viewModel.usersLiveData.observe(viewLifecycleOwner) { state ->
            (state as? UserStateData)?.let(UserStateHandler(this))
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { showPopupMessage(it as Int) }
        // The welcome value is copied to the clipboard through copyText, which returns early on
        // null.
        viewModel.welcomeLiveData.observe(viewLifecycleOwner) { copyText(it as String?) }
        @Suppress("UNCHECKED_CAST")
        viewModel.operatorsLiveData.observe(viewLifecycleOwner) { AgentsListHandler(this)(it as List<HcUserModel>) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { CurrentCustomerHandler(this)(it) }
        viewModel.unreadLiveData.observe(viewLifecycleOwner) { binding?.topToolbar?.setNumber(it as Int) }
        viewModel.historyLiveData.observe(viewLifecycleOwner) { DraftMessageHandler(this)(it as String?) }
        // collect suspends for the view's lifetime, and the view's lifecycle scope cancels it when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { handleChatState(it) }
        }
    }

    override fun onDownloadStarted() {
        showPopupMessage(R.string.hc_download_started)
    }

    /**
     * Themes the scroll-down button and its unread counter, the placeholder and the chat
     * background, then draws the gradient shadow above the tools sheet.
     */
    override fun prepareView() {
        val chatBackgroundColor = themeController.colorDelegate.getColor("chatArea.backgroundColor")
        val binding = binding!!

        val fabDown = binding.fabDown
        val colorDelegate = themeController.colorDelegate
        val fabBackgroundColor = colorDelegate.getColor("chatArea.fabDownBackgroundColor")
        // The button's icon takes the chat background color.
        val fabIconColor = colorDelegate.getColor("chatArea.backgroundColor")
        val counterBackgroundColor = colorDelegate.getColor("messageArea.fabDownBatchBackgroundColor")
        val counterTextColor = colorDelegate.getColor("messageArea.fabDownTextColor")
        fabDown.setFabBackground(fabBackgroundColor, fabIconColor)
        fabDown.setIconColor(fabIconColor)
        val counterView = fabDown.binding.fabBatch
        val counterBuilder = DrawableBuilder()
        counterBuilder.properties.shape = 0
        // The counter's background gets a 10 dp corner radius, filled with the theme's counter
        // color.
        counterBuilder.cornerRadius(fabDown.context.dpToPx(10.0F))
        counterBuilder.properties.solidColor = counterBackgroundColor
        counterView.background = counterBuilder.build()
        counterView.setTextColor(counterTextColor)

        binding.placeholderView.applyTheme(themeController)
        binding.chatLayout.setBackgroundColor(chatBackgroundColor)

        // Linear gradient shadow above the chat tools sheet
        val shadowBuilder = DrawableBuilder()
        shadowBuilder.properties.useGradient = true
        val startColor = Color.parseColor("#1A000000")
        val centerColor = Color.parseColor("#08000000")
        val gradient = shadowBuilder.properties
        gradient.gradientRadius = 0
        gradient.startColor = startColor
        gradient.useCenterColor = true
        gradient.centerColor = centerColor
        gradient.useCenterColor = true
        val orientation = shadowBuilder.properties
        orientation.gradientType = 0
        orientation.angle = 270
        binding.chatTools.shadowView.background = shadowBuilder.build()
    }

    override fun onError() {
        showPopupMessage(R.string.hc_download_failed)
    }

    /**
     * Detaches the under-keyboard container from keyboard events; onDepartmentSelected and
     * onDorveNoFormFilled are what reattach it.
     */
    fun disableInputForForm() {
        val binding = binding!!
        binding.takeoverFrame.visibility = View.VISIBLE
        binding.inputView.setInputEnabled(false)
        binding.inputView.setSendEnabled(false)
        context?.let { it.hideKeyboard() }
        binding.additionalChatContainer.collapse()

        val underKeyboardContainer = binding.underKeyboardContainer
        underKeyboardContainer.setAttachedToKeyboardEvents(false)
        underKeyboardContainer.visibility = View.GONE
    }

    /**
     * Loads the article by its id and hands it to the callback as Any?.
     */
    override fun requestArticle(messageId: Int, articleId: Int, callback: ((Any?) -> Unit)?) {
        viewModel.loadArticle(articleId) { article -> callback?.invoke(article) }
    }

    /**
     * Creates the behavior from the tools container on first use and caches it. Since it reads
     * binding!!, calling it after onDestroyView fails until a new view sets it again.
     */
    fun getChatToolsBehavior(): BottomSheetBehavior<*> {
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(binding!!.chatTools.chatToolsContainer)
        }

        return bottomSheetBehavior!!
    }

    fun getAdapter(): MessagesAdapter = messagesAdapter.value

    /**
     * Ignored while typingHandler is null, that is, before initTyping or after onDestroyView.
     */
    fun onUserTyping(user: HcUserModel) {
        typingHandler?.addTypingUser(user)
    }

    /**
     * Records a broadcast click in metrics only when the metrics delegate, the message id and the
     * type are all present. The URL event is sent in every case, even with a null url.
     */
    fun trackLinkClick(type: MessageModel.Broadcast.Type?, messageId: Int?, url: String?) {
        val metricsDelegate = viewModel.metricsDelegate
        if (metricsDelegate != null && messageId != null) {
            if (type != null) {
                metricsDelegate.setBroadcastMessageClicked(type, messageId)
            }
        }

        context.sendEvent(SyneVik.Event.ON_ANY_OTHER_URL, data = mapOf("HC_URL" to url))
    }

    /**
     * Gets a url and name from the part: a file gives both, an image gives only a url, anything
     * else gives neither. Without a url, a share request reports onError and any other request
     * shows an unavailable popup. With a url, an unconfirmed call shows a dialog whose positive
     * button calls this again with isConfirmed true, which then runs DownloadFileAction.
     */
    fun downloadFile(part: MessagePart?, isForSharing: Boolean, isConfirmed: Boolean) {
        val url: String?
        val fileName: String?
        when (part) {
            is MessagePart.File -> {
                val file = part.file
                url = file.url
                fileName = file.name
            }
            is MessagePart.Image -> {
                url = part.url
                fileName = null
            }
            else -> {
                url = null
                fileName = null
            }
        }

        if (url == null) {
            if (isForSharing) {
                onError()
            } else {
                showPopupMessage(R.string.hc_downloader_file_unavailable)
            }
        } else {
            // Without a context the call returns and nothing is reported.
            val context = context ?: return
            if (isConfirmed) {
                DownloadFileAction(this, url, fileName, isForSharing).invoke()
            } else {
                ChoiceDialog(
                    context,
                    getString(R.string.hc_download_file_title),
                    fileName,
                    getString(R.string.hc_download),
                    getString(R.string.hc_dialog_cancel),
                    positiveAction = { downloadFile(part, isForSharing, true) }
                ).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        // The screen-opened event is sent on every attach, paired with the closed event in
        // onDestroyView.
        context.sendEvent(SyneVik.Event.SCREEN_OPENED, SyneVik.Screen.CHAT)
    }

    /**
     * Reads the chat's launch arguments, each with a default when it is missing or of another
     * type. For example, a missing chat_id gives -1 and a missing unread_chats_count gives 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prefetching starts before any view exists, so holders are ready when the list is set up.
        chatViewHolderFactory.value.prefetchItems(requireContext())

        val chatId = arguments?.get("chat_id") as? Int ?: -1
        // as? checks only that the value is a Set; the element type cannot be checked at runtime.
        val agentIdList = arguments?.get("agents") as? Set<Int>
        val isChatClosed = arguments?.get("is_closed") as? Boolean ?: false
        val isTablet = arguments?.get("is_tablet") as? Boolean ?: false
        val isBotLockedChat = arguments?.get("is_bot_locked_chat") as? Boolean ?: false
        val isBroadcastChat = arguments?.get("is_broadcast_chat") as? Boolean ?: false
        val userHasChats = arguments?.get("is_user_have_chats") as? Boolean ?: false
        val unreadChatsCount = arguments?.get("unread_chats_count") as? Int ?: 0

        this.isChatClosed = isChatClosed
        this.userHasChats = userHasChats
        // chatWarden is normally still null here, since it is built in onViewCreated, which reads
        // is_bot_locked_chat again.
        chatWarden?.isBotLocked = isBotLockedChat

        // The view model's id set is cleared and refilled, so ids from an earlier chat do not
        // carry over.
        val agentIds = viewModel.selectedUserIds
        agentIds.clear()
        if (agentIdList != null) {
            agentIds.addAll(agentIdList)
        }

        viewModel.setChatId(chatId, isBroadcastChat)

        // setValue must run on the main thread, as onCreate does.
        viewModel.unreadLiveData.setValue(unreadChatsCount)
        context?.let { it.setNotificationCurrentChat(chatId) }
    }

    /**
     * Subscribes the view model to events. For an existing user it opens the socket unless the
     * chat is new, then loads the current customer, all before the binding is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.subscribeOnEvents()
        val repository = viewModel.repository
        if (repository.isUserCreated) {
            if (!viewModel.isNewChat) {
                repository.initSocket()
            }
            viewModel.loadCurrentCustomer()
        }
        binding = FragmentHcChatBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Prefetches still inflating holders for this screen stop with it.
        if (chatViewHolderFactory.isInitialized()) chatViewHolderFactory.value.cancel()
    }

    /**
     * Teardown runs while binding and chatWarden are still set: receiver, socket typing
     * subscription, view-model jobs, typing state, popup and warden handlers. Only then are the
     * warden, binding and behavior set to null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        context.sendEvent(SyneVik.Event.SCREEN_CLOSED, SyneVik.Screen.CHAT)
        if (downloader.isInitialized()) {
            // Only a created downloader can have registered its completion receiver.
            val delegate = downloader.value
            delegate.context?.unregisterReceiver(delegate.onDownloadComplete)
        }

        viewModel.repository.socketRepository.unsubscribeFromTypingEvents(viewModel.chatId)
        // Cancels the view model's jobs when the view goes, although the view model itself lives
        // on with the fragment.
        for (job in viewModel.jobs) {
            job.cancel()
        }

        typingHandler?.let {
            it.agentUserIds.clear()
            it.excludedUserIds.clear()
            it.removalRunnables.clear()
            it.typingUsers.clear()
            it.handler.removeCallbacksAndMessages(null)
        }
        typingHandler = null
        HcChatFragment.isResumed = false
        // Clearing pending callbacks stops throttled typing work from running against a destroyed
        // view.
        throttleTypingWatcher.value.handler.removeCallbacksAndMessages(null)

        val popup = binding!!.bottomPopup
        // The popup is hidden over 100 ms and its pending auto-hide callbacks are removed.
        popup.hideAnimated(100L)
        popup.hideHandler.removeCallbacksAndMessages(null)

        val warden = chatWarden!!
        warden.botParameters = null
        warden.botUser = null
        warden.handler.removeCallbacksAndMessages(null)
        warden.typingThrottle.lastTime = 0L
        chatWarden = null
        binding = null
        bottomSheetBehavior = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(notificationReceiver)
        HcChatFragment.isResumed = false
    }

    /**
     * The older permission result path. Only the first grant result is checked. Request 2020 hides
     * the keyboard and opens the media picker 250 ms later; request 2021 sends shared media again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                2020 -> {
                    context?.let { it.hideKeyboard() }
                    Handler().postDelayed({ chatWarden?.openMediaPicker() }, 250L)
                }
                2021 -> sendSharedMedia()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered with an explicit export flag, which newer Android versions require for
        // receivers registered at runtime; onPause unregisters it.
        ContextCompat.registerReceiver(
            requireContext(),
            notificationReceiver,
            IntentFilter("com.synevik.sdk.ANDROID.customer"),
            ContextCompat.RECEIVER_EXPORTED
        )
        // Reopens the socket on each resume for a chat that is not new.
        if (!viewModel.isNewChat) {
            viewModel.repository.initSocket()
        }

        if (viewModel.chatId > 0) {
            context?.let { it.setNotificationCurrentChat(viewModel.chatId) }

            val repository = viewModel.repository
            val isConnected = repository.socketRepository.isConnected()
            val isConnecting = repository.socketRepository.connectionState == 1
            val isUserCreated = repository.isUserCreated
            // Reloads the first page when the socket is neither connected nor connecting, the user
            // exists and the chat is not new, so messages missed while paused still appear.
            if (!isConnected && !isConnecting && isUserCreated && !viewModel.isNewChat) {
                viewModel.loadMessages(0)
            }
        }

        HcChatFragment.isResumed = true
    }

    /**
     * The warden needs the binding, so it is built here. It becomes the listener of the additional
     * container, the under-keyboard container and the input view before the first page loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val warden = ChatWarden(
            binding = binding,
            viewModel = viewModel,
            listener = this,
            logger = logger,
        )
        chatWarden = warden
        warden.isBotLocked = arguments?.get("is_bot_locked_chat") as? Boolean ?: false
        chatWarden!!.isAttachmentsAllowed = viewModel.isAttachmentsAllowed

        binding.additionalChatContainer.listener = chatWarden!!.additionalContainerListener
        binding.underKeyboardContainer.listener = chatWarden!!.underKeyboardListener
        binding.inputView.setListener(chatWarden!!.inputViewListener)

        // ADJUST_RESIZE makes the window resize around the keyboard instead of panning.
        activity?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewModel.loadMessages(0)
        if (!viewModel.isNewChat) {
            viewModel.loadDraftMessage()
        }

        // A closed chat gets the closed input state instead of the keyboard.
        if (isChatClosed) {
            setChatClosed(true)
        } else {
            binding.inputView.showKeyboard()
        }

        initChatToolsContainer()
        initTyping()
    }

    /**
     * Makes the tools sheet hideable, hides its shadow whenever the sheet is hidden, adds
     * ChatToolsSheetCallback, then starts it hidden (5). isHideable is set first because the
     * behavior accepts the hidden state only on a hideable sheet.
     */
    private fun initChatToolsContainer() {
        val chatTools = binding!!.chatTools
        getChatToolsBehavior().isHideable = true
        getChatToolsBehavior().addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                chatTools.shadowView.visibility =
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        getChatToolsBehavior().addBottomSheetCallback(ChatToolsSheetCallback(this, chatTools))
        getChatToolsBehavior().state = 5
    }

    /**
     * The typing handler gets a text color that reads on the toolbar background, and
     * TypingStatusListener gets its updates.
     */
    private fun initTyping() {
        context?.let { context ->
            typingHandler = TypingHandler(
                context,
                TypingStatusListener(this),
                getTextColor(themeController.colorDelegate.getColor("toolbarArea.backgroundColor"))
            )
        }
    }

    /**
     * Synchronized on the fragment, so overlapping calls run one at a time. Each state becomes
     * warden calls, a child form, an event or a popup. Loading does nothing, and error messages
     * other than the two listed are dropped.
     */
    @Synchronized
    fun handleChatState(state: ChatViewState) {
        SyneVikLogger.log("ChatWarden", "state changed: " + state.javaClass.simpleName)
        when (state) {
            is ChatViewState.TeamOnline -> {
                chatWarden!!.onTeamStatusChanged(true)
            }
            is ChatViewState.TeamOffline -> {
                chatWarden!!.onTeamStatusChanged(false)
            }
            is ChatViewState.RatingRequestVisible -> {
                chatWarden!!.onRatingRequest(state.rating, true)
            }
            is ChatViewState.RatingRequestGone -> {
                chatWarden!!.onRatingRequest(3, false)
            }
            is ChatViewState.ChatDeleted -> {
                closeChat()
            }
            is ChatViewState.ChatCreated -> {
                // The new chat id is sent as a string in the event's data before the toolbar and
                // input are updated.
                context.sendEvent(
                    SyneVik.Event.CHAT_CREATED,
                    null,
                    mapOf("chat_id" to state.chatId.toString())
                )

                onChatCreated()
            }
            is ChatViewState.DorveNoFormRequest -> {
                // Input is disabled before the form covers the takeover frame; onUserSubmitted
                // reverses this.
                disableInputForForm()
                childFragmentManager.addFragmentWithAnimation(
                    R.id.takeoverFrame,
                    HcDorveNoFragment(),
                    "HCDorveNoFragment",
                    R.anim.hc_form_in,
                    R.anim.hc_form_out
                )
            }
            is ChatViewState.DepartmentsFormRequest -> {
                openDepartmentsForm()
            }
            is ChatViewState.WaitingFormRequestVisible -> {
                showWaitingForm(true)
            }
            is ChatViewState.WaitingFormRequestGone -> {
                showWaitingForm(false)
            }
            is ChatViewState.ChatBotAnswerRequestVisible -> {
                val botParameters = state.parameters
                val user = state.user
                chatWarden!!.botUser = user
                chatWarden!!.showBotAnswer(botParameters)
            }
            ChatViewState.ChatBotAnswerRequestGone -> {
                chatWarden!!.hideBotAnswer()
            }
            ChatViewState.NewChat -> {
                chatWarden!!.onTeamStatusChanged(viewModel.repository.memoryRepository.isTeamOnline())
                // A new chat allows text input only, without attachments.
                chatWarden!!.inputState = HcInputView.InputState.INPUT_ONLY
            }
            ChatViewState.NewBroadcastChat -> chatWarden!!.onBroadcastChat()
            is ChatViewState.Error -> {
                when (state.message) {
                    "error_open_file" -> {
                        showPopupMessage(R.string.hc_error_open_file)
                    }
                    "error_file_size" -> {
                        showPopupMessage(R.string.hc_error_limit)
                    }
                }
            }
            ChatViewState.Loading -> Unit
        }
    }

    fun isChatBotLocked(): Boolean {
        return chatWarden?.isBotLocked ?: false
    }

    /**
     * Applies list changes. For new messages it either scrolls to item 0 when the list is already
     * at that end, or adds to the scroll-down badge when messages from others arrived.
     */
    fun handleMessageState(state: MessageViewState) {
        val isBotLocked = chatWarden!!.isBotLocked
        val messages = state.messages
        when (state) {
            is MessageViewState.NewMessages -> {
                getAdapter().updateMessages(messages, isBotLocked)
                // The badge grows by the whole batch size: a batch of three that contains any
                // message not from this user adds 3.
                val hasIncomingMessage = messages.count { !it.isMine() } > 0
                val incomingMessagesCount = messages.size
                val binding = binding!!
                val scrollOffset = binding.rvMessages.computeVerticalScrollOffset() + 10
                val rvMessages = binding.rvMessages

                // Scrolls when offset plus 10 exceeds range minus height. For example, range 2000,
                // height 800 and offset 1195 give 1205 > 1200, so the list scrolls.
                if (scrollOffset > rvMessages.computeVerticalScrollRange() - rvMessages.height) {
                    rvMessages.scrollToPosition(0)
                } else if (hasIncomingMessage) {
                    val fabDown = binding.fabDown
                    fabDown.setNumber(fabDown.unreadCount + incomingMessagesCount)
                    fabDown.show()
                }
            }
            is MessageViewState.UpdateMessage -> {
                getAdapter().updateMessages(messages, isBotLocked)
            }
            is MessageViewState.DeleteMessage -> {
                // Only the first message carried by the state is removed.
                getAdapter().removeMessage(messages.first())
            }
        }
    }

    /**
     * The same takeover form as the pre-chat request, but with departments set to true for the
     * form to read, and a slide-up entry animation.
     */
    fun openDepartmentsForm() {
        disableInputForForm()

        val fragment = HcDorveNoFragment()
        fragment.arguments = bundleOf("departments" to true)

        childFragmentManager.addFragmentWithAnimation(
            R.id.takeoverFrame,
            fragment,
            "HCDorveNoFragment",
            R.anim.hc_slide_up_in,
            R.anim.hc_form_out
        )
    }

    /**
     * Treats the value as a web link, so it opens and is tracked without broadcast data.
     */
    override fun onInputChanged(value: String) {
        onLinkClicked(
            Link.Web(value),
            null,
            null
        )
    }

    /**
     * Opens the image previewer; it returns early without a context. Customer messages are titled
     * with the "you" string. Without an SUri, the message's image url and then the given url are
     * added, with the message's local uri as a fallback. With an SUri, only that uri is used. The
     * date is 0 when there is no message.
     */
    fun showImagePreview(name: String?, url: String?, uri: SUri?, message: MessageModel?) {
        val ctx = context ?: return

        var fallbackUri: Uri? = null
        val title = if (message?.from == MessageModel.From.CUSTOMER) getString(R.string.hc_you) else name
        val builder = PreviewerModel.Builder()
        builder.title = title ?: ""
        builder.date = message?.createdAt ?: 0L
        builder.isDownloadable = true

        if (uri == null) {
            builder.addUrl(message?.imageUrl)
            builder.addUrl(url)
            if (message != null) {
                val localUri = message.localUri
                if (localUri != null) {
                    fallbackUri = localUri.uri
                }
            }
            builder.fallbackUri = fallbackUri
        } else {
            builder.sUri = uri
        }

        // The model is built from the builder's fields, with its fourth argument passed as null.
        val previewerModel = PreviewerModel(
            builder.title,
            builder.date,
            builder.isDownloadable,
            null,
            builder.urls,
            builder.fallbackUri,
            builder.sUri
        )
        HCImagePreviewerActivity.start(ctx, previewerModel)
    }

    /**
     * Removal is posted to run after the current call returns. A cancellation is only logged; any
     * other ending shows the upload error popup.
     */
    override fun onLastPartToggled(message: MessageModel, isCanceled: Boolean) {
        Handler().post {
            viewModel.removeMessage(message)
        }
        if (!isCanceled) {
            showPopupMessage(R.string.hc_error_upload_message)
        } else {
            logger.log(
                "HcChatFragment",
                "Uploading canceled"
            )
        }
    }

    /**
     * Adds the waiting form over the takeover frame, or pops the back stack, which removes
     * whatever child entry is on top.
     */
    fun showWaitingForm(show: Boolean) {
        val binding = binding!!
        // The frame is hidden at once on dismissal; the child fragment itself is then handled by
        // childFragmentManager.popBackStack().
        binding.takeoverFrame.visibility = if (show) View.VISIBLE else View.GONE

        if (show) {
            childFragmentManager.addFragmentWithAnimation(
                R.id.takeoverFrame,
                HCWaitingMessageFormFragment(),
                "HCWelcomeFormFragment",
                R.anim.hc_waiting_form_in,
                R.anim.hc_waiting_form_out
            )
        } else {
            childFragmentManager.popBackStack()
        }
    }

    /**
     * After creation the home and more buttons come on, and an input mode is chosen. A bot-locked
     * chat shows the stored bot answer, or disables input if there is none. Other chats allow
     * attachments only when the view model permits them.
     */
    fun onChatCreated() {
        val topToolbar = binding!!.topToolbar
        topToolbar.setHomeButtonVisible(true)
        topToolbar.setMoreButtonEnabled(true)

        val warden = chatWarden!!
        if (warden.isBotLocked) {
            val botParameters = warden.botParameters
            if (botParameters != null) {
                warden.showBotAnswer(botParameters)
            } else {
                warden.disableInput()
            }
        } else if (warden.viewModel.isAttachmentsAllowed) {
            warden.inputState = HcInputView.InputState.INPUT_WITH_ATTACHMENTS
        } else {
            warden.inputState = HcInputView.InputState.INPUT_ONLY
        }
    }

    /**
     * The fragment flag is always updated, but the warden's input changes only when its own flag
     * differs, so repeated calls do not reset the input. Reopening a chat that shows RATING_3
     * refreshes team status as offline, or hides the container for bot-locked and broadcast chats.
     * The more button is enabled only for a chat that is not new, is open and is not bot-locked.
     */
    override fun setChatClosed(isClosed: Boolean) {
        val binding = binding!!
        this.isChatClosed = isClosed

        val warden = chatWarden!!
        if (warden.isChatClosed != isClosed) {
            warden.isChatClosed = isClosed
            val wardenBinding = warden.binding
            if (isClosed) {
                warden.inputState = HcInputView.InputState.CLOSED
                warden.context.hideKeyboard()
                wardenBinding.underKeyboardContainer.visibility = View.GONE
            } else {
                warden.inputState = HcInputView.InputState.INPUT_ONLY
                if (wardenBinding.additionalChatContainer.currentState == AdditionalChatContainer.State.RATING_3) {
                    if (!warden.isBotLocked && !warden.isBroadcastChat) {
                        warden.onTeamStatusChanged(false)
                    } else {
                        wardenBinding.additionalChatContainer.setState(AdditionalChatContainer.State.HIDDEN)
                    }
                }
            }
        }

        val topToolbar = binding.topToolbar
        topToolbar.setMoreButtonVisible(viewModel.isMoreButtonVisible)
        topToolbar.setMoreButtonEnabled(!viewModel.isNewChat && !isClosed && !chatWarden!!.isBotLocked)
        if (isClosed) {
            showWaitingForm(false)
        }
    }

    /**
     * Uses the launcher whose full grant sends shared media and any pending file.
     */
    override fun requestSdkPermissions() = showPermissionsDialog(permissionLauncher)

    /**
     * Uses the launcher whose result goes to PermissionResultListener, for the attachment button.
     */
    fun showPermissionsDialog() = showPermissionsDialog(mediaMenuPermissionLauncher)

    /** The permissions dialog, whose accept asks for the media permissions through [launcher]. */
    private fun showPermissionsDialog(launcher: ActivityResultLauncher<Array<String>>) {
        context?.let { context ->
            PermissionsDialog(
                context = context,
                message = context.getString(R.string.hc_you_need_storage_permissions),
                model = PermissionsDialog.ThemeModel(themeController.theme.systemAlerts),
                onAcceptAction = {
                    launcher.launch(getMediaPermissions())
                }
            ).show()
        }
    }

    /**
     * Popup colors come from systemAlerts; the text color falls back to the default when none is
     * set.
     */
    override fun showPopupMessage(messageId: Int) {
        val popup = binding!!.bottomPopup
        val text = getString(messageId)
        val systemAlerts = themeController.theme.systemAlerts
        popup.setBackGroundColor(systemAlerts.toastsBackgroundColor)
        popup.setTextColor(systemAlerts.toastsTextColor ?: HcColorDelegate.defaultTextColor)
        popup.show(null, text)
    }

    fun copyText(textToCopy: String?) {
        if (textToCopy == null) return
        // CopyTextAction receives the result of the copy.
        context?.let { copyToClipboard(it, textToCopy, CopyTextAction(this)) }
    }

    /**
     * Hides the keyboard and the more button before leaving. An unregistered user in chat-only
     * mode goes through onAction, so the tools sheet may be hidden instead of the chat closing.
     */
    fun closeChat() {
        context?.let { it.hideKeyboard() }
        binding!!.topToolbar.setMoreButtonVisible(false)
        val inMemoryRepository = viewModel.repository.memoryRepository
        // An unregistered user in chat-only mode goes through onAction; all others are
        // passed to the listener.
        if (!inMemoryRepository.isUserRegistered()
            && inMemoryRepository.chatViewType == SyneVikMainViewModel.ChatViewType.CHAT_ONLY
        ) {
            onAction()
        } else {
            listener?.onChatClosed()
        }
    }

    private fun getEndlessRecyclerViewScrollListener() = object : EndlessRecyclerViewScrollListener() {
        // The page number comes from the listener's own count and is loaded as-is.
        override fun onLoadMore(view: RecyclerView, page: Int) {
            viewModel.loadMessages(page)
        }
    }

    private fun getNotificationResultReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Lets the sender know that the chat screen is open
            resultCode = Activity.RESULT_OK
        }
    }

    /**
     * Creates the throttled watcher with a listener that calls back into this fragment.
     */
    private fun createThrottleTypingWatcher() = ThrottleTypingWatcher(ThrottleTypingWatcherListener(this))
}
