// Part of the backend stand-in (see StandInServer): the home screen (layout, city status, the
// vendors of a home category, logged taps), the app info, the user's inbox and the site's fixed
// pages (served below "site/", where the `web.base.url` setting points the app).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

fun registerHomeRoutes(server: StandInServer) {
    // The layout of the data file; outOfService says whether the request's location (the
    // Meta-LocationLat/Lng headers) lies outside the service area. An unknown location ("0") is
    // served.
    server.authRoute("GET", "home/Layout") { req, _, _ ->
        val layout = server.data.getAsJsonObject("homeLayout").deepCopy()
        val lat = req.header("Meta-LocationLat")?.toDoubleOrNull() ?: 0.0
        val lng = req.header("Meta-LocationLng")?.toDoubleOrNull() ?: 0.0
        val area = server.data.getAsJsonObject("serviceArea")
        val outside = lat != 0.0 && lng != 0.0 &&
            distanceKm(lat, lng, area.get("lat").asDouble, area.get("lng").asDouble) > area.get("radiusKm").asDouble
        layout.addProperty("outOfService", outside)
        StandInServer.Reply(200, layout)
    }

    // The app info of the data file, with the caller's count of unread messages and the shake
    // game, shown while it runs.
    server.authRoute("GET", "app/Info") { _, session, _ ->
        val info = server.data.getAsJsonObject("appInfo").deepCopy()
        info.addProperty("notificationCount", inbox(server, session.userId).count { !isRead(it, session.userId) })
        info.add("shakeGame", server.gson.toJsonTree(shakeGameInfo(server)))
        StandInServer.Reply(200, info)
    }

    // Whether a position lies in a served area (the account data's servedAreas, else the service
    // area).
    server.authRoute("GET", "home/CityStatus") { req, _, _ ->
        val lat = req.query["lat"]?.toDoubleOrNull()
        val lng = req.query["lng"]?.toDoubleOrNull()
        if (lat == null || lng == null) return@authRoute server.error(400, "The location is required.")
        val areas = server.data.getAsJsonArray("servedAreas")?.map { it.asJsonObject }
            ?: listOf(server.data.getAsJsonObject("serviceArea"))
        val served = areas.any { distanceKm(lat, lng, it.get("lat").asDouble, it.get("lng").asDouble) <= it.get("radiusKm").asDouble }
        server.ok(mapOf("isAvailable" to served, "message" to if (served) null else "We don't deliver to this location yet."))
    }

    // A tap the app logs, kept with who made it.
    server.authRoute("POST", "home/LogAction") { req, session, _ ->
        val action = req.json
        if (action.get("actionFrom")?.takeIf { !it.isJsonNull }?.asString.isNullOrEmpty()) {
            return@authRoute server.error(400, "actionFrom is required.")
        }
        action.addProperty("userId", session.userId)
        val log = server.data.getAsJsonArray("clickLog") ?: JsonArray().also { server.data.add("clickLog", it) }
        log.add(action)
        server.ok(mapOf("msgType" to "Success", "msgText" to "Logged"))
    }

    // The vendors of a home category (or, for a layout's see-more, of the layout's items) as the
    // restaurant search lists them: its sort orders, open-only and position, plus favouritesOnly;
    // without a sort (-1) or by relevance (4) in the category's own order. Paged by pageNo/pageSize.
    server.authRoute("GET", "home/CategoryVendors") { req, _, _ ->
        val id = req.query["categoryId"]?.toIntOrNull()
        val home = server.data.getAsJsonObject("homeLayout")
        val vendorIds = home.getAsJsonArray("categories").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
            ?.getAsJsonArray("vendors")?.map { it.asInt }
            ?: home.getAsJsonArray("layouts").map { it.asJsonObject }.firstOrNull { it.get("layoutId").asInt == id }
                ?.getAsJsonArray("items")?.mapNotNull { it.asJsonObject.get("vendorId")?.asInt }?.distinct()
            ?: return@authRoute server.error(404, "The category was not found.")
        val sortBy = req.query["sortBy"]?.toIntOrNull() ?: -1
        val search = server.dispatch(StandInServer.Request("GET", "search/Restaurant", mapOf(
            "keyword" to "", "lat" to (req.query["lat"] ?: "0"), "lng" to (req.query["lng"] ?: "0"),
            "sortBy" to (if (sortBy in 0..3) sortBy else 2).toString(), "showOpenOnly" to (req.query["showOpenOnly"] ?: "false"),
            "pageNo" to "1", "pageSize" to "1000"
        ), req.headers, ""))
        if (search.status != 200) return@authRoute search
        var vendors = search.body!!.asJsonArray.map { it.asJsonObject }.filter { it.get("id").asInt in vendorIds }
        if (sortBy !in 0..3) vendors = vendors.sortedBy { vendorIds.indexOf(it.get("id").asInt) }
        if (req.query["favouritesOnly"] == "true") vendors = vendors.filter { it.get("isFavorite")?.asInt == 1 }
        val pageNo = (req.query["pageNo"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (req.query["pageSize"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        StandInServer.Reply(200, JsonArray().apply { vendors.drop((pageNo - 1) * pageSize).take(pageSize).forEach { add(it) } })
    }

    // One page of the caller's messages, newest first, of one category ("All" or none for every
    // one); notificationCount holds the unread messages per tab before this page is marked read.
    server.authRoute("GET", "user/inbox") { req, session, _ ->
        val category = req.query["Category"]?.takeIf { it.isNotEmpty() && !it.equals("All", true) }
        val messages = inbox(server, session.userId)
        val unread = messages.filter { !isRead(it, session.userId) }
        fun count(name: String) = unread.count { it.get("category").asString.equals(name, true) }
        val counts = mapOf("all" to unread.size, "general" to count("General"), "order" to count("Order"), "offer" to count("Offer"))
        val pageNo = (req.query["PageNumber"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val pageSize = (req.query["PageSize"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val page = messages.filter { category == null || it.get("category").asString.equals(category, true) }
            .sortedByDescending { it.get("sentOn").asString }
            .drop((pageNo - 1) * pageSize).take(pageSize)
        val colours = server.data.getAsJsonObject("notificationCategories")
        val answer = page.map { n ->
            JsonObject().apply {
                listOf("id", "messageTitle", "message", "sentOn", "image", "category", "link").forEach { key -> n.get(key)?.let { add(key, it) } }
                colours.get(n.get("category").asString)?.let { add("categoryBadgeColor", it) }
            }
        }
        session.userId?.let { user -> page.filter { !isRead(it, user) }.forEach { it.getAsJsonArray("readBy").add(user) } }
        server.ok(mapOf("notifications" to answer, "notificationCount" to counts))
    }

    // The site's fixed pages as plain HTML.
    server.route("GET", "site/Home/{page}") { _, params ->
        val page = server.data.getAsJsonObject("sitePages").getAsJsonObject(params[0])
            ?: return@route server.error(404, "The page was not found.")
        val title = page.get("title").asString
        StandInServer.Reply(200, null, page = "<html><head><title>$title</title></head><body><h1>$title</h1><p>${page.get("text").asString}</p></body></html>")
    }
}

/** The messages a user sees: their own and those sent to everyone (no userId); a guest sees the latter. */
private fun inbox(server: StandInServer, userId: Int?): List<JsonObject> =
    server.data.getAsJsonArray("notifications").map { it.asJsonObject }.filter {
        val owner = it.get("userId")
        owner == null || owner.isJsonNull || owner.asInt == userId
    }

/** Read state is kept per signed-in user; a guest's messages stay unread. */
private fun isRead(message: JsonObject, userId: Int?): Boolean =
    userId != null && message.getAsJsonArray("readBy").any { it.asInt == userId }

fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.toRadians(1.0)
    val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}
