// Stand-in for the app's backend (the real one can't be had): an HTTP server on a free loopback
// port with in-memory state seeded from data.json. Each area registers its routes from its own
// file (AuthRoutes.kt, UserRoutes.kt, HomeRoutes.kt, ...), so areas are added without touching
// this one. Paths are relative to the app's base path /webapi/api/v2/.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicInteger

class StandInServer(dataFile: File = File("stubs/server/data.json")) {

    /** One request: method, path below the base path, query, form or JSON body and headers. */
    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String
    ) {
        val form: Map<String, String> by lazy { parseForm(body) }
        val json: JsonObject by lazy { if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject }
        fun header(name: String): String? = headers[name.lowercase()]
    }

    /** An answer: its status, JSON body (or an HTML [page] instead) and any further headers (a redirect's Location). */
    class Reply(val status: Int, val body: JsonElement?, val headers: Map<String, String> = emptyMap(), val page: String? = null)

    private class Route(val method: String, val pattern: Regex, val handler: (Request, List<String>) -> Reply)

    val gson = Gson()

    /**
     * The in-memory state, changed by the requests: the data file's content, plus the top-level
     * entries of each area's file in the `data/` folder beside it.
     */
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject.also { data ->
        File(dataFile.parentFile, "data").listFiles { f -> f.name.endsWith(".json") }?.sorted()?.forEach { f ->
            JsonParser.parseString(f.readText()).asJsonObject.entrySet().forEach { data.add(it.key, it.value) }
        }
    }

    val tokens = TokenStore(this)

    /** The day the stand-in started, from which the data's days (the matches' dayOffset) count. */
    val firstDay: LocalDate = LocalDate.now()

    /** While set, every request is answered 503 with [maintenanceMessage]. */
    @Volatile
    var maintenance = false
    var maintenanceMessage = "We are upgrading our service. Please check back soon."

    /** How many requests have come in (the start command waits while the app's calls go on). */
    val received = AtomicInteger()

    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null

    init {
        registerAuthRoutes(this)
        registerUserRoutes(this)
        registerHomeRoutes(this)
        registerStoreRoutes(this)
        registerCartRoutes(this)
        registerOrderRoutes(this)
        registerRestaurantRoutes(this)
        registerAccountRoutes(this)
        registerGameRoutes(this)
    }

    /**
     * Adds a route. [path] is relative to the base path; `{x}` matches one path segment, handed to
     * [handler] in order.
     */
    fun route(method: String, path: String, handler: (Request, List<String>) -> Reply) {
        val regex = Regex("^" + path.split("/").joinToString("/") {
            if (it.startsWith("{")) "([^/]+)" else Regex.escape(it)
        } + "$", RegexOption.IGNORE_CASE)
        routes.add(Route(method, regex, handler))
    }

    /** A route that needs a valid access token; [handler] gets the token's session. */
    fun authRoute(method: String, path: String, handler: (Request, TokenStore.Session, List<String>) -> Reply) =
        route(method, path) { req, params ->
            val session = tokens.authorize(req.header("Authorization"))
                ?: return@route error(401, "Authorization has been denied for this request.")
            handler(req, session, params)
        }

    fun ok(body: Any?): Reply = Reply(200, gson.toJsonTree(body))

    fun error(status: Int, message: String): Reply =
        Reply(status, JsonObject().apply { addProperty("Message", message) })

    /** Starts on a free loopback port; returns the base address the app is pointed at. */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext(BASE_PATH) { exchange -> handle(exchange) }
        http.start()
        server = http
        return baseUrl()
    }

    fun baseUrl(): String = "http://127.0.0.1:${server!!.address.port}$BASE_PATH"

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        received.incrementAndGet()
        val reply = try {
            val path = exchange.requestURI.rawPath.removePrefix(BASE_PATH).trim('/')
            val request = Request(
                exchange.requestMethod,
                path,
                parseForm(exchange.requestURI.rawQuery ?: ""),
                exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
                exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            )
            dispatch(request)
        } catch (e: Exception) {
            e.printStackTrace()
            error(500, "Internal server error")
        }
        val bytes = (reply.page ?: reply.body?.toString() ?: "").toByteArray()
        exchange.responseHeaders.add("Content-Type", if (reply.page != null) "text/html; charset=utf-8" else "application/json; charset=utf-8")
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Synchronized
    fun dispatch(request: Request): Reply {
        if (maintenance) return error(503, maintenanceMessage)
        for (route in routes) {
            if (route.method != request.method) continue
            val match = route.pattern.find(request.path) ?: continue
            return route.handler(request, match.groupValues.drop(1))
        }
        return error(404, "No HTTP resource was found that matches the request URI.")
    }

    companion object {
        const val BASE_PATH = "/webapi/api/v2/"

        fun parseForm(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val key = URLDecoder.decode(if (i < 0) it else it.substring(0, i), "UTF-8")
            key to (if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8"))
        }
    }
}
