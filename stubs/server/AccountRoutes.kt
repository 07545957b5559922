// Part of the backend stand-in (see StandInServer): accounts (sign-up, password reset and change,
// deletion), the profile and its addresses, push tokens, favourite vendors, and locations (cities,
// the address at a position, how many restaurants serve a position).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun registerAccountRoutes(server: StandInServer) {
    fun users() = server.data.getAsJsonArray("users")
    fun list(key: String): JsonArray = server.data.getAsJsonArray(key) ?: JsonArray().also { server.data.add(key, it) }
    fun userByEmail(email: String?) = users().map { it.asJsonObject }.firstOrNull { it.get("email").asString.equals(email?.trim(), true) }
    fun signedIn(session: TokenStore.Session) = session.userId?.let { findUser(server, it) }
    fun denied() = server.error(401, "Authorization has been denied for this request.")
    fun text(o: JsonObject, key: String) = o.get(key)?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()

    /** The answer of a call that only reports success: its message under every name the app reads. */
    fun success(message: String, returnId: Int? = null) = server.ok(linkedMapOf(
        "msgType" to "SUCCESS", "msgText" to message, "message" to message, "returnId" to returnId))

    server.route("POST", "account/Register") { req, _ ->
        val body = req.json
        val email = text(body, "email")
        val password = text(body, "password")
        when {
            email.isEmpty() || password.isEmpty() -> return@route server.error(400, "Email and password are required.")
            password != text(body, "confirmPassword") -> return@route server.error(400, "The passwords do not match.")
            userByEmail(email) != null -> return@route server.error(400, "An account with this email already exists.")
        }
        val firstName = text(body, "firstName")
        val lastName = text(body, "lastName")
        val user = JsonObject().apply {
            addProperty("userId", (users().maxOfOrNull { it.asJsonObject.get("userId").asInt } ?: 100) + 1)
            addProperty("userName", email)
            addProperty("email", email)
            addProperty("password", password)
            addProperty("firstName", firstName)
            addProperty("lastName", lastName)
            addProperty("fullName", "$firstName $lastName".trim())
            addProperty("phoneNumber", text(body, "phone"))
            addProperty("totalLoyaltyPoints", 0)
            addProperty("redeemableLoyaltyPoints", 0)
            add("userAddresses", JsonArray())
        }
        users().add(user)
        success("Your account has been created. You can now log in.")
    }

    // A reset link is recorded for a known email (the new JSON call and the legacy form call).
    fun resetPassword(email: String?): String? {
        val user = userByEmail(email) ?: return null
        list("passwordResets").add(JsonObject().apply {
            addProperty("email", user.get("email").asString)
            addProperty("requestedAt", server.tokens.clock())
        })
        return "A link to reset your password has been sent to ${user.get("email").asString}."
    }
    server.route("POST", "account/ForgotPassword") { req, _ ->
        val message = resetPassword(req.json.get("email")?.asString)
            ?: return@route server.error(400, "No account is registered with this email.")
        server.ok(mapOf("message" to message))
    }
    server.route("POST", "account/SendPasswordResetLink") { req, _ ->
        val message = resetPassword(req.form["Email"])
            ?: return@route server.error(400, "No account is registered with this email.")
        server.ok(mapOf("Message" to message))
    }

    server.authRoute("POST", "account/ChangePassword") { req, session, _ ->
        val user = signedIn(session) ?: return@authRoute denied()
        val body = req.json
        val newPassword = text(body, "newPassword")
        when {
            text(body, "oldPassword") != user.get("password").asString -> server.error(400, "The current password is incorrect.")
            newPassword.isEmpty() -> server.error(400, "The new password is required.")
            newPassword != text(body, "confirmPassword") -> server.error(400, "The new passwords do not match.")
            else -> {
                user.addProperty("password", newPassword)
                success("Your password has been changed.")
            }
        }
    }

    server.authRoute("GET", "account/DeleteForm") { _, session, _ ->
        signedIn(session) ?: return@authRoute denied()
        StandInServer.Reply(200, server.data.getAsJsonObject("deleteAccountForm").deepCopy().apply { addProperty("hasError", false) })
    }

    // The user, with the addresses, favourites and push tokens kept for them, is removed.
    server.authRoute("POST", "account/Delete") { req, session, _ ->
        val user = signedIn(session) ?: return@authRoute denied()
        val body = req.json
        if (body.get("hasConfirmed")?.asBoolean != true) return@authRoute server.error(400, "Please confirm that the account is to be deleted.")
        val reasons = server.data.getAsJsonObject("deleteAccountForm").getAsJsonArray("reasonList").map { it.asJsonObject.get("reasonCode").asString }
        if (text(body, "reasonType") !in reasons) return@authRoute server.error(400, "Please choose a reason.")
        users().remove(user)
        list("pushTokens").asList().removeIf { it.asJsonObject.get("userId")?.takeIf { u -> !u.isJsonNull }?.asInt == session.userId }
        list("accountDeletions").add(JsonObject().apply {
            addProperty("userId", session.userId)
            addProperty("reasonType", text(body, "reasonType"))
            addProperty("reason", text(body, "reason"))
        })
        success("Your account has been deleted.")
    }

    server.authRoute("POST", "user/UpdateProfile") { req, session, _ ->
        val user = signedIn(session) ?: return@authRoute denied()
        val body = req.json
        val firstName = text(body, "firstName")
        val lastName = text(body, "lastName")
        if (firstName.isEmpty() || lastName.isEmpty()) return@authRoute server.error(400, "First and last name are required.")
        user.addProperty("firstName", firstName)
        user.addProperty("lastName", lastName)
        user.addProperty("fullName", text(body, "fullName").ifEmpty { "$firstName $lastName" })
        if (body.has("phone")) user.addProperty("phoneNumber", text(body, "phone"))
        success("Your profile has been updated.")
    }

    // The legacy full profile, in the old API's capitalised names.
    server.authRoute("GET", "user/FullProfile") { _, session, _ ->
        val user = signedIn(session) ?: return@authRoute denied()
        val orders = server.data.getAsJsonArray("orders")?.count { it.asJsonObject.get("userId").asInt == session.userId } ?: 0
        val addresses = user.getAsJsonArray("userAddresses").map { it.asJsonObject }.map { a ->
            val serving = servingRestaurants(server, a.get("locationLat").asDouble, a.get("locationLng").asDouble)
            linkedMapOf(
                "Id" to a.get("addressId").asInt, "UserId" to user.get("userId").asInt,
                "FirstName" to text(a, "firstName"), "LastName" to text(a, "lastName"), "FullName" to text(a, "fullName"),
                "Email" to text(a, "email"), "Organization" to text(a, "organization"),
                "Address1" to text(a, "address1"), "Address2" to text(a, "address2"),
                "Phone1" to text(a, "phone1"), "Phone2" to text(a, "phone2"),
                "LocationLat" to text(a, "locationLat"), "LocationLng" to text(a, "locationLng"),
                "AddressLabel" to text(a, "addressTitle"), "IsDefault" to (a.get("isDefault")?.asBoolean == true),
                "ServingRestaurantCount" to serving["servingRestaurantCount"],
                "ServingRestaurantText" to serving["servingRestaurantText"],
                "ServingRestaurantTextColor" to serving["servingRestaurantTextColor"]
            )
        }
        server.ok(linkedMapOf(
            "UserId" to user.get("userId").asInt, "UserName" to text(user, "userName"),
            "FirstName" to text(user, "firstName"), "LastName" to text(user, "lastName"), "FullName" to text(user, "fullName"),
            "Email" to text(user, "email"), "PhoneNumber" to text(user, "phoneNumber"), "OrderHistoryCount" to orders,
            "TotalLoyaltyPoints" to user.get("totalLoyaltyPoints").asInt,
            "RedeemableLoyaltyPoints" to user.get("redeemableLoyaltyPoints").asInt,
            "Addresses" to addresses
        ))
    }

    // addressId 0 (or none) adds an address, another id changes the user's address of that id;
    // a default address makes the others not default.
    server.authRoute("POST", "user/AddOrUpdateAddress") { req, session, _ ->
        val user = signedIn(session) ?: return@authRoute denied()
        val body = req.json
        val lat = text(body, "locationLat").toDoubleOrNull()
        val lng = text(body, "locationLng").toDoubleOrNull()
        if (text(body, "address1").isEmpty() || lat == null || lng == null) {
            return@authRoute server.error(400, "The address and its location are required.")
        }
        val addresses = user.getAsJsonArray("userAddresses")
        val id = body.get("addressId")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        val address = if (id == 0) {
            val next = (users().flatMap { u -> u.asJsonObject.getAsJsonArray("userAddresses").map { it.asJsonObject.get("addressId").asInt } }.maxOrNull() ?: 500) + 1
            JsonObject().apply { addProperty("addressId", next) }.also { addresses.add(it) }
        } else {
            addresses.map { it.asJsonObject }.firstOrNull { it.get("addressId").asInt == id }
                ?: return@authRoute server.error(400, "The address was not found.")
        }
        val isDefault = body.get("isDefault")?.takeIf { !it.isJsonNull }?.asBoolean == true || addresses.size() == 1
        if (isDefault) addresses.forEach { it.asJsonObject.addProperty("isDefault", false) }
        address.addProperty("userId", session.userId)
        for (key in listOf("firstName", "lastName", "fullName", "email", "phone1", "phone2", "addressTitle", "organization", "address1", "address2")) {
            address.addProperty(key, text(body, key))
        }
        address.addProperty("locationLat", lat)
        address.addProperty("locationLng", lng)
        address.addProperty("isDefault", isDefault)
        success(if (id == 0) "The address has been added." else "The address has been updated.", address.get("addressId").asInt)
    }

    server.authRoute("POST", "user/DeleteAddress") { req, session, _ ->
        val user = signedIn(session) ?: return@authRoute denied()
        val id = req.query["addressId"]?.toIntOrNull()
        val addresses = user.getAsJsonArray("userAddresses")
        val address = addresses.map { it.asJsonObject }.firstOrNull { it.get("addressId").asInt == id }
            ?: return@authRoute server.error(400, "The address was not found.")
        addresses.remove(address)
        if (address.get("isDefault")?.asBoolean == true && addresses.size() > 0) addresses[0].asJsonObject.addProperty("isDefault", true)
        server.ok("The address has been deleted.")
    }

    // Push tokens of the device (JSON body) or of the legacy form call, one entry per token.
    server.authRoute("POST", "PushNotification/RegisterClient") { req, session, _ ->
        val json = if (req.header("Content-Type")?.contains("json") == true) req.json else null
        val token = json?.get("token")?.takeIf { !it.isJsonNull }?.asString ?: req.form["RegistrationId"]
        if (token.isNullOrEmpty()) return@authRoute server.error(400, "The push token is required.")
        val tokens = list("pushTokens")
        tokens.asList().removeIf { it.asJsonObject.get("token").asString == token }
        tokens.add(JsonObject().apply {
            addProperty("token", token)
            addProperty("platform", json?.get("platform")?.asString ?: req.form["platform"])
            addProperty("userId", session.userId)
        })
        success("The device is registered for notifications.")
    }

    // The user's favourite vendors (their favouriteVendorIds), nearest first, a page at a time.
    server.authRoute("GET", "user/Favourites") { req, session, _ ->
        val user = signedIn(session) ?: return@authRoute denied()
        val lat = req.query["lat"]?.toDoubleOrNull() ?: 0.0
        val lng = req.query["lng"]?.toDoubleOrNull() ?: 0.0
        val pageSize = req.query["pageSize"]?.toIntOrNull() ?: 20
        val pageNo = req.query["pageNo"]?.toIntOrNull() ?: 1
        val ids = user.getAsJsonArray("favouriteVendorIds")?.map { it.asInt } ?: emptyList()
        val vendors = server.data.getAsJsonArray("restaurants").map { it.asJsonObject }
            .filter { it.get("vendorId").asInt in ids }
            .map { it to if (lat == 0.0 && lng == 0.0) 0.0 else distanceKm(lat, lng, it.get("lat").asDouble, it.get("lng").asDouble) }
            .sortedBy { it.second }
            .drop((pageNo - 1).coerceAtLeast(0) * pageSize).take(pageSize)
        server.ok(vendors.map { (vendor, distance) ->
            val open = vendor.get("isOpen")?.asBoolean != false
            linkedMapOf(
                "id" to vendor.get("vendorId").asInt, "name" to text(vendor, "name"), "address1" to text(vendor, "address"),
                "distance" to distance, "deliveryDistanceString" to String.format("%.1f km", distance),
                "cuisine" to vendor.getAsJsonArray("menu")?.joinToString(", ") { it.asJsonObject.get("name").asString },
                "isFavorite" to 1, "isVendorClosed" to !open, "vendorCloseLabel" to if (open) "" else "Closed"
            )
        })
    }

    server.route("GET", "address/Cities") { _, _ ->
        StandInServer.Reply(200, server.data.getAsJsonArray("cities").deepCopy())
    }

    // The nearest known place within its radius names the address.
    server.route("GET", "address/Reverse") { req, _ ->
        val lat = req.query["lat"]?.toDoubleOrNull()
        val lng = req.query["lng"]?.toDoubleOrNull()
        if (lat == null || lng == null) return@route server.error(400, "The location is required.")
        val place = server.data.getAsJsonArray("places").map { it.asJsonObject }
            .map { it to distanceKm(lat, lng, it.get("lat").asDouble, it.get("lng").asDouble) }
            .filter { it.second <= it.first.get("radiusKm").asDouble }
            .minByOrNull { it.second }?.first
            ?: return@route server.error(404, "No address was found at this location.")
        server.ok(mapOf("address" to place.get("name").asString))
    }

    server.route("GET", "home/ServingRestaurantCount") { req, _ ->
        val lat = req.query["lat"]?.toDoubleOrNull()
        val lng = req.query["lng"]?.toDoubleOrNull()
        if (lat == null || lng == null) return@route server.error(400, "The location is required.")
        server.ok(servingRestaurants(server, lat, lng))
    }
}

/**
 * How many restaurants serve a position: those of the served area the position lies in. A
 * position outside every served area, or in one without restaurants, is served by none.
 */
fun servingRestaurants(server: StandInServer, lat: Double, lng: Double): Map<String, Any> {
    fun inside(area: JsonObject, lat: Double, lng: Double) =
        distanceKm(lat, lng, area.get("lat").asDouble, area.get("lng").asDouble) <= area.get("radiusKm").asDouble
    val area = server.data.getAsJsonArray("servedAreas").map { it.asJsonObject }.firstOrNull { inside(it, lat, lng) }
    val count = area?.let { a ->
        server.data.getAsJsonArray("restaurants").count { inside(a, it.asJsonObject.get("lat").asDouble, it.asJsonObject.get("lng").asDouble) }
    } ?: 0
    val text = when {
        area == null -> "We do not deliver to this location yet."
        count == 0 -> "No restaurant delivers to ${area.get("name").asString} yet."
        else -> "$count restaurants deliver to ${area.get("name").asString}."
    }
    return linkedMapOf("servingRestaurantCount" to count, "servingRestaurantText" to text,
        "servingRestaurantTextColor" to if (count > 0) "#2E7D32" else "#C62828")
}
