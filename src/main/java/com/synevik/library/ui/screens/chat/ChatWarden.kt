/*
 * Routes events from the input view, the under-keyboard picker and the rating strip to the view
 * model. It also mirrors chat state back onto those views. The public flags are set from outside.
 * isBotLocked and botParameters together decide whether typed text goes out as a bot answer.
 * Assigning inputState always pushes the new state to the input view.
 */
package com.synevik.library.ui.screens.chat

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.synevik.library.base.BaseFragment
import kotlinx.coroutines.launch
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.databinding.FragmentHcChatBinding
import com.synevik.library.utils.bottom_menu.BottomMenuController
import com.synevik.library.utils.bottom_menu.BottomMenuDataItem
import com.synevik.library.utils.dialog.showBottomMenu
import com.synevik.library.utils.extensions.hasStoragePermissions
import com.synevik.library.utils.logger.HcLogger
import com.synevik.library.utils.uri.SUri
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer
import com.synevik.library.utils.views.additional_chat_container.UnderKeyboardAdditionalChatContainer
import com.synevik.library.utils.views.input.HcInputView
import com.synevik.library.utils.views.toolbar.HCToolbarView

/**
 * Keeps the chat screen's input in step with the chat: what the input offers (text, attachments,
 * a bot's answer, nothing while closed), the strips above it (offline notice, rating) and the
 * sending of what the customer types or picks.
 */
class ChatWarden(
    val binding: FragmentHcChatBinding,
    val viewModel: HcChatViewModel,
    val listener: Listener,
    val logger: HcLogger,
) {

    /**
     * Implemented by the host; the fragment getter casts it, so a listener that is not a Fragment
     * fails there.
     */
    interface Listener {
        fun requestSdkPermissions()
        fun showPopupMessage(messageId: Int)
        fun setChatClosed(isClosed: Boolean)
    }

    /** When the last typing event went out. */
    class TypingThrottle {
        var lastTime: Long = 0L
    }

    val context get() = binding.root.context
    val fragment: Fragment get() = listener as Fragment
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    val typingThrottle = TypingThrottle()

    var isChatClosed = false
    var isBotLocked = false
    var isBroadcastChat = false
    var isAttachmentsAllowed = false
    var isEditingMessage = false
    var skipDraftSaving = false
    var botParameters: MessageModel.BotParameters? = null
    var botUser: HcUserModel? = null

    /**
     * The initializer bypasses the setter, so the input view keeps its own state until the first
     * assignment.
     */
    var inputState: HcInputView.InputState = HcInputView.InputState.HIDDEN
        set(value) {
            field = value
            binding.inputView.setState(value)
        }

    val additionalContainerListener = object : AdditionalChatContainer.Listener {
        override fun onRated(rating: Int) {
            // Runs rateChat inside a coroutine started through the view model, so the click
            // returns at once.
            viewModel.launch { viewModel.rateChat(rating) }
        }
    }

    val underKeyboardListener = object : UnderKeyboardAdditionalChatContainer.Listener {
        // The keyboard's done action sends exactly as the send button does, including the blank
        // check.
        override fun onKeyboardDone() = onSendClicked()

        override fun onTextInput(text: String) {
            val input = binding.inputView
            // Appends the typed piece to the current text, treating missing text as empty; for
            // example, "12" plus "3" gives "123".
            input.setText("${input.getText() ?: ""}$text")
        }

        override fun onDateSelected(year: Int, month: Int, day: Int) {
            // Writes month, day and year with zero padding; month 3 and day 7 become "03 / 07",
            // and the year is padded to four digits.
            binding.inputView.setText(String.format("%02d / %02d / %04d", month, day, year))
        }
    }

    val inputViewListener = object : HcInputView.Listener {
        override fun onAnswerSelected(answer: MessageModel.AnswerVariant) {
            // Without pending bot parameters the picked answer is dropped.
            botParameters?.let { viewModel.sendBotAnswer(it, answer, inputText = null) }
        }
    }

    /**
     * Sends the typed text. Blank text is not sent: the send button is disabled for it, and a
     * click that still arrives does nothing.
     */
    fun onSendClicked() {
        val text = binding.inputView.getMessageText()
        if (text.isBlank()) return
        val parameters = botParameters
        // Text counts as a bot answer only while the bot locks the chat and a question is pending;
        // otherwise it goes out as a normal message.
        if (isBotLocked && parameters != null) {
            viewModel.sendBotAnswer(parameters, inputText = text)
        } else {
            sendMessage(text = text)
        }
        // Clears the input after either path; blank text returned early above, so it stays as
        // typed.
        binding.inputView.setText(null)
    }

    fun sendMessage(text: String? = null, uri: SUri? = null) {
        // Text and file are handled independently: passing both calls both, text first, and the
        // list scrolls to position 0 even when both are null.
        if (text != null) viewModel.sendMessage(text)
        if (uri != null) viewModel.sendFile(uri)
        binding.rvMessages.scrollToPosition(0)
    }

    fun openMediaPicker() {
        // With storage permission the bottom menu opens at once; otherwise the listener asks for
        // permissions, and nothing here reopens the picker afterwards.
        if (context.hasStoragePermissions()) {
            ChatDelayedRunnable(fragment as HcChatFragment, ChatDelayedRunnable.OPEN_BOTTOM_MENU).run()
        } else {
            listener.requestSdkPermissions()
        }
    }

    fun onChatInfoLoaded(chatData: ChatData?) {
        // A null chat leaves the closed state unchanged.
        chatData ?: return
        // status 5 marks a closed chat
        listener.setChatClosed(chatData.status == 5)
    }

    /**
     * An offline team gets the offline notice above the input, when the application leaves
     * messages for offline teams; otherwise the strip is hidden.
     */
    fun onTeamStatusChanged(isOnline: Boolean) {
        val container = binding.additionalChatContainer
        // A rating strip already on screen wins, and a team status change never replaces it.
        if (container.currentState == AdditionalChatContainer.State.RATING_3 ||
            container.currentState == AdditionalChatContainer.State.RATING_5
        ) return
        container.setState(
            if (!isOnline && viewModel.isOfflineEnabled) AdditionalChatContainer.State.OFFLINE
            else AdditionalChatContainer.State.HIDDEN
        )
    }

    /**
     * Not visible always hides the strip; otherwise a rating of 5 selects RATING_5, and any other
     * value, such as 3 or 4, selects RATING_3.
     */
    fun onRatingRequest(rating: Int, visible: Boolean) {
        binding.additionalChatContainer.setState(
            when {
                !visible -> AdditionalChatContainer.State.HIDDEN
                rating == 5 -> AdditionalChatContainer.State.RATING_5
                else -> AdditionalChatContainer.State.RATING_3
            }
        )
    }

    /** Offers the bot's question: its answer buttons, or the input its field type asks for. */
    fun showBotAnswer(parameters: MessageModel.BotParameters) {
        botParameters = parameters
        val input = binding.inputView
        // BOOLEAN and COLLECTION use answer buttons in the input. INT, FLOAT and DATE also open
        // the under-keyboard picker. Any other type only changes the input state.
        when (parameters.fieldType) {
            MessageModel.BotParameters.FieldType.BOOLEAN,
            MessageModel.BotParameters.FieldType.COLLECTION -> input.showChatBot(parameters)
            MessageModel.BotParameters.FieldType.INT,
            MessageModel.BotParameters.FieldType.FLOAT,
            MessageModel.BotParameters.FieldType.DATE -> {
                inputState = HcInputView.InputState.fromFieldType(parameters.fieldType)
                binding.underKeyboardContainer.showFieldInput(parameters.fieldType)
            }
            else -> inputState = HcInputView.InputState.fromFieldType(parameters.fieldType)
        }
        // A null placeholder keeps the previous hint, and hideBotAnswer does not reset it.
        parameters.placeholder?.let { input.hint = it }
    }

    fun hideBotAnswer() {
        botParameters = null
        binding.underKeyboardContainer.visibility = View.GONE
        // Returns to normal typing, with attachments only when allowed; isBotLocked is left as it
        // was.
        inputState = if (isAttachmentsAllowed) HcInputView.InputState.INPUT_WITH_ATTACHMENTS
        else HcInputView.InputState.INPUT_ONLY
    }

    fun disableInput() {
        inputState = HcInputView.InputState.CLOSED
    }

    /** A broadcast chat takes no input until the customer answers through a new chat. */
    fun onBroadcastChat() {
        isBroadcastChat = true
        // isBroadcastChat stays true, since nothing in this class clears it.
        inputState = HcInputView.InputState.INPUT_ONLY
    }
}
