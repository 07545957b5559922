// Part of the backend stand-in (see StandInServer): vendors (detail, opening hours, menu,
// favourites, ratings, availability, the legacy vendor calls) and the universal search over the
// restaurants of data/restaurant.json. dayOfWeek counts as java.util.Calendar does (1 = Sunday).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Registers handlers that read restaurants and stores straight from server.data, finding a vendor
 * by numeric id among the restaurants and then the stores, and return plain maps through
 * server.ok. Favourite changes and keyword searches that find something write back into that data,
 * into the user's favouriteVendorIds and the searchCounts object, which later detail, search and
 * trending calls read. Closed state is worked out per call from isOpen and today's Calendar day,
 * as are distances, rating averages and delivery minutes. Restaurant search scores each vendor 3,
 * 2, 1 or 0 by where the keyword hits, drops non-matches, sorts, then pages by pageNo and
 * pageSize.
 */
fun registerRestaurantRoutes(server: StandInServer) {
    fun notFound() = server.error(404, "The vendor was not found.")
    fun session(req: StandInServer.Request) = server.tokens.authorize(req.header("Authorization"))

    // The vendor as a one-element list; an unknown vendor gives an empty list.
    server.authRoute("GET", "vendor/Detail") { req, session, _ ->
        val vendor = findVendor(server, req.query["vendorId"]) ?: return@authRoute server.ok(emptyList<Any>())
        val lat = req.query["lat"]?.toDoubleOrNull() ?: 0.0
        val lng = req.query["lng"]?.toDoubleOrNull() ?: 0.0
        server.ok(listOf(vendorDetail(server, vendor, session.userId, lat, lng)))
    }

    // One entry per day of the week; also asked without a token.
    server.route("GET", "vendor/Timing") { req, _ ->
        val vendor = findVendor(server, req.query["vendorId"]) ?: return@route notFound()
        val closed = vendor.ints("closedDays")
        val names = arrayOf("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
        server.ok(if (!vendor.has("hours")) emptyList() else (1..7).map { day ->
            mapOf(
                "day" to names[day - 1], "dayOfWeek" to day,
                "openingTime" to vendor.getAsJsonArray("hours")[0].asString,
                "closingTime" to vendor.getAsJsonArray("hours")[1].asString,
                "isVendorClosed" to (day in closed)
            )
        })
    }

    // The menu by category: CATEGORY keeps the vendor's order, VENDOR sorts categories and items by
    // name. Guests send no token.
    server.route("GET", "vendor/Menu") { req, _ ->
        val vendor = findVendor(server, req.query["vendorId"]) ?: return@route notFound()
        val byName = when (req.query["productListType"]?.uppercase()) {
            "CATEGORY" -> false
            "VENDOR" -> true
            else -> return@route server.error(400, "productListType must be CATEGORY or VENDOR.")
        }
        var categories = vendor.objects("menu")
        if (byName) categories = categories.sortedBy { it.str("name") }
        server.ok(categories.map { category ->
            var items = category.objects("items")
            if (byName) items = items.sortedBy { it.str("name") }
            mapOf(
                "categoryId" to category.get("categoryId").asInt, "category" to category.str("name"),
                "categoryDesc" to category.str("description"), "icon" to "", "url" to "",
                "totalItems" to items.size, "hidden" to (category.get("hidden")?.asBoolean ?: false), "gridViewAvailable" to false, "defaultView" to "List",
                "items" to items.map { item ->
                    mapOf(
                        "productId" to item.get("productId").asInt, "name" to item.str("name"),
                        "price" to item.get("price").asDouble, "oldPrice" to item.get("oldPrice")?.asDouble,
                        "productDesc" to item.str("description"), "isFavouriteProduct" to false,
                        "productDeliveryTargetId" to 0, "available" to (item.get("available")?.asBoolean ?: true),
                        "showItemImage" to false, "productImage" to "", "productGridImage" to "",
                        "type" to "FOOD", "tags" to item.str("tags"), "keyword" to item.str("name")
                    )
                }
            )
        })
    }

    // Adds or removes a favourite vendor of the signed-in user; without an action it toggles.
    fun favourite(req: StandInServer.Request, session: TokenStore.Session, vendorKey: String, actionKey: String): StandInServer.Reply {
        val userId = session.userId ?: return server.error(401, "Please sign in to keep favourites.")
        val vendor = findVendor(server, req.form[vendorKey]) ?: return notFound()
        val vendorId = vendor.get("vendorId").asInt
        val add = when (req.form[actionKey]?.lowercase()) {
            "add" -> true
            "remove" -> false
            null -> vendorId !in favouriteVendorIds(server, userId)
            else -> return server.error(400, "action must be Add or Remove.")
        }
        val user = findUser(server, userId) ?: return server.error(401, "Authorization has been denied for this request.")
        val list = user.getAsJsonArray("favouriteVendorIds") ?: JsonArray().also { user.add("favouriteVendorIds", it) }
        list.removeAll { it.asInt == vendorId }
        if (add) list.add(vendorId)
        return server.ok(mapOf("msgType" to "SUCCESS", "msgText" to if (add) "Added to favourites" else "Removed from favourites"))
    }
    server.authRoute("POST", "vendor/Favourite") { req, session, _ -> favourite(req, session, "vendorId", "action") }
    server.authRoute("POST", "vendor/UpdateUserFavorite") { req, session, _ -> favourite(req, session, "VendorId", "action") }

    // The vendor's ratings, newest first, with their averages.
    server.authRoute("GET", "vendor/Rating") { req, _, _ ->
        val vendor = findVendor(server, req.query["vendorId"]) ?: return@authRoute notFound()
        val ratings = vendor.objects("ratings").sortedByDescending { it.str("ratedDate") }
        fun average(key: String) = if (ratings.isEmpty()) 0.0 else round1(ratings.map { it.get(key).asDouble }.average())
        server.ok(mapOf(
            "Message1" to if (ratings.isEmpty()) "No ratings yet" else "Based on ${ratings.size} ratings",
            "Message2" to "Food and packaging scores are averages of all rated orders",
            "VendorRating" to average("overall"), "FoodRating" to average("food"), "PackageRating" to average("packaging"),
            "Images" to ratings.sumOf { it.strings("images").size }.toDouble(),
            "UserRating" to ratings.map { r ->
                val reply = r.getAsJsonObject("reply")
                mapOf(
                    "FirstName" to r.str("firstName").orEmpty(), "LastName" to r.str("lastName").orEmpty(),
                    "Overall" to r.get("overall").asFloat, "FoodConditionScore" to r.get("food").asFloat,
                    "PackagingScore" to r.get("packaging").asFloat, "Comment" to r.str("comment").orEmpty(),
                    "RatedDate" to r.str("ratedDate").orEmpty(), "OrderDate" to r.str("orderDate").orEmpty(),
                    "Images" to r.strings("images"),
                    "VendorReply" to mapOf(
                        "VendorName" to if (reply == null) "" else vendor.str("name"),
                        "ReplyMessage" to reply?.str("message").orEmpty(), "ReplyDate" to reply?.str("date").orEmpty()
                    )
                )
            }
        ))
    }

    // One entry while the vendor takes orders, none while it is closed.
    server.authRoute("GET", "vendor/Availability") { req, _, _ ->
        val vendor = findVendor(server, req.query["vendorId"]) ?: return@authRoute notFound()
        server.ok(if (isClosed(vendor)) emptyList() else listOf(emptyMap<String, Any>()))
    }

    // Legacy: the vendor's warning shown when its items are added; an unknown vendor gives [].
    server.authRoute("GET", "vendor/GetVendorDetail") { req, _, _ ->
        val vendor = findVendor(server, req.query["VendorId"]) ?: return@authRoute server.ok(emptyList<Any>())
        server.ok(listOf(mapOf(
            "VendorId" to vendor.get("vendorId").asInt, "VendorName" to vendor.str("name"),
            "ItemAddWarning" to vendor.str("itemAddWarning").orEmpty()
        )))
    }

    // Legacy: suggestions for the typed text (vendors, cuisines and tags, foods); without text,
    // the open vendors.
    server.authRoute("GET", "vendor/AutoSuggest") { req, _, _ ->
        val keyword = req.query["Keyword"].orEmpty().trim().lowercase()
        val suggestions = LinkedHashMap<String, String>()
        val restaurants = restaurants(server)
        if (keyword.isEmpty()) {
            restaurants.filter { !isClosed(it) }.forEach { suggestions[it.str("name")!!] = "Vendor" }
        } else {
            restaurants.forEach { if (it.str("name")!!.lowercase().contains(keyword)) suggestions[it.str("name")!!] = "Vendor" }
            restaurants.flatMap { cuisinesAndTags(it) }.filter { it.lowercase().contains(keyword) }
                .forEach { suggestions.putIfAbsent(it.replaceFirstChar(Char::titlecase), "Cuisine") }
            restaurants.flatMap { foods(it) }.map { it.str("name")!! }.filter { it.lowercase().contains(keyword) }
                .forEach { suggestions.putIfAbsent(it, "Food") }
        }
        server.ok(suggestions.entries.take(10).map { mapOf("value" to it.key, "valueType" to it.value, "item" to it.key) })
    }

    // The most searched keywords and the cuisines on offer.
    server.authRoute("GET", "search/Trending") { _, _, _ ->
        val counts = searchCounts(server)
        server.ok(listOf(
            mapOf("heading" to "Trending searches",
                "items" to counts.entrySet().sortedByDescending { it.value.asInt }.take(5).map { it.key }),
            mapOf("heading" to "Cuisines",
                "items" to restaurants(server).flatMap { it.str("cuisine").orEmpty().split(",") }.map { it.trim() }
                    .filter { it.isNotEmpty() }.distinct().sorted())
        ))
    }

    // Restaurants matching the keyword by name, cuisine or tag, or by a food of their menu. A
    // picked suggestion (keywordSource "Suggestion") must match a whole value. sortBy: 0 and 3 by
    // distance from lat/lng, 1 the user's favourites first, 2 by name, 4 by relevance (name, then
    // cuisine or tag, then food).
    server.authRoute("GET", "search/Restaurant") { req, session, _ ->
        val keyword = req.query["keyword"].orEmpty().trim().lowercase()
        val exact = req.query["keywordSource"].equals("Suggestion", true)
        val lat = req.query["lat"]?.toDoubleOrNull() ?: 0.0
        val lng = req.query["lng"]?.toDoubleOrNull() ?: 0.0
        val favourites = session.userId?.let { favouriteVendorIds(server, it) }.orEmpty()
        fun matches(text: String?) = text != null && if (exact) text.lowercase() == keyword else text.lowercase().contains(keyword)
        val found = restaurants(server).map { vendor ->
            val relevance = when {
                keyword.isEmpty() -> 0
                matches(vendor.str("name")) -> 3
                cuisinesAndTags(vendor).any { matches(it) } -> 2
                foods(vendor).any { matches(it.str("name")) } -> 1
                else -> -1
            }
            vendor to relevance
        }.filter { it.second >= 0 }
            .filter { req.query["showOpenOnly"] != "true" || !isClosed(it.first) }
        val byRelevance = compareByDescending<Pair<JsonObject, Int>> { it.second }.thenBy { it.first.str("name") }
        val distance = { v: JsonObject -> distanceFrom(v, lat, lng) ?: Double.MAX_VALUE }
        val sorted = when (req.query["sortBy"]?.toIntOrNull() ?: 4) {
            0, 3 -> found.sortedWith(compareBy<Pair<JsonObject, Int>> { distance(it.first) }.then(byRelevance))
            1 -> found.sortedWith(compareBy<Pair<JsonObject, Int>> { it.first.get("vendorId").asInt !in favourites }.then(byRelevance))
            2 -> found.sortedBy { it.first.str("name") }
            4 -> found.sortedWith(byRelevance)
            else -> return@authRoute server.error(400, "Unknown sortBy.")
        }
        if (keyword.isNotEmpty() && sorted.isNotEmpty()) countSearch(server, keyword)
        server.ok(page(req, sorted).map { vendorSearchResult(server, it.first, session.userId, lat, lng) })
    }

    // Vendors with the foods whose name, description or tags hold the keyword.
    server.authRoute("GET", "search/Food") { req, _, _ ->
        val keyword = req.query["keyword"].orEmpty().trim().lowercase()
        if (keyword.isEmpty()) return@authRoute server.ok(emptyList<Any>())
        val found = restaurants(server).mapNotNull { vendor ->
            val items = vendor.objects("menu").flatMap { category ->
                category.objects("items").filter { item ->
                    item.get("available")?.asBoolean != false &&
                        listOf(item.str("name"), item.str("description"), item.str("tags"))
                            .any { it?.lowercase()?.contains(keyword) == true }
                }.map { item ->
                    mapOf("productId" to item.get("productId").asLong, "categoryId" to category.get("categoryId").asLong,
                        "name" to item.str("name"), "price" to item.get("price").asDouble)
                }
            }
            if (items.isEmpty()) null else mapOf(
                "vendorId" to vendor.get("vendorId").asInt, "shortName" to (vendor.str("shortName") ?: vendor.str("name")),
                "address" to vendor.str("address"), "logo" to "", "foodItemDTOs" to items
            )
        }
        if (found.isNotEmpty()) countSearch(server, keyword)
        server.ok(page(req, found))
    }
}

/** A restaurant in the shape of the search lists (the app's CategoryResult). */
private fun vendorSearchResult(server: StandInServer, vendor: JsonObject, userId: Int?, lat: Double, lng: Double): Map<String, Any?> {
    val closed = isClosed(vendor)
    val km = distanceFrom(vendor, lat, lng)
    val ratings = vendor.objects("ratings")
    val hours = vendor.getAsJsonArray("hours")
    return mapOf(
        "id" to vendor.get("vendorId").asInt, "name" to vendor.str("name"), "address1" to vendor.str("address"),
        "distance" to km?.let { round1(it) }, "cuisine" to vendor.str("cuisine"),
        "openingHours" to hours?.let { "${it[0].asString} - ${it[1].asString}" },
        "vendorNotice" to vendor.str("closeNotice"), "vendorCoverImageName" to "", "vendorLogoImageName" to "",
        "promoText" to vendor.str("promoText"), "vendorCloseLabel" to if (closed) "Closed" else null,
        "estimatedTime" to km?.let { "${deliveryMinutes(it)} min" },
        "deliveryCharge" to vendor.get("deliveryCharge")?.let { "Rs. ${it.asInt}" },
        "vendorRatingString" to if (ratings.isEmpty()) null else round1(ratings.map { it.get("overall").asDouble }.average()).toString(),
        "deliveryDistanceString" to km?.let { String.format(Locale.US, "%.1f km", it) },
        "isFavorite" to if (userId != null && vendor.get("vendorId").asInt in favouriteVendorIds(server, userId)) 1 else 0,
        "isVendorClosed" to closed
    )
}

/** The vendor ids the user keeps as favourites (the user's favouriteVendorIds, as user/Favourites lists them). */
private fun favouriteVendorIds(server: StandInServer, userId: Int): Set<Int> =
    findUser(server, userId)?.getAsJsonArray("favouriteVendorIds")?.map { it.asInt }?.toSet().orEmpty()

private fun vendorDetail(server: StandInServer, vendor: JsonObject, userId: Int?, lat: Double, lng: Double): Map<String, Any?> {
    val km = distanceFrom(vendor, lat, lng)
    val area = server.data.getAsJsonObject("serviceArea")
    val delivering = km == null || distanceKm(lat, lng, area.get("lat").asDouble, area.get("lng").asDouble) <= area.get("radiusKm").asDouble
    val ratings = vendor.objects("ratings")
    val hours = vendor.getAsJsonArray("hours")
    // A store lists its promos ({promoTitle, promo}); a restaurant has one promoTitle and promoText.
    val (promoTitle, promoText) = if (vendor.get("promoText")?.isJsonArray == true)
        vendor.objects("promoText").firstOrNull().let { it?.str("promoTitle") to it?.str("promo") }
    else vendor.str("promoTitle") to vendor.str("promoText")
    return mapOf(
        "id" to vendor.get("vendorId").asInt, "name" to vendor.str("name"), "shortName" to (vendor.str("shortName") ?: vendor.str("name")),
        "vendorType" to vendor.str("type"), "address1" to vendor.str("address"), "cuisine" to vendor.str("cuisine"),
        "description" to vendor.str("description"), "vendorCoverImageName" to "", "vendorLogoImageName" to "",
        "minimumOrderAmount" to (vendor.get("minimumOrderAmount")?.asInt ?: 0), "isVendorClosed" to isClosed(vendor),
        "closeNotice" to vendor.str("closeNotice"), "hasDeal" to (promoTitle != null),
        "dealDescription" to promoText, "locationLat" to vendor.get("lat").asDouble, "locationLng" to vendor.get("lng").asDouble,
        "isFavouriteVendor" to if (userId != null && vendor.get("vendorId").asInt in favouriteVendorIds(server, userId)) 1 else 0,
        "openingTime" to (hours?.get(0)?.asString ?: vendor.str("openingTime")), "closingTime" to (hours?.get(1)?.asString ?: vendor.str("closingTime")),
        "allowAR" to arVendor(server, vendor.get("vendorId").asInt),
        "radiusAR" to if (arVendor(server, vendor.get("vendorId").asInt)) server.data.getAsJsonObject("arGame").get("radiusKm").asInt else 0, "multiVendor" to false,
        "phoneNumber1" to vendor.str("phone1"), "phoneNumber2" to vendor.str("phone2"), "vendorWebSite" to vendor.str("website"),
        "itemAddWarning" to vendor.str("itemAddWarning"), "promoTitle" to promoTitle, "promoText" to promoText,
        "delivering" to delivering, "notDeliveryMessage" to if (delivering) null else "We don't deliver to your location yet",
        "notDeliveryMessageColor" to if (delivering) null else "#C62828",
        "allowSortByCategory" to (vendor.get("allowSortByCategory")?.asBoolean ?: false),
        "distance" to km?.let { round1(it).toString() },
        "deliveryDistanceString" to km?.let { String.format(Locale.US, "%.1f km", it) },
        "deliveryDuration" to km?.let { "${deliveryMinutes(it)} min" },
        // A store's deliveryCharge is its labels (a list): the first one is shown.
        "deliveryCharge" to vendor.get("deliveryCharge")?.let {
            if (it.isJsonArray) it.asJsonArray.firstOrNull() else mapOf("charge" to "Rs. ${it.asInt}", "color" to "#2E7D32", "fontSize" to 0)
        },
        "subMenuVisibility" to false,
        "hasRating" to ratings.isNotEmpty(),
        "vendorRating" to if (ratings.isEmpty()) null else round1(ratings.map { it.get("overall").asDouble }.average()),
        "totalReview" to ratings.size, "noReviewMessage" to if (ratings.isEmpty()) "No ratings yet" else null
    )
}

/** A restaurant, or a store of the store data, by its vendor id. */
private fun findVendor(server: StandInServer, id: String?): JsonObject? {
    val vendorId = id?.toIntOrNull() ?: return null
    return (restaurants(server) + (server.data.getAsJsonArray("stores")?.map { it.asJsonObject }.orEmpty()))
        .firstOrNull { it.get("vendorId").asInt == vendorId }
}

private fun restaurants(server: StandInServer) = server.data.getAsJsonArray("restaurants").map { it.asJsonObject }

/** Closed by the vendor, or closed on today's day of the week. */
private fun isClosed(vendor: JsonObject) =
    vendor.get("isOpen")?.asBoolean == false || Calendar.getInstance().get(Calendar.DAY_OF_WEEK) in vendor.ints("closedDays")

private fun cuisinesAndTags(vendor: JsonObject) =
    vendor.str("cuisine").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() } + vendor.strings("tags")

private fun foods(vendor: JsonObject) = vendor.objects("menu").flatMap { it.objects("items") }

/** Km from the position to the vendor, or null when the position is unknown (0, 0). */
private fun distanceFrom(vendor: JsonObject, lat: Double, lng: Double): Double? =
    if (lat == 0.0 && lng == 0.0) null else distanceKm(lat, lng, vendor.get("lat").asDouble, vendor.get("lng").asDouble)

private fun deliveryMinutes(km: Double) = 20 + (km * 4).roundToInt()

private fun round1(value: Double) = (value * 10).roundToInt() / 10.0

private fun searchCounts(server: StandInServer): JsonObject =
    server.data.getAsJsonObject("searchCounts") ?: JsonObject().also { server.data.add("searchCounts", it) }

private fun countSearch(server: StandInServer, keyword: String) {
    val counts = searchCounts(server)
    counts.addProperty(keyword, (counts.get(keyword)?.asInt ?: 0) + 1)
}

/** The pageNo-th page (from 1) of pageSize entries (20 when not given). */
private fun <T> page(req: StandInServer.Request, list: List<T>): List<T> {
    val pageNo = (req.query["pageNo"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
    val pageSize = (req.query["pageSize"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
    return list.drop((pageNo - 1) * pageSize).take(pageSize)
}

private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
private fun JsonObject.objects(key: String): List<JsonObject> = getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
private fun JsonObject.strings(key: String): List<String> = getAsJsonArray(key)?.map(JsonElement::getAsString).orEmpty()
private fun JsonObject.ints(key: String): List<Int> = getAsJsonArray(key)?.map(JsonElement::getAsInt).orEmpty()
