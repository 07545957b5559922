// Stand-in for the link service of the Branch SDK (its servers can't be had): an HTTPS server on a
// free loopback port, answered as links.test (stubs/chatserver/hosts; its certificate,
// linkservice.p12, is in the trust store the start command and the tests hand the JVM). The SDK's
// session requests (v1/install on a first start, v1/open after) carry the link the app was opened
// with; the answer holds that link's data from the backend stand-in's `links` (address -> data such
// as targetView, targetId), or no link data for an unknown link or none. Any key is taken.
package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class LinkService(private val server: StandInServer) {

    private var https: HttpsServer? = null
    private val sessions = AtomicInteger()

    /** Starts on a free loopback port; returns the address the SDK is pointed at (`Branch.setAPIUrl`). */
    fun start(): String {
        val keys = KeyStore.getInstance("PKCS12").apply {
            File("stubs/server/linkservice.p12").inputStream().use { load(it, PASSWORD) }
        }
        val ssl = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD) }.keyManagers, null, null)
        }
        val https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        https.httpsConfigurator = HttpsConfigurator(ssl)
        https.createContext("/") { exchange ->
            server.received.incrementAndGet()
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val path = exchange.requestURI.path.trim('/')
            val reply = if (path == "v1/open" || path == "v1/install") session(body, path == "v1/install") else JsonObject()
            val bytes = reply.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        https.start()
        this.https = https
        return "https://links.test:${https.address.port}/"
    }

    fun stop() {
        https?.stop(0)
        https = null
    }

    /** The session's answer: its ids and the data of the link the request carries (the app link or the intent's address). */
    private fun session(body: String, install: Boolean): JsonObject {
        val request = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
        val address = listOf("android_app_link_url", "external_intent_uri")
            .firstNotNullOfOrNull { key -> request.get(key)?.takeIf { it.isJsonPrimitive }?.asString }
        val link = server.data.getAsJsonArray("links").map { it.asJsonObject }.firstOrNull { it.get("address").asString == address }
        val data = link?.getAsJsonObject("data")?.deepCopy() ?: JsonObject()
        data.addProperty("+clicked_branch_link", link != null)
        data.addProperty("+is_first_session", install)
        if (link != null) data.addProperty("~referring_link", address)
        val id = sessions.incrementAndGet()
        return JsonObject().apply {
            addProperty("session_id", "session-$id")
            addProperty("randomized_bundle_token", "bundle-1")
            addProperty("randomized_device_token", "device-1")
            addProperty("link", "https://link.example/?session=$id")
            addProperty("data", data.toString())
        }
    }

    private companion object {
        val PASSWORD = "changeit".toCharArray()
    }
}
