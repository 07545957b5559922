// Part of the backend stand-in (see StandInServer): the signed-in user's profile.
package stubs.server

fun registerUserRoutes(server: StandInServer) {
    // Guests have no profile.
    server.authRoute("GET", "user/Profile") { _, session, _ ->
        val user = session.userId?.let { findUser(server, it) }
            ?: return@authRoute server.error(401, "Authorization has been denied for this request.")
        val profile = user.deepCopy()
        profile.remove("password")
        val orders = server.data.getAsJsonArray("orders")?.count { it.asJsonObject.get("userId").asInt == session.userId } ?: 0
        profile.addProperty("orderHistoryCount", orders)
        StandInServer.Reply(200, profile)
    }
}
