package com.synevik.library.chat

import android.view.View
import android.widget.EditText
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.testing.ChatTestBase
import org.junit.Test
import stubs.chatserver.agentReply

class ChatMessagingTest : ChatTestBase() {

    @Test
    fun explore() {
        initialize()
        SyneVik.showChatScreen()
        val activity = launchStarted()
        runUntil { fragment(activity, "HCChatsListFragment")?.view != null }
        fragment(activity, "HCChatsListFragment")!!.view<View>(R.id.createChatButtonContainer).performClick()
        runUntil { fragment(activity, "HcChatFragment")?.view != null }
        val chat = fragment(activity, "HcChatFragment")!!
        runUntil(2000) { false }
        println("TEXTS " + texts(chat.requireView()))
        val input = chat.view<EditText>(R.id.input_content_edittext)
        input.setText("Where is my order 1234?")
        idle()
        val send = listOf(R.id.input_send_iv_button, R.id.input_send_art_button).map { chat.view<View>(it) }
        println("SEND " + send.map { "${it.visibility} ${it.isEnabled} ${it.hasOnClickListeners()}" })
        send.first { it.hasOnClickListeners() }.performClick()
        runUntil(5000) { false }
        println("LOG " + server.log)
        println("MSGS " + server.list("messages"))
        println("TEXTS " + texts(chat.requireView()))
        server.agentReply(1, 7, "It is on the way")
        runUntil(5000) { false }
        println("TEXTS " + texts(chat.requireView()))
    }
}
