package com.synevik.library.chat

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailActivity.OrderHistoryDetailNewActivity
import com.app.foodmandu.util.routes.Routes
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.synevik.library.R
import com.synevik.library.core.HCFirebaseMessagingService
import com.synevik.library.core.SyneVik
import com.synevik.library.testing.ChatTestBase
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.dialog.PermissionsDialog
import com.synevik.library.utils.views.messages.HcImagePartView
import com.app.foodmandu.testing.MediaHost
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.chatserver.agentReply
import stubs.chatserver.messagesOf
import stubs.chatserver.pushOf
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.time.Duration

class ChatMessagingTest : ChatTestBase() {

    /** Starts a new conversation from the chats list and returns the chat screen. */
    private fun startConversation(activity: FragmentActivity): Fragment {
        fragment(activity, "HCChatsListFragment")!!.view<View>(R.id.createChatButtonContainer).performClick()
        return chatScreen(activity)
    }

    /** Waits for the chat screen [activity] shows and returns it. */
    private fun chatScreen(activity: FragmentActivity): Fragment {
        check(runUntil { fragment(activity, "HcChatFragment")?.view != null }) { "no chat screen" }
        return fragment(activity, "HcChatFragment")!!
    }

    /** Sends [text] through the app's SyneVik.sendMessage, which opens a chat on the stand-in: its id. */
    private fun chatOpenedWith(text: String): Int {
        SyneVik.sendMessage(text, true)
        assertTrue(runUntil { server.list("chats").size() == 1 })
        return server.list("chats").single().asJsonObject.get("id").asInt
    }

    private fun type(chat: Fragment, text: String) {
        chat.view<EditText>(R.id.input_content_edittext).setText(text)
        idle()
    }

    private fun sendButton(chat: Fragment): View =
        listOf(R.id.input_send_iv_button, R.id.input_send_art_button).map { chat.view<View>(it) }.first { it.hasOnClickListeners() }

    /** The notification posted for the chat [chatId], or null. */
    private fun notificationOf(chatId: Int): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(chatId)

    /**
     * Opens a chat with [question], has the agent answer [text] and hands the server's push for it, with [extra]
     * data, to the messaging service; returns the chat and the notification it posts.
     */
    private fun pushedAnswer(question: String, text: String, extra: Map<String, String> = emptyMap()): Pair<Int, Notification> {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        initialize()
        val chatId = chatOpenedWith(question)
        val push = server.pushOf(server.agentReply(chatId, agentId = 7, text = text)) + extra
        Robolectric.buildService(HCFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app").setData(push).build())
        assertTrue(runUntil { notificationOf(chatId) != null })
        return chatId to notificationOf(chatId)!!
    }

    @Test
    fun fromTheMoreMenuAMessageIsSentAndShownAndTheAgentsAnswerArrivesOverTheSocket() {
        initialize()
        val chat = startConversation(openChatScreen())

        type(chat, "Where is my order 1234?")
        sendButton(chat).performClick()

        assertTrue(runUntil { server.list("messages").size() == 1 })
        val chatId = server.list("chats").single().asJsonObject.get("id").asInt
        assertEquals("Where is my order 1234?", server.messagesOf(chatId).single().get("text").asString.trim())
        assertTrue(runUntil { "Where is my order 1234?" in texts(chat.requireView()) })
        assertEquals("", chat.view<EditText>(R.id.input_content_edittext).text.toString())

        // the agent answers from the console; the stand-in pushes it to the customer's socket
        assertTrue("subscribers: " + server.subscribers("message[demo][1].added"),
            runUntil(30_000) { server.subscribers("message[demo][1].added") >= 1 })
        // the agent answers once the chat screen has taken the chat it created (it then listens to the chat's typing)
        assertTrue(runUntil { server.subscribers("typingInsight[demo][$chatId]") >= 1 })
        server.agentReply(chatId, agentId = 7, text = "It is on the way")
        assertTrue("subscribers: " + server.subscribers("message[demo][1].added") + ", log: " + server.log.takeLast(15),
            runUntil(30_000) { "It is on the way" in texts(chat.requireView()) })
    }

    @Test
    fun aChatOfTheListReopensWithItsMessagesAndAgentsAndReadsTheAnswerMarkedUnreadThere() {
        initialize()
        val chatId = chatOpenedWith("Where is my order?")
        val activity = openChatScreen()
        val list = fragment(activity, "HCChatsListFragment")!!
        assertTrue(runUntil(30_000) { server.subscribers("message[demo][1].added") >= 1 })

        // the agent answers while the customer is on the list: its row shows one unread
        server.agentReply(chatId, agentId = 7, text = "It is on the way")
        // (the list takes its updates half a second after they come)
        assertTrue(main.follow { texts(list.requireView()).containsAll(listOf("It is on the way", "1")) })

        main.tap("It is on the way")
        val chat = chatScreen(activity)
        assertTrue(runUntil { texts(chat.requireView()).containsAll(listOf("Where is my order?", "It is on the way", "Asha Rai, Bikash Thapa")) })
        // opening it read the answer, and the list's mark went
        assertTrue(main.follow { server.messagesOf(chatId)[1].get("read").asBoolean && "1" !in texts(list.requireView()) })
        // the list opened again names the agent on the chat's row
        val screen = Robolectric.buildActivity(SyneVikMainActivity::class.java, Intent(activity, SyneVikMainActivity::class.java))
            .setup().also { main.controllers.add(it) }.get()
        assertTrue(main.follow { fragment(screen, "HCChatsListFragment")?.view?.let { "Asha Rai" in texts(it) } == true })
    }

    @Test
    fun eachMessageFromTheServerShowsTheDateHeaderOfItsOwnTime() {
        initialize()
        val chatId = chatOpenedWith("Is the shop open?")
        // the customer asked a day ago; the agent answers now
        server.messagesOf(chatId).single().addProperty("createdAt", System.currentTimeMillis() - 86_400_000L)
        server.agentReply(chatId, agentId = 7, text = "Yes, until 10 pm")
        val activity = openChatScreen()
        assertTrue(main.follow { "Yes, until 10 pm" in texts(fragment(activity, "HCChatsListFragment")!!.requireView()) })

        main.tap("Yes, until 10 pm")
        val chat = chatScreen(activity)
        assertTrue(runUntil { "Yes, until 10 pm" in texts(chat.requireView()) })

        /** The date header of the message row reading [text]. */
        fun header(text: String): String? {
            val row = findView(chat.requireView()) { it.parent is RecyclerView && text in texts(it) } ?: error("no row \"$text\"")
            // the row's own text view; the message's parts and their text views are in its message view
            val parts = row.findViewById<View>(R.id.message_view)
            return (findView(row) { view -> view.id == R.id.text && view.isShown && generateSequence(view.parent) { it.parent }.none { it === parts } } as TextView?)?.text?.toString()
        }
        assertEquals("Yesterday", header("Is the shop open?"))
        // today's reads "Today", or the full date where the framework's clock is not the real one
        val today = DateFormat.getDateInstance(DateFormat.FULL).format(Date())
        assertTrue(header("Yes, until 10 pm") in listOf(app.getString(R.string.today), today))
    }

    @Test
    fun theCustomersMessagesShowOnTheRightAndTheAgentsOnTheLeft() {
        initialize()
        val chatId = chatOpenedWith("Where is my order?")
        server.agentReply(chatId, agentId = 7, text = "On the way")
        val activity = openChatScreen()
        assertTrue(main.follow { "On the way" in texts(fragment(activity, "HCChatsListFragment")!!.requireView()) })
        main.tap("On the way")
        val chat = chatScreen(activity)
        assertTrue(runUntil { texts(chat.requireView()).containsAll(listOf("Where is my order?", "On the way")) })
        // the list is laid out with the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        /** The left and right edges, in the window, of the bubble of the message row reading [text]. */
        fun bubble(text: String): Pair<Int, Int> {
            val row = findView(chat.requireView()) { it.parent is RecyclerView && text in texts(it) } ?: error("no row \"$text\"")
            val bubble = row.findViewById<View>(R.id.bubble_container)
            check(bubble.width > 0) { "bubbles not laid out" }
            val at = IntArray(2).also { bubble.getLocationInWindow(it) }
            return at[0] to at[0] + bubble.width
        }
        val customer = bubble("Where is my order?")
        val agent = bubble("On the way")
        assertTrue("customer's bubble $customer, agent's $agent", customer.first > agent.first && customer.second > agent.second)
    }

    @Test
    fun theAgentsRatingRequestShowsTheRatingStripWhosePickRatesTheChat() {
        initialize()
        val activity = openChatScreen()
        val chat = startConversation(activity)
        type(chat, "Thanks, it arrived")
        sendButton(chat).performClick()
        assertTrue(runUntil { server.list("chats").size() == 1 })
        val chatData = server.list("chats").single().asJsonObject
        assertTrue(runUntil { server.subscribers("typingInsight[demo][${chatData.get("id").asInt}]") >= 1 })

        server.agentReply(chatData.get("id").asInt, agentId = 7, text = "request_rating", type = "request_rating",
            techData = JsonObject().apply { addProperty("value", "5") })
        val strip = chat.view<AdditionalChatContainer>(R.id.additionalChatContainer)
        assertTrue(runUntil { strip.currentState == AdditionalChatContainer.State.RATING_5 && "Excellent" in texts(strip) })
        assertFalse(chatData.has("rating"))

        // the finger on the fifth face; the library sends a five-face rating in tens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val face = main.viewWithText(strip, "Excellent")!!
        val at = IntArray(2).also { face.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + face.width / 2f, at[1] + face.height / 2f, 0))
        assertTrue(runUntil { chatData.get("rating")?.asInt == 50 })
        assertTrue(runUntil { strip.currentState == AdditionalChatContainer.State.HIDDEN })
    }

    @Test
    fun backFromAChatShowsTheListAgain() {
        initialize()
        val activity = openChatScreen()
        val chat = startConversation(activity)
        type(chat, "Where is my order?")
        sendButton(chat).performClick()
        assertTrue(runUntil { server.list("chats").size() == 1 && "Where is my order?" in texts(chat.requireView()) })
        // back closes the chat over the list, not the screen
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(runUntil { fragment(activity, "HcChatFragment") == null })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theChatAboutAnOrderOpensFromItsDetailWithTheOrdersEnquiry() {
        initialize()
        Routes.openOrderHistoryDetail(main.current as AppCompatActivity, "7001")
        main.follow { main.current is OrderHistoryDetailNewActivity }
        tapChat()

        assertTrue(runUntil { server.list("messages").any { it.asJsonObject.get("text").asString.trim() == "Enquiry for Order 107001" } })
    }

    @Test
    fun aBlankMessageIsNotSent() {
        initialize()
        val chat = startConversation(openChatScreen())

        type(chat, "   ")
        val send = sendButton(chat)
        assertFalse(send.isEnabled)
        send.performClick()
        runUntil(2_000) { false }

        assertFalse(server.log.any { it == "POST synevik api/chats" })
        assertEquals(0, server.list("messages").size())
    }

    /**
     * A new conversation whose first message, [text], is sent (a new chat takes text only: the first message
     * opens it, then attachments are offered), and the media picker its attachment button opens: the activity,
     * the chat and the picker. The media permissions are granted before, or, when [askedFirst], the button asks
     * for them: refused once, then granted.
     */
    private fun pickerOfANewChat(text: String, askedFirst: Boolean = false): Triple<FragmentActivity, Fragment, Fragment> {
        if (!askedFirst) shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        initialize()
        val activity = openChatScreen()
        val chat = startConversation(activity)
        type(chat, text)
        sendButton(chat).performClick()
        assertTrue(runUntil { server.list("messages").size() == 1 })

        // the attachment button opens the picker 250 ms later
        chat.view<View>(R.id.input_attachment_view_button).performClick()
        fun permissionsDialog() = ShadowDialog.getShownDialogs().filterIsInstance<PermissionsDialog>().distinct().singleOrNull { it.isShowing }
        if (askedFirst) for (granted in listOf(false, true)) {
            // the permissions dialog's "Open settings" asks the platform, and the user answers
            permissionsDialog()!!.findViewById<View>(R.id.yesButton).performClick()
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
            main.answerPermissions(activity, request, granted)
            idle()
            // refused, the dialog asks again
            assertEquals(!granted, permissionsDialog() != null)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(runUntil { fragment(activity, "MediaPickerBottomSheet")?.view != null })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return Triple(activity, chat, fragment(activity, "MediaPickerBottomSheet")!!)
    }

    @Test
    fun theAttachmentButtonAsksForTheMediaPermissionsAgainUntilGrantedAndThenOpensThePicker() {
        val (_, _, picker) = pickerOfANewChat("Here is the receipt", askedFirst = true)
        assertTrue(texts(picker.requireView()).containsAll(listOf(picker.getString(R.string.hc_action_gallery), picker.getString(R.string.hc_action_files))))
    }

    @Test
    fun aFilePickedInTheMediaPickerIsUploadedAndShownInTheChat() {
        val receipt = File(app.cacheDir, "receipt.pdf").apply { writeBytes("%PDF-1.4 order 1234".toByteArray()) }
        val (activity, chat, picker) = pickerOfANewChat("The receipt of order 1234")
        clickText(picker.requireView(), picker.getString(R.string.hc_action_files))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(receipt)))

        assertTrue(runUntil(30_000) { server.list("messages").size() == 2 })
        val file = server.list("files").single().asJsonObject
        assertEquals("receipt.pdf", file.get("originalFilename").asString)
        val message = server.list("messages")[1].asJsonObject
        assertEquals(file.get("cdnName").asString, message.getAsJsonArray("files").single().asString)
        assertTrue(runUntil { "receipt.pdf" in texts(chat.requireView()) })
    }

    @Test
    fun aPictureFromTheGalleryIsSentAsAnImageWhichOpensThePreviewer() {
        MediaHost.install()
        val (activity, chat, picker) = pickerOfANewChat("A photo of my order")
        clickText(picker.requireView(), picker.getString(R.string.hc_action_gallery))
        MediaHost.answer(activity, shadowOf(activity).nextStartedActivityForResult.intent)

        assertTrue(runUntil(30_000) { server.list("messages").size() == 2 })
        assertEquals("photo.jpg", server.list("files").single().asJsonObject.get("originalFilename").asString)
        fun image() = findView(chat.requireView()) { it is HcImagePartView && it.isShown }
        assertTrue(runUntil { image() != null })
        image()!!.performClick()
        assertEquals(HCImagePreviewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aReplyTypedIntoTheChatNotificationOfAPushIsSentToThatChat() {
        // the platform hands the server's push to the messaging service; it posts the chat's notification
        val (chatId, notification) = pushedAnswer("Is the restaurant open?", "Yes, until 10 pm")
        assertTrue("Yes, until 10 pm" in NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!.messages.map { it.text })

        // the text typed into its reply action
        val action = notification.actions.single()
        val typed = Intent()
        RemoteInput.addResultsToIntent(action.remoteInputs, typed, bundleOf("HC_EXTRA_TEXT_REPLY" to "Great, ordering now"))
        action.actionIntent.send(app, 0, typed)

        assertTrue(runUntil { server.messagesOf(chatId).size == 3 })
        assertEquals("Great, ordering now", server.messagesOf(chatId).last().get("text").asString.trim())
        assertEquals("customer", server.messagesOf(chatId).last().get("from").asString)
        // the chat was marked read: the agent's answer counts as seen
        assertTrue(runUntil { server.messagesOf(chatId)[1].get("read").asBoolean })
    }

    @Test
    fun aPushKeepsColonsOfItsTextThatNameNoEmoji() {
        val (_, notification) = pushedAnswer("When do you open?", "Open 10:30:45 today")
        assertEquals(listOf("Open 10:30:45 today"),
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!.messages.map { it.text.toString() })
    }

    @Test
    fun aPushWithAnAvatarAndAMalformedAuthorColourIsStillPosted() {
        // the avatar is loaded first (the stand-in has none to give), then drawn on the author's colour;
        // pushedAnswer waits for the notification
        pushedAnswer("Is the restaurant open?", "Yes, until 10 pm",
            mapOf("avatar" to "https://demo.synevik.test/files/asha.png", "color" to "not-a-colour"))
    }
}
