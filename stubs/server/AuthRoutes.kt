// Part of the backend stand-in (see StandInServer): the token endpoint (guest and user login,
// refresh) and the social login.
package stubs.server

import com.google.gson.JsonObject

fun registerAuthRoutes(server: StandInServer) {
    val auth = { server.data.getAsJsonObject("auth") }

    fun oauthError(description: String) = StandInServer.Reply(400, JsonObject().apply {
        addProperty("error", "invalid_grant")
        addProperty("error_description", description)
    })

    server.route("POST", "token") { req, _ ->
        val form = req.form
        if (form["client_id"] != auth().get("clientId").asString || form["client_secret"] != auth().get("clientSecret").asString) {
            return@route oauthError("The client is not known.")
        }
        when (form["grant_type"]) {
            "refresh_token" -> {
                val session = server.tokens.refresh(form["refresh_token"])
                    ?: return@route oauthError("The refresh token is invalid.")
                val user = session.userId?.let { findUser(server, it) }
                server.ok(server.tokens.answer(session, user?.get("userName")?.asString, user?.get("fullName")?.asString))
            }
            "password" -> {
                val userName = form["username"]
                if (userName.isNullOrEmpty()) {
                    server.ok(server.tokens.answer(server.tokens.issue(null), null, null))
                } else {
                    val user = server.data.getAsJsonArray("users").map { it.asJsonObject }
                        .firstOrNull { it.get("email").asString.equals(userName, true) && it.get("password").asString == form["password"] }
                        ?: return@route oauthError("The user name or password is incorrect.")
                    val session = server.tokens.issue(user.get("userId").asInt)
                    server.ok(server.tokens.answer(session, user.get("userName").asString, user.get("fullName").asString))
                }
            }
            else -> StandInServer.Reply(400, JsonObject().apply { addProperty("error", "unsupported_grant_type") })
        }
    }

    // A social account signs in as the user with its email; an unknown email is refused.
    server.route("POST", "account/SocialLogin") { req, _ ->
        val email = req.json.get("Email")?.asString
        val user = server.data.getAsJsonArray("users").map { it.asJsonObject }
            .firstOrNull { it.get("email").asString.equals(email, true) }
            ?: return@route server.error(400, "No account is linked to this social login.")
        val session = server.tokens.issue(user.get("userId").asInt)
        server.ok(server.tokens.answer(session, user.get("userName").asString, user.get("fullName").asString))
    }
}

fun findUser(server: StandInServer, userId: Int): JsonObject? =
    server.data.getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it.get("userId").asInt == userId }
