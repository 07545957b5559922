// Part of the backend stand-in (see StandInServer): the home screen's layout and the app info.
package stubs.server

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

    // The app info of the data file, with the caller's count of unread notifications.
    server.authRoute("GET", "app/Info") { _, session, _ ->
        val info = server.data.getAsJsonObject("appInfo").deepCopy()
        val unread = server.data.getAsJsonArray("notifications")?.count {
            val n = it.asJsonObject
            n.get("userId")?.asInt == session.userId && n.get("read")?.asBoolean != true
        } ?: 0
        info.addProperty("notificationCount", unread)
        StandInServer.Reply(200, info)
    }
}

fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.toRadians(1.0)
    val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}
