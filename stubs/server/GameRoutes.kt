// Part of the backend stand-in (see StandInServer): the games - offers on shake (a draw, then the
// claim of its code), the AR coupons hidden around the AR vendors (offered, then claimed once per
// user while they last) and the match prediction of an order (today's matches, counted from the
// day the stand-in starts, and one set of predictions per order).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalDateTime

fun registerGameRoutes(server: StandInServer) {
    fun shake() = server.data.getAsJsonObject("shakeGame")
    fun ar() = server.data.getAsJsonObject("arGame")
    fun signedIn(session: TokenStore.Session) = session.userId

    // The shake game's draw for the caller: today's pending prize again, else the next prize of
    // the game's rotation that is still in stock (a stock of -1 never runs out). One play a day.
    server.authRoute("GET", "game/ShakePreResult") { _, session, _ ->
        val userId = signedIn(session) ?: return@authRoute server.error(400, "Sign in to play.")
        if (shakeGameInfo(server)["show"] != true) return@authRoute server.error(400, "The shake game is not running now.")
        val game = shake()
        val today = LocalDate.now().toString()
        val draws = game.getAsJsonArray("draws")
        draws.map { it.asJsonObject }.firstOrNull { it.get("userId").asInt == userId && it.get("date").asString == today }?.let { draw ->
            if (draw.get("code").asString.isEmpty() || draw.get("claimed").asBoolean) {
                return@authRoute server.error(400, "You have played today. Come back tomorrow.")
            }
            return@authRoute server.ok(mapOf("prize" to draw.get("prize").asString, "code" to draw.get("code").asString, "rules" to game.get("rules").asString))
        }
        val prizes = game.getAsJsonArray("prizes").map { it.asJsonObject }
        val prize = (prizes.indices).map { prizes[(draws.size() + it) % prizes.size] }.firstOrNull { it.get("stock").asInt != 0 }
            ?: return@authRoute server.error(400, "All prizes of the game are gone.")
        val tryAgain = prize.get("prize").asString.equals("TRY AGAIN", true)
        val code = if (tryAgain) "" else "SHK${game.get("gameId").asInt}-${draws.size() + 1}-$userId"
        draws.add(JsonObject().apply {
            addProperty("userId", userId); addProperty("date", today); addProperty("prize", prize.get("prize").asString)
            addProperty("code", code); addProperty("claimed", false)
        })
        server.ok(mapOf("prize" to prize.get("prize").asString, "code" to code, "rules" to game.get("rules").asString))
    }

    // The claim of a drawn prize by its code (legacy form post); a refusal is answered with
    // MsgType "Error" and the reason.
    server.authRoute("POST", "FoodFest/ClaimShakePrize") { req, session, _ ->
        fun refuse(reason: String) = server.ok(mapOf("MsgType" to "Error", "MsgText" to reason))
        val userId = signedIn(session) ?: return@authRoute refuse("Sign in to claim your prize.")
        val game = shake()
        val draw = game.getAsJsonArray("draws").map { it.asJsonObject }
            .firstOrNull { it.get("code").asString.isNotEmpty() && it.get("code").asString == req.form["code"] && it.get("userId").asInt == userId }
            ?: return@authRoute refuse("This code is not valid.")
        if (draw.get("claimed").asBoolean) return@authRoute refuse("This prize was already claimed.")
        val prize = game.getAsJsonArray("prizes").map { it.asJsonObject }.first { it.get("prize").asString == draw.get("prize").asString }
        if (prize.get("stock").asInt == 0) return@authRoute refuse("All of these prizes are gone.")
        if (prize.get("stock").asInt > 0) prize.addProperty("stock", prize.get("stock").asInt - 1)
        draw.addProperty("claimed", true)
        server.ok(mapOf("MsgType" to "OK", "MsgText" to "You won ${draw.get("prize").asString}!",
            "Detail" to "Code ${draw.get("code").asString}. ${game.get("rules").asString}"))
    }

    // The coupons of the AR vendors within the play radius of the position (every AR vendor's
    // when the position is unknown, 0/0) that are left and not yet claimed by the caller.
    server.authRoute("GET", "game/ArPreResult") { req, session, _ ->
        val userId = signedIn(session) ?: return@authRoute server.error(400, "Sign in to play.")
        val lat = req.query["lat"]?.toDoubleOrNull() ?: 0.0
        val lng = req.query["lng"]?.toDoubleOrNull() ?: 0.0
        val game = ar()
        val coupons = game.getAsJsonArray("coupons").map { it.asJsonObject }.filter { coupon ->
            coupon.get("quantity").asInt > 0 && !claimedBy(game, coupon, userId) && inReach(server, coupon, lat, lng)
        }.map { c -> listOf("id", "title", "code", "rules", "expiry").associateWith { c.get(it) } }
        server.ok(mapOf("coupons" to coupons, "noMessage" to game.get("noMessage").asString,
            "rules" to game.get("rules").asString, "radiusAR" to game.get("radiusKm").asInt))
    }

    // The claim of a found coupon (by couponId and code, or by code and vendorId): once per user,
    // while it lasts, within reach of its vendor.
    server.authRoute("POST", "game/ClaimArPrize") { req, session, _ ->
        val userId = signedIn(session) ?: return@authRoute server.error(400, "Sign in to claim the coupon.")
        val form = req.form
        val game = ar()
        val coupon = game.getAsJsonArray("coupons").map { it.asJsonObject }.firstOrNull { c ->
            c.get("code").asString == form["code"] &&
                (form["couponId"]?.toIntOrNull() ?: c.get("id").asInt) == c.get("id").asInt &&
                (form["vendorId"]?.toIntOrNull() ?: c.get("vendorId").asInt) == c.get("vendorId").asInt
        } ?: return@authRoute server.error(400, "This coupon is not valid.")
        if (claimedBy(game, coupon, userId)) return@authRoute server.error(400, "You have already claimed this coupon.")
        if (coupon.get("quantity").asInt <= 0) return@authRoute server.error(400, "This coupon has run out.")
        val lat = form["lat"]?.toDoubleOrNull() ?: 0.0
        val lng = form["lng"]?.toDoubleOrNull() ?: 0.0
        if (!inReach(server, coupon, lat, lng)) return@authRoute server.error(400, "You are too far away to claim this coupon.")
        coupon.addProperty("quantity", coupon.get("quantity").asInt - 1)
        game.getAsJsonArray("claims").add(JsonObject().apply { addProperty("couponId", coupon.get("id").asInt); addProperty("userId", userId) })
        server.ok(mapOf("msgType" to "Success", "msgText" to "${coupon.get("title").asString} is yours! Code ${coupon.get("code").asString}."))
    }

    // Today's matches, on the site's address (the app asks it outside the v2 base path).
    server.route("GET", "site/webapi/api/WC2018/GetTodaysMatchList") { _, _ ->
        server.ok(todaysMatches(server).map { m -> listOf("MatchId", "TeamA", "TeamB").associateWith { m.get(it) } })
    }

    // One winner for each of today's matches, once per order of the caller.
    server.authRoute("POST", "WC2018/AddMatchPredictions") { req, session, _ ->
        val userId = signedIn(session) ?: return@authRoute server.error(400, "Sign in to predict.")
        val orderNo = req.form["OrderNo"].orEmpty()
        server.data.getAsJsonArray("orders").map { it.asJsonObject }.firstOrNull {
            it.get("userId").asInt == userId && (it.get("orderNumber")?.asString ?: it.get("orderId").asString) == orderNo
        } ?: return@authRoute server.error(400, "The order was not found.")
        val stored = server.data.getAsJsonArray("predictions")
        if (stored.any { it.asJsonObject.get("orderNo").asString == orderNo }) {
            return@authRoute server.error(400, "You have already predicted with this order.")
        }
        val matches = todaysMatches(server)
        val picks = try {
            JsonParser.parseString(req.form["Predictions"].orEmpty()).asJsonArray.map { it.asJsonObject }
        } catch (e: Exception) {
            return@authRoute server.error(400, "The predictions could not be read.")
        }
        val complete = picks.size == matches.size && matches.all { m ->
            picks.count { it.get("MatchId")?.asInt == m.get("MatchId").asInt } == 1 &&
                picks.first { it.get("MatchId")?.asInt == m.get("MatchId").asInt }.get("Winner")?.takeIf { !it.isJsonNull }?.asString
                    .let { it == m.get("TeamA").asString || it == m.get("TeamB").asString }
        }
        if (matches.isEmpty() || !complete) return@authRoute server.error(400, "Pick a winner for each of today's matches.")
        picks.forEach { p ->
            stored.add(JsonObject().apply {
                addProperty("orderNo", orderNo); addProperty("userId", userId)
                addProperty("matchId", p.get("MatchId").asInt); addProperty("winner", p.get("Winner").asString)
            })
        }
        server.ok(mapOf("MsgType" to "OK", "MsgText" to "Thanks! Your ${picks.size} predictions are in."))
    }
}

/** The app info's shake game: shown while today lies between its start and end. */
fun shakeGameInfo(server: StandInServer): Map<String, Any> {
    val game = server.data.getAsJsonObject("shakeGame")
    val now = LocalDateTime.now()
    val start = game.get("start").asString
    val end = game.get("end").asString
    val show = !now.isBefore(LocalDateTime.parse(start)) && !now.isAfter(LocalDateTime.parse(end))
    return mapOf("gameId" to game.get("gameId").asInt, "show" to show, "start" to start, "end" to end)
}

/** Whether a vendor takes part in the AR game (its detail then allows AR, with the play radius). */
fun arVendor(server: StandInServer, vendorId: Int): Boolean =
    server.data.getAsJsonObject("arGame").getAsJsonArray("vendors").any { it.asInt == vendorId }

private fun claimedBy(game: JsonObject, coupon: JsonObject, userId: Int) =
    game.getAsJsonArray("claims").any { it.asJsonObject.get("couponId").asInt == coupon.get("id").asInt && it.asJsonObject.get("userId").asInt == userId }

/** An AR vendor's coupon within the play radius of a position; an unknown position (0/0) reaches all. */
private fun inReach(server: StandInServer, coupon: JsonObject, lat: Double, lng: Double): Boolean {
    val vendorId = coupon.get("vendorId").asInt
    if (!arVendor(server, vendorId)) return false
    if (lat == 0.0 && lng == 0.0) return true
    val vendor = (server.data.getAsJsonArray("restaurants") ?: JsonArray()).map { it.asJsonObject }
        .firstOrNull { it.get("vendorId").asInt == vendorId } ?: return false
    return distanceKm(lat, lng, vendor.get("lat").asDouble, vendor.get("lng").asDouble) <= server.data.getAsJsonObject("arGame").get("radiusKm").asDouble
}

/** Today's matches: a match's day is its dayOffset counted from the day the stand-in started. */
fun todaysMatches(server: StandInServer): List<JsonObject> =
    server.data.getAsJsonArray("matches").map { it.asJsonObject }
        .filter { server.firstDay.plusDays(it.get("dayOffset").asLong) == LocalDate.now() }
