package com.synevik.library.chat

import com.synevik.library.core.SyneVik
import com.synevik.library.testing.ChatTestBase
import org.junit.Test

class ChatMessagingTest : ChatTestBase() {

    @Test
    fun explore() {
        initialize()
        SyneVik.showChatScreen()
        val activity = launchStarted()
        runUntil(3000) { false }
        println("LOG " + server.log)
        println("TEXTS " + texts(activity.window.decorView))
        println("FRAGS " + activity.supportFragmentManager.fragments)
    }
}
