// Part of the chat stand-in (see ChatServer): the chat API of <domain>.synevik.<host> - customer
// tokens, the application's settings, devices, chats, messages, files - and what the agent does
// (agentReply), which reaches the customer over the socket.
package stubs.chatserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.util.UUID

/** Bytes of the uploaded files, by their stored name. */
private val fileBytes = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

fun registerChatRoutes(server: ChatServer) = with(server) {
    // A customer token for the application's credentials: the customer is found by its id, the
    // app's user id or the device, or created.
    route("POST", "synevik", "api/auth") { req, _ ->
        val app = applicationOf(req) ?: return@route error(401, "invalid_credentials", "Wrong application or secret")
        val customers = list("customers").map { it.asJsonObject }.filter { it.get("domain").asString == req.domain }
        val userModelId = req.form["userModelId"]?.takeIf { it.isNotBlank() }
        val device = list("devices").map { it.asJsonObject }.firstOrNull { it.get("id").asString == req.form["deviceId"] }
        val customer = customers.firstOrNull { it.get("id").asString == req.form["userId"] }
            ?: userModelId?.let { id -> customers.firstOrNull { it.str("userModelId") == id } }
            ?: device?.let { d -> customers.firstOrNull { it.get("id").asInt == d.get("customer").asInt } }
            ?: JsonObject().apply {
                addProperty("id", nextId("customers"))
                addProperty("domain", req.domain)
                addProperty("application", app.get("id").asInt)
                addProperty("userModelId", userModelId)
                addProperty("blocked", false)
                list("customers").add(this)
            }
        ok(issueToken(customer.get("id").asInt))
    }

    route("POST", "synevik", "api/auth/refresh") { req, _ ->
        val token = list("tokens").map { it.asJsonObject }.firstOrNull { it.get("refreshToken").asString == req.form["refreshToken"] }
            ?: return@route error(401, "invalid_token", "Unknown refresh token")
        list("tokens").remove(token)
        ok(issueToken(token.get("customer").asInt))
    }

    route("GET", "synevik", "api/applications/{id}") { req, (id) ->
        val app = applicationOf(req)?.takeIf { it.get("id").asString == id }
            ?: return@route error(401, "invalid_credentials", "Wrong application or secret")
        val org = organization(req.domain)!!
        val body = app.getAsJsonObject("settings").deepCopy()
        body.add("agents", JsonObject().apply {
            add("map", JsonObject().apply { org.getAsJsonArray("agents").forEach { add(it.asJsonObject.get("id").asString, it) } })
        })
        ok(body)
    }

    customerRoute("GET", "api/applications/{id}/departments") { req, _, _ ->
        val departments = organization(req.domain)!!.getAsJsonArray("departments")
        ok(JsonObject().apply {
            add("data", JsonObject().apply {
                add("departments", departments)
                add("chatDepartments", departments)
            })
        })
    }

    // Registers the device and sends the customer's details; a known device is updated.
    customerRoute("POST", "api/devices") { req, customer, _ -> ok(saveDevice(req, customer, null)) }
    customerRoute("PUT", "api/devices/{id}") { req, customer, (id) -> ok(saveDevice(req, customer, id.toInt())) }

    customerRoute("POST", "api/customers/{id}/events") { req, customer, _ ->
        list("events").add(req.json.deepCopy().apply { addProperty("customer", customer.get("id").asInt) })
        ok(null)
    }

    customerRoute("POST", "api/ping") { _, customer, _ ->
        customer.addProperty("lastSeen", System.currentTimeMillis())
        ok(null)
    }

    customerRoute("POST", "api/logout") { req, _, _ ->
        val token = req.header("Authorization")?.removePrefix("Bearer ")
        list("tokens").removeAll { it.asJsonObject.get("accessToken").asString == token }
        ok(null)
    }

    // The customer's chats, those with unread answers first, then the latest.
    customerRoute("GET", "api/chats") { req, customer, _ ->
        val chats = chatsOf(customer).sortedWith(
            compareByDescending<JsonObject> { if (req.query["orderBy"] == "unread") unreadCount(it) else 0 }
                .thenByDescending { lastActivity(it) }
        )
        val offset = req.query["offset"]?.toInt() ?: 0
        val limit = req.query["limit"]?.toInt() ?: chats.size
        ok(JsonObject().apply { add("data", JsonArray().apply { chats.drop(offset).take(limit).forEach { add(chatJson(it)) } }) })
    }

    customerRoute("GET", "api/chats/unread") { _, customer, _ ->
        val total = chatsOf(customer).count { unreadCount(it) > 0 }
        ok(JsonObject().apply { add("data", JsonObject().apply { addProperty("total", total) }) })
    }

    customerRoute("GET", "api/chats/{id}") { _, customer, (id) ->
        val chat = chatOf(customer, id) ?: return@customerRoute error(404, "not_found", "No chat $id")
        ok(JsonObject().apply { add("data", chatJson(chat)) })
    }

    // Newest first: a page by offset, or the messages older than a time.
    customerRoute("GET", "api/chats/{id}/messages") { req, customer, (id) ->
        val chat = chatOf(customer, id) ?: return@customerRoute error(404, "not_found", "No chat $id")
        var messages = messagesOf(chat.get("id").asInt).sortedByDescending { it.get("createdAt").asLong }
        req.query["before"]?.toLong()?.let { before -> messages = messages.filter { it.get("createdAt").asLong < before } }
        val offset = req.query["offset"]?.toInt() ?: 0
        val limit = req.query["limit"]?.toInt() ?: 20
        ok(JsonObject().apply { add("data", JsonArray().apply { messages.drop(offset).take(limit).forEach { add(messageJson(it)) } }) })
    }

    // Ends the chat (status 5) or rates it.
    customerRoute("PUT", "api/chats/{id}") { req, customer, (id) ->
        val chat = chatOf(customer, id) ?: return@customerRoute error(404, "not_found", "No chat $id")
        req.json.entrySet().forEach { (key, value) -> if (key == "status" || key == "rating") chat.add(key, value) }
        ok(null)
    }

    customerRoute("POST", "api/chats/{id}/read") { _, customer, (id) ->
        val chat = chatOf(customer, id) ?: return@customerRoute error(404, "not_found", "No chat $id")
        messagesOf(chat.get("id").asInt).filter { it.get("from").asString != "customer" }.forEach { it.addProperty("read", true) }
        emitUnreadCount(chat)
        ok(null)
    }

    // A new chat with the customer's first message.
    customerRoute("POST", "api/chats") { req, customer, _ ->
        val chat = JsonObject().apply {
            addProperty("id", nextId("chats"))
            addProperty("domain", req.domain)
            addProperty("customer", customer.get("id").asInt)
            addProperty("status", 1)
            add("department", req.json.get("departmentId") ?: JsonNull.INSTANCE)
            addProperty("createdAt", System.currentTimeMillis())
            list("chats").add(this)
        }
        addMessage(chat, req.json.getAsJsonObject("message"), "customer", null)
        ok(JsonObject().apply { add("data", chatJson(chat)) })
    }

    customerRoute("POST", "api/chats/{id}/messages") { req, customer, (id) ->
        val chat = chatOf(customer, id) ?: return@customerRoute error(404, "not_found", "No chat $id")
        ok(JsonObject().apply { add("data", messageJson(addMessage(chat, req.json, "customer", null))) })
    }

    customerRoute("PUT", "api/chats/{chatId}/messages/{id}") { req, customer, (chatId, id) ->
        val chat = chatOf(customer, chatId) ?: return@customerRoute error(404, "not_found", "No chat $chatId")
        val message = messagesOf(chat.get("id").asInt).firstOrNull { it.get("id").asString == id && it.get("from").asString == "customer" }
            ?: return@customerRoute error(404, "not_found", "No message $id")
        val text = req.json.get("text").asString
        message.addProperty("text", text)
        message.add("content", textContent(text))
        message.addProperty("isEdited", true)
        ok(JsonObject().apply { add("data", messageJson(message)) })
    }

    customerRoute("POST", "api/files") { req, customer, _ ->
        val upload = req.uploads.firstOrNull() ?: return@customerRoute error(422, "no_file", "No file in the request")
        val stored = UUID.randomUUID().toString() + "-" + upload.name
        fileBytes[stored] = upload.bytes
        list("files").add(JsonObject().apply {
            addProperty("cdnName", stored)
            addProperty("domain", req.domain)
            addProperty("customer", customer.get("id").asInt)
            addProperty("originalFilename", upload.name)
            addProperty("format", upload.contentType)
            addProperty("size", upload.bytes.size)
        })
        ok(JsonObject().apply {
            addProperty("originalFilename", upload.name)
            addProperty("url", "https://${req.domain}.synevik.$host/files/$stored")
            addProperty("format", upload.contentType)
            addProperty("cdnName", stored)
            addProperty("size", upload.bytes.size)
        })
    }

    route("GET", "synevik", "files/{name}") { _, (name) ->
        val file = list("files").map { it.asJsonObject }.firstOrNull { it.get("cdnName").asString == name }
        val bytes = fileBytes[name]
        if (file == null || bytes == null) error(404, "not_found", "No file $name")
        else ChatServer.Reply(200, null, bytes, file.get("format").asString)
    }
}

/**
 * The agent [agentId] answers in the chat: the message is stored and sent to the customer's
 * socket channel message[<domain>][<customer>].added, then the chat's unread count. A message of
 * another [type] carries its [techData] (a request_rating gives its scale as the value).
 */
fun ChatServer.agentReply(chatId: Int, agentId: Int, text: String, type: String = "message", techData: JsonObject? = null): JsonObject = synchronized(this) {
    val chat = list("chats").map { it.asJsonObject }.first { it.get("id").asInt == chatId }
    chat.addProperty("agent", agentId)
    chat.addProperty("status", 2)
    val body = JsonObject().apply { add("content", textContent(text)); addProperty("text", text); addProperty("type", type); add("techData", techData) }
    val message = addMessage(chat, body, "agent", agentId)
    val payload = messageJson(message)
    emit("message[${chat.get("domain").asString}][${chat.get("customer").asInt}].added", payload)
    emitUnreadCount(chat)
    message
}

/** Sends the chat's count of unread agent messages to chat[<domain>][<customer>].unreadMessagesCount. */
private fun ChatServer.emitUnreadCount(chat: JsonObject) = emit(
    "chat[${chat.get("domain").asString}][${chat.get("customer").asInt}].unreadMessagesCount",
    JsonObject().apply { add("chat", chat.get("id")); addProperty("unreadMessagesCount", unreadCount(chat)) }
)

/**
 * The data of the push the server sends to the customer's devices for an agent's [message]
 * (the platform hands it to the app's messaging service).
 */
fun ChatServer.pushOf(message: JsonObject): Map<String, String> = synchronized(this) {
    val chat = list("chats").map { it.asJsonObject }.first { it.get("id").asInt == message.get("chat").asInt }
    val org = organization(chat.get("domain").asString)!!
    val customer = list("customers").map { it.asJsonObject }.first { it.get("id").asInt == chat.get("customer").asInt }
    val agent = org.getAsJsonArray("agents").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == message.get("sender")?.asInt }
    mapOf(
        "type" to "message",
        "app" to customer.get("application").asString,
        "organization" to org.get("domain").asString,
        "sender" to message.get("from").asString,
        "authorName" to (agent?.get("name")?.asString ?: org.get("name").asString),
        "chatId" to chat.get("id").asString,
        "text" to message.get("text").asString,
        "badge" to chatsOf(customer).count { unreadCount(it) > 0 }.toString(),
    )
}

/** The stored messages of a chat, oldest first. */
fun ChatServer.messagesOf(chatId: Int): List<JsonObject> =
    list("messages").map { it.asJsonObject }.filter { it.get("chat").asInt == chatId }

/** The application named by the "product"/"secret" credentials, within the request's organisation. */
private fun ChatServer.applicationOf(req: ChatServer.Request): JsonObject? {
    val auth = req.header("Authorization") ?: return null
    val product = Regex("product=\"([^\"]*)\"").find(auth)?.groupValues?.get(1)
    val secret = Regex("secret=\"([^\"]*)\"").find(auth)?.groupValues?.get(1)
    return organization(req.domain)?.getAsJsonArray("applications")?.map { it.asJsonObject }
        ?.firstOrNull { it.get("id").asString == product && it.get("secret").asString == secret }
}

/** A route that needs a customer's access token of the request's organisation. */
private fun ChatServer.customerRoute(
    method: String,
    path: String,
    handler: (ChatServer.Request, JsonObject, List<String>) -> ChatServer.Reply,
) = route(method, "synevik", path) { req, params ->
    val token = req.header("Authorization")?.removePrefix("Bearer ")
    val session = list("tokens").map { it.asJsonObject }.firstOrNull { it.get("accessToken").asString == token }
    val customer = session?.let { s ->
        list("customers").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == s.get("customer").asInt }
    }?.takeIf { it.get("domain").asString == req.domain }
    if (customer == null || System.currentTimeMillis() > session.get("expires").asLong) {
        error(401, "invalid_token", "The access token is missing or expired")
    } else {
        handler(req, customer, params)
    }
}

private fun ChatServer.issueToken(customerId: Int): JsonObject {
    val seconds = data.get("tokenSeconds").asInt
    val token = JsonObject().apply {
        addProperty("accessToken", UUID.randomUUID().toString())
        addProperty("refreshToken", UUID.randomUUID().toString())
        addProperty("customer", customerId)
        addProperty("expires", System.currentTimeMillis() + seconds * 1000L)
    }
    list("tokens").add(token)
    return JsonObject().apply {
        add("data", JsonObject().apply {
            add("accessToken", token.get("accessToken"))
            add("refreshToken", token.get("refreshToken"))
            addProperty("expiresIn", seconds)
        })
        addProperty("userId", customerId)
    }
}

private fun ChatServer.saveDevice(req: ChatServer.Request, customer: JsonObject, deviceId: Int?): JsonObject {
    val body = req.json.getAsJsonObject("data")
    val user = body.getAsJsonObject("relationships")?.getAsJsonObject("customer")?.getAsJsonObject("data")
    user?.entrySet()?.forEach { (key, value) ->
        when (key) {
            "userId" -> customer.add("userModelId", value)
            "name", "email", "phone", "company", "customData" -> customer.add(key, value)
        }
    }
    val devices = list("devices")
    val device = devices.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == deviceId }
        ?: JsonObject().apply { addProperty("id", nextId("devices")); devices.add(this) }
    device.addProperty("customer", customer.get("id").asInt)
    device.add("attributes", body.getAsJsonObject("attributes")?.get("device") ?: JsonNull.INSTANCE)
    return JsonObject().apply {
        add("data", JsonObject().apply { add("id", device.get("id")); addProperty("type", "devices") })
        add("included", JsonArray().apply {
            add(JsonObject().apply {
                add("id", customer.get("id"))
                addProperty("type", "customers")
                add("attributes", JsonObject().apply {
                    add("userId", customer.get("userModelId") ?: JsonNull.INSTANCE)
                    listOf("name", "email", "phone", "company", "customData").forEach { key -> customer.get(key)?.let { add(key, it) } }
                    add("blocked", customer.get("blocked"))
                })
            })
        })
    }
}

private fun ChatServer.chatsOf(customer: JsonObject): List<JsonObject> =
    list("chats").map { it.asJsonObject }.filter { it.get("customer").asInt == customer.get("id").asInt }

private fun ChatServer.chatOf(customer: JsonObject, id: String): JsonObject? = chatsOf(customer).firstOrNull { it.get("id").asString == id }

private fun ChatServer.unreadCount(chat: JsonObject): Int =
    messagesOf(chat.get("id").asInt).count { it.get("from").asString != "customer" && !it.get("read").asBoolean }

private fun ChatServer.lastActivity(chat: JsonObject): Long =
    messagesOf(chat.get("id").asInt).maxOfOrNull { it.get("createdAt").asLong } ?: chat.get("createdAt").asLong

/** Stores a message of the chat from a MessageSendModel-shaped body. */
private fun ChatServer.addMessage(chat: JsonObject, body: JsonObject, from: String, agentId: Int?): JsonObject {
    val files = JsonArray()
    body.getAsJsonArray("files")?.forEach { f ->
        val url = f.asJsonObject.get("url")?.takeIf { !it.isJsonNull }?.asString ?: return@forEach
        list("files").map { it.asJsonObject }.firstOrNull { url.endsWith("/" + it.get("cdnName").asString) }?.let { files.add(it.get("cdnName")) }
    }
    val message = JsonObject().apply {
        addProperty("id", nextId("messages"))
        addProperty("chat", chat.get("id").asInt)
        addProperty("from", from)
        agentId?.let { addProperty("sender", it) }
        addProperty("type", body.get("type")?.asString ?: "message")
        addProperty("text", body.get("text")?.takeIf { !it.isJsonNull }?.asString ?: "")
        add("content", body.get("content") ?: JsonArray())
        add("files", files)
        body.get("localId")?.let { add("localId", it) }
        body.get("techData")?.let { add("techData", it) }
        addProperty("createdAt", System.currentTimeMillis())
        addProperty("read", false)
    }
    list("messages").add(message)
    return message
}

private fun textContent(text: String): JsonArray =
    JsonArray().apply { add(JsonObject().apply { addProperty("type", "text"); addProperty("text", text) }) }

/** A chat as the library reads it (NChatData). */
private fun ChatServer.chatJson(chat: JsonObject): JsonObject {
    val messages = messagesOf(chat.get("id").asInt)
    val customer = list("customers").map { it.asJsonObject }.first { it.get("id").asInt == chat.get("customer").asInt }
    return JsonObject().apply {
        add("id", chat.get("id"))
        add("status", chat.get("status"))
        addProperty("createdAt", ChatServer.time(chat.get("createdAt").asLong))
        addProperty("lastActivity", ChatServer.time(lastActivity(chat)))
        addProperty("lastMessageTime", ChatServer.time(lastActivity(chat)))
        messages.firstOrNull()?.let { add("firstMessage", messageJson(it)) }
        messages.lastOrNull()?.let {
            add("lastMessage", messageJson(it))
            add("lastMessageText", it.get("text"))
        }
        add("customer", JsonObject().apply {
            add("id", customer.get("id"))
            customer.get("name")?.let { add("name", it) }
            customer.get("email")?.let { add("email", it) }
            add("blocked", customer.get("blocked"))
            addProperty("unsubscribed", false)
        })
        addProperty("unreadCount", unreadCount(chat))
        chat.get("agent")?.let { add("agent", it); add("assignee", it) }
        addProperty("isAssigned", chat.has("agent"))
        addProperty("isResolved", chat.get("status").asInt == 5)
        addProperty("createdWith", "android")
    }
}

/** A message as the library reads it (NMessage). */
private fun ChatServer.messageJson(message: JsonObject): JsonObject = JsonObject().apply {
    listOf("id", "chat", "from", "type", "text", "content", "read", "localId", "techData").forEach { key -> message.get(key)?.let { add(key, it) } }
    message.get("sender")?.let { sender ->
        add("sender", sender)
        val chat = list("chats").map { it.asJsonObject }.first { it.get("id").asInt == message.get("chat").asInt }
        organization(chat.get("domain").asString)?.getAsJsonArray("agents")
            ?.map { it.asJsonObject }?.firstOrNull { it.get("id").asInt == sender.asInt }
            ?.let { add("name", it.get("name")) }
    }
    addProperty("createdAt", ChatServer.time(message.get("createdAt").asLong))
    add("file", JsonArray().apply {
        message.getAsJsonArray("files").forEach { name ->
            val file = list("files").map { it.asJsonObject }.first { it.get("cdnName").asString == name.asString }
            add(JsonObject().apply {
                add("id", name)
                add("name", file.get("originalFilename"))
                add("originalName", file.get("originalFilename"))
                addProperty("url", "https://${file.get("domain").asString}.synevik.$host/files/${name.asString}")
                add("size", file.get("size"))
            })
        }
    })
}

private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
