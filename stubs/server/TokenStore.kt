// Part of the backend stand-in (see StandInServer): OAuth-style tokens of guests and users, each
// with an expiry, renewed with their refresh token.
package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class TokenStore(private val server: StandInServer) {

    /** Who a token belongs to: a user id, or null for a guest. */
    class Session(val userId: Int?, val accessToken: String, val refreshToken: String, val issued: Long, val expires: Long)

    private val byAccess = HashMap<String, Session>()
    private val byRefresh = HashMap<String, Session>()

    /** Current time in ms; tests move it to let tokens expire. */
    var clock: () -> Long = { System.currentTimeMillis() }

    private fun lifetimeSeconds(): Long = server.data.getAsJsonObject("auth").get("tokenSeconds").asLong

    fun issue(userId: Int?): Session {
        val now = clock()
        val session = Session(userId, UUID.randomUUID().toString(), UUID.randomUUID().toString(), now, now + lifetimeSeconds() * 1000)
        byAccess[session.accessToken] = session
        byRefresh[session.refreshToken] = session
        return session
    }

    /** A new session for the owner of [refreshToken], which is used up; null when it is unknown. */
    fun refresh(refreshToken: String?): Session? {
        val old = byRefresh.remove(refreshToken ?: return null) ?: return null
        byAccess.remove(old.accessToken)
        return issue(old.userId)
    }

    /** The session of an "Authorization: bearer <token>" header, if the token is known and unexpired. */
    fun authorize(header: String?): Session? {
        val token = header?.trim()?.split(" ")?.lastOrNull() ?: return null
        val session = byAccess[token] ?: return null
        return if (clock() < session.expires) session else null
    }

    /** The token answer, in the app's LoginResponseDto shape. */
    fun answer(session: Session, userName: String?, fullName: String?): Map<String, Any?> {
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return linkedMapOf(
            "access_token" to session.accessToken,
            "token_type" to "bearer",
            "expires_in" to ((session.expires - session.issued) / 1000).toInt(),
            "refresh_token" to session.refreshToken,
            "userName" to userName,
            "fullName" to fullName,
            ".issued" to format.format(Date(session.issued)),
            ".expires" to format.format(Date(session.expires))
        )
    }
}
