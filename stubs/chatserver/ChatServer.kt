// Stand-in for the support-chat library's servers (the real ones can't be had). One HTTPS port on
// loopback serves what the library reaches under its HOST setting: the chat API at
// <domain>.synevik.<host>/api/..., the knowledge base at <domain>.crunch.<host>/api/kb/..., the
// gateway at gateway.synevik.<host>, uploaded files, and the socket.io socket at
// /service-socket.io (netty-socketio). State lives in memory, seeded from data.json: organisations
// with their applications, departments, agents and knowledge base; customers, devices, chats,
// messages and files. Routes are registered by ChatRoutes.kt and KbRoutes.kt. Nothing answers the
// customer by itself: a test acting as the agent calls agentReply().
package stubs.chatserver

import com.corundumstudio.socketio.AckRequest
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOChannelInitializer
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.QueryStringDecoder
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory
import io.netty.handler.codec.http.multipart.FileUpload
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder
import java.io.File
import java.net.ServerSocket
import java.net.URLDecoder

class ChatServer(dataFile: File = File("stubs/chatserver/data.json")) {

    /** One uploaded part of a multipart request. */
    class Upload(val name: String, val contentType: String, val bytes: ByteArray)

    /**
     * One request: [site] is what the host names ("synevik", "crunch" or "gateway"), [domain] the
     * organisation's domain taken from the host's first label.
     */
    class Request(
        val method: String,
        val domain: String,
        val site: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
        val uploads: List<Upload>,
    ) {
        val json: JsonObject by lazy { if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject }
        val form: Map<String, String> by lazy { parseForm(body) }
        fun header(name: String): String? = headers[name.lowercase()]
    }

    class Reply(val status: Int, val body: JsonElement?, val bytes: ByteArray? = null, val contentType: String = "application/json")

    private class Route(val method: String, val site: String, val pattern: Regex, val handler: (Request, List<String>) -> Reply)

    val gson = Gson()

    /** The in-memory state, changed by the requests and by the agent's actions. */
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    private val routes = ArrayList<Route>()
    private var socketServer: SocketIOServer? = null

    /** Every request served, as "METHOD site path", in order. */
    val log = java.util.concurrent.CopyOnWriteArrayList<String>()

    var port = 0
        private set

    /** The library's HOST setting that points it here: addresses become <domain>.synevik.test:<port>. */
    val host: String get() = "test:$port"

    init {
        registerChatRoutes(this)
        registerKbRoutes(this)
    }

    /** Adds a route on [site]; `{x}` in [path] matches one segment, handed to [handler] in order. */
    fun route(method: String, site: String, path: String, handler: (Request, List<String>) -> Reply) {
        val regex = Regex("^" + path.split("/").joinToString("/") {
            if (it.startsWith("{")) "([^/]+)" else Regex.escape(it)
        } + "$")
        routes.add(Route(method, site, regex, handler))
    }

    fun ok(body: JsonElement?): Reply = Reply(200, body)

    fun error(status: Int, code: String, message: String): Reply =
        Reply(status, JsonObject().apply { addProperty("code", code); addProperty("message", message) })

    /** The organisation with this domain, or null. */
    fun organization(domain: String): JsonObject? =
        data.getAsJsonArray("organizations").map { it.asJsonObject }.firstOrNull { it.get("domain").asString == domain }

    fun list(name: String): JsonArray = data.getAsJsonArray(name)

    fun nextId(name: String): Int = list(name).maxOfOrNull { it.asJsonObject.get("id").asInt }?.plus(1) ?: 1

    /** Starts the server on a free loopback port. */
    fun start(): ChatServer {
        port = ServerSocket(0).use { it.localPort }
        val config = Configuration().apply {
            hostname = "127.0.0.1"
            port = this@ChatServer.port
            context = "/service-socket.io"
            keyStoreFormat = "PKCS12"
            keyStore = File("stubs/chatserver/server.p12").inputStream()
            keyStorePassword = "changeit"
            maxHttpContentLength = 16 * 1024 * 1024
            isHttpCompression = false
            isAllowCustomRequests = true
        }
        val server = SocketIOServer(config)
        server.setPipelineFactory(ApiChannelInitializer())
        // The customer's app asks for each channel by name; the server then sends it that
        // channel's events under the same name.
        server.addEventListener("subscribe", Map::class.java) { client: SocketIOClient, payload: Map<*, *>, _: AckRequest ->
            (payload["event_id"] as? String)?.let { client.joinRoom(it) }
        }
        server.addEventListener("unsubscribe", Map::class.java) { client: SocketIOClient, payload: Map<*, *>, _: AckRequest ->
            (payload["event_id"] as? String)?.let { client.leaveRoom(it) }
        }
        server.start()
        socketServer = server
        return this
    }

    fun stop() {
        socketServer?.stop()
        socketServer = null
    }

    /** Sends [payload] to the sockets subscribed to [channel]. */
    fun emit(channel: String, payload: JsonElement) {
        socketServer?.getRoomOperations(channel)?.sendEvent(channel, payload.toString())
    }

    /** The number of sockets subscribed to [channel]. */
    fun subscribers(channel: String): Int = socketServer?.getRoomOperations(channel)?.clients?.size ?: 0

    @Synchronized
    fun dispatch(request: Request): Reply {
        log.add("${request.method} ${request.site} ${request.path}")
        for (route in routes) {
            if (route.method != request.method || route.site != request.site) continue
            val match = route.pattern.find(request.path) ?: continue
            return route.handler(request, match.groupValues.drop(1))
        }
        return error(404, "not_found", "No route for ${request.method} ${request.path}")
    }

    private inner class ApiChannelInitializer : SocketIOChannelInitializer() {
        override fun initChannel(ch: Channel) {
            super.initChannel(ch)
            // Requests outside the socket's path reach the API instead of being refused.
            ch.pipeline().replace(WRONG_URL_HANDLER, "api", ApiHandler())
        }
    }

    private inner class ApiHandler : SimpleChannelInboundHandler<FullHttpRequest>() {
        override fun channelRead0(ctx: ChannelHandlerContext, msg: FullHttpRequest) {
            val reply = try {
                dispatch(toRequest(msg))
            } catch (e: Exception) {
                e.printStackTrace()
                error(500, "server_error", e.toString())
            }
            val bytes = reply.bytes ?: (reply.body?.toString() ?: "").toByteArray()
            val response = DefaultFullHttpResponse(
                HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(reply.status), Unpooled.wrappedBuffer(bytes)
            )
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.contentType)
            response.headers().set(HttpHeaderNames.CONTENT_LENGTH, bytes.size)
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE)
        }

        private fun toRequest(msg: FullHttpRequest): Request {
            val host = (msg.headers().get(HttpHeaderNames.HOST) ?: "").substringBefore(':')
            val labels = host.split('.')
            val site = if (labels.first() == "gateway") "gateway" else labels.getOrElse(1) { "" }
            val decoder = QueryStringDecoder(msg.uri())
            val uploads = ArrayList<Upload>()
            val contentType = msg.headers().get(HttpHeaderNames.CONTENT_TYPE) ?: ""
            if (contentType.startsWith("multipart/")) {
                val post = HttpPostRequestDecoder(DefaultHttpDataFactory(false), msg)
                try {
                    post.bodyHttpDatas.filterIsInstance<FileUpload>().forEach {
                        uploads.add(Upload(it.filename, it.contentType, it.get()))
                    }
                } finally {
                    post.destroy()
                }
            }
            return Request(
                method = msg.method().name(),
                domain = labels.first(),
                site = site,
                path = decoder.path().trim('/'),
                query = decoder.parameters().mapValues { it.value.first() },
                headers = msg.headers().associate { it.key.lowercase() to it.value },
                body = if (uploads.isEmpty()) msg.content().toString(Charsets.UTF_8) else "",
                uploads = uploads,
            )
        }
    }

    companion object {
        fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.contains('=') }.associate {
            val i = it.indexOf('=')
            URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        }

        /** Seconds with milliseconds, the form the library reads times in. */
        fun time(millis: Long): String = "%d.%03d".format(millis / 1000, millis % 1000)
    }
}
