package com.app.foodmandu.testing

import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.chatserver.ChatServer
import stubs.chatserver.agentReply

/**
 * The start command's chat part: the chat library's stand-in (stubs/chatserver) on loopback, the
 * manifest's `com.synevik.sdk.HOST` pointed at it before the library's provider reads it, and the
 * stand-in's agent, the other side of the chat (steps `agent <text>` and `agent-rating`).
 */
object StartChat {
    private var server: ChatServer? = null

    fun start(): ChatServer {
        val chat = ChatServer().start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData
            .putString("com.synevik.sdk.HOST", chat.host)
        server = chat
        return chat
    }

    fun stop() {
        server?.stop()
        server = null
    }

    /**
     * The agent of the latest chat (the first available one when none has taken it) answers [text],
     * a message of [type] with its [techData].
     */
    fun agent(text: String, type: String = "message", techData: JsonObject? = null) {
        val chat = server ?: return
        val latest = chat.list("chats").map { it.asJsonObject }.maxByOrNull { it.get("id").asInt }
            ?: return println("no chat to answer")
        val agentId = latest.get("agent")?.takeUnless { it.isJsonNull }?.asInt
            ?: chat.organization(latest.get("domain").asString)!!.getAsJsonArray("agents")
                .map { it.asJsonObject }.first { it.get("available").asBoolean }.get("id").asInt
        chat.agentReply(latest.get("id").asInt, agentId, text, type, techData)
    }

    /** The agent of the latest chat asks the customer to rate it on five faces (step `agent-rating`). */
    fun agentRating() = agent("request_rating", "request_rating", JsonObject().apply { addProperty("value", "5") })
}
